/*
 * Runs a word-by-word speaking drill for one scene. FlowingWordsViewModel loads the scene's words
 * and tracks the current index, while FlowingScoreModel reads each word aloud, records the user
 * and scores the attempt. onCreate connects them through LiveData observers: an index change fills
 * the card and speaks the word, each step switches which card views show, the speaking-done step
 * starts recording, and each score updates the card and is stored. A score of 60 or more also
 * moves to the next word after two seconds, and passing the last word saves the score history and
 * shows a task dialog. Closing goes through an exit dialog, whose answers come back as onConfirm
 * and onCancel.
 */
package android.talk.ai.chat.flowing.words

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.talk.ai.res.SceneInfoProvider
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.service.TextType
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.chat.ColorResources
import android.talk.ai.chat.DrawableResources
import android.talk.ai.chat.StringResources
import android.talk.ai.chat.chatting.funcs.FreeCountChecker
import android.talk.ai.chat.chatting.funcs.postAddOneFreeUsage
import android.talk.ai.at.ui.base.score.FlowingScoreModel
import android.talk.ai.chat.flowing.vm.ScoreHistoryStore
import android.talk.ai.at.ui.dialog.FlowingDialog
import android.talk.ai.at.ui.favorites.FavoritesHistoryViewOpts
import android.talk.ai.at.ui.phrase.data.FlowingTaskInfo
import android.talk.ai.chat.flowing.widget.RhythmView
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.freecount.UserFreeCounterActionReq
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.talk.ai.data.network.beans.scenes.response.AiTalkWords
import android.talk.ai.widget.FlowingWordsProgressBar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import cards.FlowingCardBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.flowing.dialog.FlowingTaskDialog
import app.tts.TtsManager
import ui.ActivityMainForFlowingWordsBinding

/**
 * finish() and onBackPressed() both go through showExitDialog(), so the activity only really
 * closes through super.finish() in showExitDialog, onConfirm or onCancel.
 */
class FlowingWordActivityAiTalk: AiTalkBaseActivity(), FlowingDialog.FlowingDialogListener {
    @JvmField
    var binding: ActivityMainForFlowingWordsBinding? = null
    /**
     * Obtained through ViewModelProvider, so it outlives configuration changes. It holds the word
     * list, the current index, the scene, the position and the scores that onConfirm saves.
     */
    @JvmField
    var wordsViewModel: FlowingWordsViewModel? = null
    /**
     * Also registered as a lifecycle observer. It publishes the busy, score, volume, step and
     * permission LiveData that onCreate observes.
     */
    @JvmField
    var scoreModel: FlowingScoreModel? = null
    /**
     * Built with this activity and 1. Here it is only used to post one free-usage increment for
     * each score of 60 or more.
     */
    private var delayHandler: FreeCountChecker? = null
    /**
     * Becomes true once the last word passes. After that, finish() closes at once instead of
     * asking again, and onConfirm saves history without closing.
     */
    private var exitAllowed = false
    /**
     * Created lazily on the first index change and reused for every later one.
     */
    private val flowingWordCallback: TalkHolder  by lazy { TalkHolder(this) }

    fun showExitDialog() {
        // Returns early when isFastClick is true, so that tap neither shows the dialog nor closes
        // the activity.
        if (AppUtils.isFastClick()) {
            return
        }
        if (!exitAllowed) {
            FlowingDialog.show(supportFragmentManager)
        } else {
            // Calls super.finish rather than finish, because finish is overridden to come back
            // here.
            super.finish()
        }
    }

    override fun onConfirm() {
        // Saves the scores collected by addScore for this scene, using the view model's scope and
        // not lifecycleScope.
        val scoreHistoryStore = ScoreHistoryStore()
        val sceneRefs = SceneInfoProvider(this, 1)
        scoreHistoryStore.insertSceneDealHistory(sceneRefs, this, wordsViewModel!!.viewModelScope, wordsViewModel!!.scores) {
            // exitAllowed is read when the callback runs, not when onConfirm is called.
            if (!exitAllowed) {
                super.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this, false)
        // bind() checks each required view up front, so a layout without one fails here with its
        // resource name rather than later inside an observer.
        binding = ActivityMainForFlowingWordsBinding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())
        delayHandler = FreeCountChecker(this, 1)
        wordsViewModel = ViewModelProvider(this).get(FlowingWordsViewModel::class.java)
        scoreModel = ViewModelProvider(this).get(FlowingScoreModel::class.java)
        // Registered before initRecord() so the score model also gets this activity's lifecycle
        // events.
        lifecycle.addObserver(scoreModel!!)
        scoreModel?.initRecord(applicationContext)
        // True enables each button from the view model's answer to moveToNext(false) and
        // moveToPrevious(false). False disables both, which is the state during the two-second
        // wait after a passing score.
        scoreModel?.busyLiveData?.observe(this) { flag ->
            if (flag) {
                val canNext = wordsViewModel!!.moveToNext(false)
                binding!!.bottomBar.btnNext.isEnabled = canNext
                binding!!.bottomBar.btnPrevious.isEnabled = wordsViewModel!!.moveToPrevious(false)
            } else {
                binding!!.bottomBar.btnNext.isEnabled = false
                binding!!.bottomBar.btnPrevious.isEnabled = false
            }
        }
        // Example: a score of 85 gets the middle colour, keeps next clickable, posts one free
        // usage, schedules the advance and is stored. A score of 55 gets the last colour, blocks
        // next, shows the record group for a retry and is also stored.
        scoreModel?.scoreLiveData?.observe(this) { score ->
            binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.visibility = View.VISIBLE
            val scoreDesc = scoreModel?.getScoreDescription(score)
            binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.text = "$scoreDesc ${score}分"
            // There are three colour bands: 90 and up, 80 up to 90, and below 80.
            if (score >= 90) {
                binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.setTextColor(Color.parseColor("#ffb7ef67"))
            } else if (score >= 80) {
                binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.setTextColor(Color.parseColor("#EFE667"))
            } else {
                binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.setTextColor(Color.parseColor("#FF89B2"))
            }
            // Below 60 the next button stops taking clicks and shows the disabled icon. From 60 up
            // it is restored.
            if (score < 60) {
                binding!!.bottomBar.btnNext.isClickable = false
                binding!!.bottomBar.btnNext.setImageResource(DrawableResources.ai_icon_next_dis)
            } else {
                binding!!.bottomBar.btnNext.isClickable = true
                binding!!.bottomBar.btnNext.setImageResource(DrawableResources.ai_icon_next)
            }
            if (score >= 60) {
                // a word practised spends one of the day's free words
                lifecycleScope.launch { delayHandler?.postAddOneFreeUsage(UserFreeCounterActionReq(wordCount = 1)) }
                // 达到60分，2秒后自动跳转下一个
                lifecycleScope.launch {
                    delay(2000L)
                    // The isFinishing check stops the advance if the activity began closing during
                    // the wait.
                    if (isFinishing) return@launch
                    // Turns busy on, which re-enables the buttons before the move.
                    scoreModel?.busyLiveData?.setValue(true)
                    // A false result from moveToNext(true) is treated as the end of the list.
                    if (!wordsViewModel!!.moveToNext(true)) {
                        exitAllowed = true
                        // exitAllowed is set first, so onConfirm saves the history without closing
                        // and the task dialog can open.
                        onConfirm()
                        val sceneCode = wordsViewModel!!.scenes?.code?:""
                        // Typed Any because it falls back to an empty string when the list is
                        // null. It is only formatted into the two tip strings.
                        val wordCount: Any = wordsViewModel!!.words.value?.size?:""
                        val scene = wordsViewModel!!.scenes
                        // The scene leaning id falls back to 0 when the intent lacks it.
                        val dialogInfo = FlowingTaskInfo(getIntent().getLongExtra("EXTRA_SCENE_LEANING_ID", 0L), 
                            scene,
                            sceneCode,
                            1,
                            DrawableResources.icon_avatar_woman,
                            getString(StringResources.flowing_speaker_scenes_dialog_title),
                            getString(StringResources.flowing_speaker_scenes_dialog_tips_word, wordCount),
                            getString(StringResources.flowing_speaker_scenes_dialog_tips_word_translate, wordCount),
                            getString(StringResources.flowing_speaker_scenes_dialog_recommend))
                        FlowingTaskDialog.show(supportFragmentManager, dialogInfo)
                    }
                }
                // This runs right after both launches, not after the delay, so both buttons stay
                // disabled for the two seconds.
                scoreModel?.busyLiveData?.setValue(false)
            } else {
                // Shows the record group so the user can try the word again.
                binding!!.cardView.flowingCard.recordGroup.visibility = View.VISIBLE
            }

            // Every score is stored, passing or not, with the current index (0 when unset) and
            // position. The words observer sets position to the list size.
            wordsViewModel!!.addScore(score, wordsViewModel!!.currentIndex.value ?: 0, wordsViewModel!!.position)
            scoreModel?.playScoreAudio(score)
        }
        // Each volume value sets the bar height of the rhythm view while recording.
        scoreModel?.volumeLiveData?.observe(this) { perHeight ->
            binding!!.cardView.flowingCard.rhythmView.setPerHeight(perHeight)
        }
        // Only speaker_DONE starts recording, so each word runs in the order speak, record, score.
        // The record and score steps swap the score group and the tip texts, and any other step is
        // ignored.
        scoreModel?.stepLiveData?.observe(this) { scoreStatus ->
            when(scoreStatus) {
                FlowingScoreModel.FlowingSteps.speaker_start -> {
                    binding!!.cardView.flowingCard.scoreGroup.visibility = View.GONE
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.visibility = View.GONE
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvRetryTips.visibility = View.GONE
                    binding!!.cardView.flowingCard.recordGroup.visibility = View.GONE
                    binding!!.cardView.flowingCard.ivSpeaker.visibility = View.GONE
                    binding!!.cardView.flowingCard.lottieView.visibility = View.VISIBLE
                    binding!!.cardView.flowingCard.lottieView.playAnimation()
                }
                FlowingScoreModel.FlowingSteps.speaker_DONE -> {
                    binding!!.cardView.flowingCard.ivSpeaker.visibility = View.VISIBLE
                    val lottieView = binding!!.cardView.flowingCard.lottieView
                    lottieView.cancelAnimation()
                    binding!!.cardView.flowingCard.lottieView.visibility = View.GONE
                    // Every reading of a word leads into a recording here, whether the reading
                    // came from an index change or from the retry group.
                    scoreModel?.startRecord(this)
                }
                FlowingScoreModel.FlowingSteps.record_start -> {
                    binding!!.cardView.flowingCard.scoreGroup.visibility = View.VISIBLE
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvRecordingTips.visibility = View.VISIBLE
                }
                FlowingScoreModel.FlowingSteps.record_finish -> {
                    binding!!.cardView.flowingCard.scoreGroup.visibility = View.GONE
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvRecordingTips.visibility = View.GONE
                }
                FlowingScoreModel.FlowingSteps.record_error -> {
                    binding!!.cardView.flowingCard.scoreGroup.visibility = View.GONE
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvRecordingTips.visibility = View.GONE
                }
                FlowingScoreModel.FlowingSteps.score_start -> {
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvRecordingTips.visibility = View.GONE
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvStatusTips.visibility = View.VISIBLE
                    binding!!.cardView.flowingCard.scoreGroup.visibility = View.GONE
                }
                FlowingScoreModel.FlowingSteps.score_finish -> {
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvStatusTips.visibility = View.GONE
                    binding!!.cardView.flowingCard.scoreGroup.visibility = View.GONE
                }
                FlowingScoreModel.FlowingSteps.score_error -> {
                    binding!!.cardView.flowingCard.scoreGroup.visibility = View.GONE
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvStatusTips.visibility = View.GONE
                    // A scoring error shows the retry tip and the record group, and tapping the
                    // group reads the word again.
                    binding!!.cardView.flowingCard.voiceScoreLayout.tvRetryTips.visibility = View.VISIBLE
                    binding!!.cardView.flowingCard.recordGroup.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        // When the microphone is refused, recording is offered again and the next button is
        // blocked, the same as a score below 60 (a scoring error shows retry in its step).
        scoreModel?.permissionDeniedLiveData?.observe(this) { error ->
            if (error) {
                binding!!.cardView.flowingCard.recordGroup.visibility = View.VISIBLE
                binding!!.bottomBar.btnNext.isClickable = false
                binding!!.bottomBar.btnNext.setImageResource(DrawableResources.ai_icon_next_dis)
            }
        }

        // Example: index 0 shows number 1 and sets progress to 1. Only index -1 would give 0 and
        // show "-".
        wordsViewModel!!.currentIndex.observe(this) { index ->
            val callback = flowingWordCallback
            val number = index + 1
            wordsViewModel!!.words.value?.size
            val words = wordsViewModel!!.words.value?.getOrNull(index)
            // canPrevious only chooses the icon. Enabling the button is left to the busy observer.
            val canPrevious = wordsViewModel!!.moveToPrevious(false)
            wordsViewModel!!.moveToNext(false)
            val activity = callback.talk
            (activity.binding!!.tvNumCurrent as TextView).text = if (number == 0) "-" else number.toString()
            (activity.binding!!.progressBar as FlowingWordsProgressBar).setProgress(number)
            activity.binding!!.bottomBar.btnPrevious.setImageResource(if (canPrevious) DrawableResources.btn_previous else DrawableResources.btn_previous_dis)
            val currentCard = activity.binding!!.cardView
            // New click listeners are bound on every index change, so the listeners always refer
            // to the current word.
            if (words != null) {
                val card = currentCard.flowingCard
                // Text sizes are set again for each word.
                card.tvWord.setTextSize(48.0F)
                card.tvTranslate.setTextSize(22.0F)
                card.tvWord.setText(words.word ?: "")
                card.tvTranslate.setText(words.paraphrase ?: "")
                val holderActivity = activity
                val scope = activity.wordsViewModel!!.viewModelScope
                val favoritesOpts = FavoritesHistoryViewOpts(holderActivity, scope)
                // A new FavoritesHistoryViewOpts binds the star to this word, and FavoriteWord
                // writes the star state back into the word object.
                favoritesOpts.bind(card.ivFavorites, FavoriteWord(words))
                // The speaker is dimmed and the score, record and tip views are hidden, so nothing
                // from the previous word stays on screen.
                card.ivSpeaker.alpha = 0.4F
                card.scoreGroup.visibility = View.GONE
                card.recordGroup.visibility = View.GONE
                card.voiceScoreLayout.tvScore.visibility = View.GONE
                card.voiceScoreLayout.tvRetryTips.visibility = View.GONE
                // Retry reads the word out again; the recording starts once it has been read.
                card.recordGroup.setOnClickListener {
                    activity.scoreModel?.speakText(words.word ?: "", TextType.Word)
                    card.recordGroup.visibility = View.GONE
                    card.voiceScoreLayout.tvScore.visibility = View.GONE
                }
                card.scoreGroup.setOnClickListener(FlowingClickListener(activity, 3))
            }
            // Runs even when no word exists at this index, in which case speakText gets a null
            // text.
            activity.scoreModel?.speakText(words?.word, TextType.Word)
        }
        wordsViewModel!!.words.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                // The favorites and speaker icons appear only once a non-empty list arrives.
                binding!!.cardView.flowingCard.ivFavorites.visibility = View.VISIBLE
                binding!!.cardView.flowingCard.ivSpeaker.visibility = View.VISIBLE

                (binding!!.tvNumTotal as TextView).text = list.size.toString() //列表长度
                (binding!!.progressBar as FlowingWordsProgressBar).setMax(list.size)
                // An empty or null list leaves the total, the progress max and the count (position)
                // unchanged.
                wordsViewModel!!.position = list.size
            }
        }
        // as? gives null when the extra is missing or of another type. In that case no words load
        // and the default voice is used.
        val sceneInfo = intent.getSerializableExtra("EXTRA_SCENE_INFO") as? AiTalkScenes
        // Words load only for a scene with a non-empty code. requestScenesWords keeps the scene
        // and reads the cache before the network request, so that stored words can appear first.
        if (sceneInfo != null && !sceneInfo.code.isNullOrEmpty()) {
            wordsViewModel!!.requestScenesWords(sceneInfo)
        }
        // Falls back to AiTalkAppInfo.getDefaultVoiceName() when there is no scene or it has no voice
        // name. A failure is swallowed so the screen still opens.
        try {
            TtsManager.setVoice(sceneInfo?.voiceName ?: AiTalkAppInfo.getDefaultVoiceName())
        } catch (_: Exception) {
        }

        (binding!!.ivBack as ImageView).setOnClickListener(FlowingClickListener(this, 0))
        // Each button gets its own FlowingClickListener code: back is 0, previous 1, next 2, and
        // the score group 3.
        binding!!.bottomBar.btnPrevious.setOnClickListener(FlowingClickListener(this, 1))
        binding!!.bottomBar.btnNext.setOnClickListener(FlowingClickListener(this, 2))
        
        // With no scene the URL is null. The same colour resource serves as placeholder and error,
        // so a missing image and a failed one look alike.
        val  ri = Glide.with(this@FlowingWordActivityAiTalk)
            .load(sceneInfo?.avatarImgUrl)
            .placeholder(ColorResources.none_image_view_or_error_white)
            .error(ColorResources.none_image_view_or_error_white)
            ri.into(binding!!.cardView.flowingCard.avatarView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view tree reference after the base class has finished its teardown.
        binding = null
    }

    override fun finish() {
        // Any finish request, from this class or elsewhere, goes to the exit dialog instead.
        showExitDialog()
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCancel() {
        // Unlike onConfirm, this closes at once without saving the score history.
        super.finish()
    }

    /**
     * A word as the favorites store keeps it: type 1 (word), the word code as its origin, the word
     * and its translation. The star state is kept on the word itself.
     */
    class FavoriteWord(private val word: AiTalkWords) : FavoritesHistoryViewOpts.AiTalkPhrase2 {
        /**
         * A missing code becomes an empty string, and the same holds for the word and its
         * paraphrase below.
         */
        override val textOrigin: String
            get() = word.code ?: ""
        override var isFavorite: Boolean
            get() = word.isFav
            set(value) {
                word.isFav = value
            }
        override val type: Int
            get() = 1
        override val text: String
            get() = word.word ?: ""
        override val translation: String
            get() = word.paraphrase ?: ""
    }

    companion object {
        fun start(activity: Activity, info: AiTalkScenes?, leaningId: Long) {
            // A null scene starts nothing.
            if (null == info) {
                return
            }
            val intent = Intent(activity, FlowingWordActivityAiTalk::class.java)
            // These keys must match the ones onCreate reads.
            intent.putExtra("EXTRA_SCENE_INFO", info)
            intent.putExtra("EXTRA_SCENE_LEANING_ID", leaningId)
            activity.startActivity(intent)
        }
    }
}
