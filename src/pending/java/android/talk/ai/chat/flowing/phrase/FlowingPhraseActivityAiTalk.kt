/*
 * Runs a phrase-speaking practice screen for one scene: it loads the scene's phrase list, shows
 * one phrase at a time, plays it through text-to-speech, records the user and shows a score.
 * FlowingPhraseViewModel holds the phrase list, the current index and the collected scores, while
 * FlowingScoreModel drives the speak-record-score steps and publishes results through LiveData.
 * The observers in onCreate turn those updates into card and button state. After a passing score
 * the screen moves to the next phrase, or past the last one saves history and shows a task dialog.
 * Every exit goes through exitOrShowDialog, and the forceFinish flag decides whether the exit
 * dialog appears and whether saving history also finishes the activity.
 */
package android.talk.ai.chat.flowing.phrase

import android.graphics.Color
import android.os.Bundle
import android.talk.ai.res.SceneInfoProvider
import android.talk.ai.at.ui.home.DelegatingClickListener
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.service.TextType
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.base.utils.HandlerUtils
import android.talk.ai.chat.R
import android.talk.ai.chat.chatting.funcs.FreeCountChecker
import android.talk.ai.chat.flowing.dialog.FlowingDialog
import android.talk.ai.chat.flowing.dialog.FlowingTaskInfo
import android.talk.ai.chat.flowing.favorites.FavoritesController
import android.talk.ai.chat.flowing.favorites.FavoritesHistoryViewOpts
import android.talk.ai.chat.flowing.vm.FlowingScoreModel
import android.talk.ai.chat.flowing.vm.ScoreHistoryStore
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.flowing.dialog.FlowingDialogCallback
import app.flowing.dialog.FlowingTaskDialog
import app.tts.TtsManager
import ui.ActivityMainForFlowingPhraseBinding
import app.text.FlowingViewHolder

class FlowingPhraseActivityAiTalk : AiTalkBaseActivity(), FlowingDialogCallback {
    private var binding: ActivityMainForFlowingPhraseBinding? = null
    private var scoreViewModel: FlowingPhraseViewModel? = null
    private var scoreModel: FlowingScoreModel? = null
    private var freeCountChecker: FreeCountChecker? = null
    /**
     * Once set at the end of the phrase list, finish() skips the exit dialog and onExitDialogKeep
     * saves history without finishing, so the task dialog can stay on screen.
     */
    private var forceFinish = false
    companion object
    /**
     * Created lazily on first use; the index observer reaches the views and models through its
     * activity property rather than through this directly.
     */
    private val flowingPhraseCallback by lazy { PhraseActivityHolder(this) }

    /**
     * The fast-click guard drops repeated back or finish taps. Because finish() is overridden to
     * call this method, real finishing must go through super.finish().
     */
    private fun exitOrShowDialog() {
        if (AppUtils.isFastClick()) return
        if (!forceFinish) {
            FlowingDialog().show(supportFragmentManager, "FlowingExitDialog")
        } else {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.setTransparentStatusBar(this, false)
        binding = ActivityMainForFlowingPhraseBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        freeCountChecker = FreeCountChecker(this, 2)
        scoreViewModel = ViewModelProvider(this).get(FlowingPhraseViewModel::class.java)
        // The score model is registered as a lifecycle observer before init gets the application
        // context, so it follows this activity's lifecycle from the start.
        scoreModel = ViewModelProvider(this).get(FlowingScoreModel::class.java).also {
            lifecycle.addObserver(it)
            it.init(applicationContext)
        }
        // On a true result, moveToNext(false) and moveToPrevious(false) are called only for their
        // boolean results, which set whether the navigation buttons are enabled; a false result
        // disables both.
        scoreModel?.resultLiveData?.observe(this) {
            if (it) {
                val canNext = scoreViewModel!!.moveToNext(false)
                binding!!.bottomBar.btnNext.isEnabled = canNext
                binding!!.bottomBar.btnPrevious.isEnabled = scoreViewModel!!.moveToPrevious(false)
            } else {
                binding!!.bottomBar.btnNext.isEnabled = false
                binding!!.bottomBar.btnPrevious.isEnabled = false
            }
        }
        scoreModel?.speechLiveData?.observe(this) { score ->
            binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.visibility = View.VISIBLE
            val label = scoreModel?.getScoreLabel(score)
            // Shows the model's label, then the numeric score, then a fixed suffix.
            binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.text = "$label $score\u5206"
            // Thresholds are checked from the top down, so 90 takes the first colour, 85 the
            // second and 59 or 75 the third.
            if (score >= 90) {
                binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.setTextColor(Color.parseColor("#ffb7ef67"))
            } else if (score >= 80) {
                binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.setTextColor(Color.parseColor("#EFE667"))
            } else {
                binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.setTextColor(Color.parseColor("#FF89B2"))
            }
            binding!!.cardView.flowingCard.voiceScoreLayout.tvScore.visibility = View.VISIBLE
            // 60 is the pass mark here and again below: under it, Next stops responding and shows
            // the disabled icon.
            if (score < 60) {
                binding!!.bottomBar.btnNext.isClickable = false
                binding!!.bottomBar.btnNext.setImageResource(R.drawable.ai_icon_next_dis)
            } else {
                binding!!.bottomBar.btnNext.isClickable = true
                binding!!.bottomBar.btnNext.setImageResource(R.drawable.ai_icon_next)
            }
            if (score >= 60) {
                // After a passing score, move on; past the last phrase, show the task result dialog
                val scoredIndex = scoreViewModel!!.indexLive.value
                lifecycleScope.launch {
                    delay(2000L)
                    // lifecycleScope cancels this coroutine on destroy, and the isFinishing check
                    // also stops it while the activity is closing.
                    if (isFinishing) return@launch
                    // moveToNext(true) returns false when there is no next phrase. Only then is
                    // the history saved through onExitDialogKeep, which will not finish because
                    // forceFinish is already true, and the task result dialog is shown.
                    if (scoreViewModel!!.indexLive.value == scoredIndex && !scoreViewModel!!.moveToNext(true)) {
                        forceFinish = true
                        onExitDialogKeep()
                        val code = scoreViewModel!!.scenes?.code ?: ""
                        // Typed as Any so that an empty string can stand in when the list is null;
                        // it fills the count placeholder in both tip strings.
                        val phraseCount: Any = scoreViewModel!!.listLive.value?.size ?: ""
                        // Falls back to 0 when the intent has no learning id.
                        val learningId = intent.getLongExtra("EXTRA_SCENE_LEANING_ID", 0L)
                        val info = FlowingTaskInfo(
                            learningId,
                            scoreViewModel!!.scenes,
                            code,
                            2,
                            R.drawable.icon_avatar_woman,
                            getString(R.string.flowing_speaker_scenes_dialog_title),
                            getString(R.string.flowing_speaker_scenes_dialog_tips_phrase, phraseCount),
                            getString(R.string.flowing_speaker_scenes_dialog_tips_phrase_translate, phraseCount),
                            getString(R.string.flowing_speaker_scenes_dialog_recommend)
                        )
                        FlowingTaskDialog.show(supportFragmentManager, info)
                    }
                }
            } else {
                binding!!.cardView.flowingCard.llRetry.visibility = View.VISIBLE
            }
            // Runs for passing and failing scores alike, after the UI has been updated, so both
            // models keep every attempt.
            scoreModel?.recordScore(score)
            scoreViewModel!!.addScore(score)
        }
        scoreModel?.errorLiveData?.observe(this) {
            binding!!.cardView.flowingCard.rhythmView.setPerHeight(it)
        }
        // Each step only toggles card views, except START_RECORD, which also calls startSpeech.
        // Recording therefore begins only when the model reports that step.
        scoreModel?.stepLiveData?.observe(this) { step ->
            when (step) {
                FlowingScoreModel.FlowingSteps.SPEAKING_PHRASE -> {
                    with(binding!!.cardView.flowingCard) {
                        llRecording.visibility = View.GONE
                        voiceScoreLayout.tvScore.visibility = View.GONE
                        voiceScoreLayout.tvRetryTips.visibility = View.GONE
                        llRetry.visibility = View.GONE
                        ivMic.visibility = View.GONE
                        lottieView.visibility = View.VISIBLE
                        lottieView.playAnimation()
                    }
                }
                FlowingScoreModel.FlowingSteps.START_RECORD -> {
                    with(binding!!.cardView.flowingCard) {
                        ivMic.visibility = View.VISIBLE
                        lottieView.cancelAnimation()
                        lottieView.visibility = View.GONE
                        scoreModel?.startSpeech(this@FlowingPhraseActivityAiTalk)
                    }
                }
                FlowingScoreModel.FlowingSteps.GETTING_VOLUME -> {
                    with(binding!!.cardView.flowingCard) {
                        llRecording.visibility = View.VISIBLE
                        voiceScoreLayout.tvRecordingTips.visibility = View.VISIBLE
                    }
                }
                FlowingScoreModel.FlowingSteps.FETCHING_SCORE -> {
                    with(binding!!.cardView.flowingCard) {
                        llRecording.visibility = View.GONE
                        voiceScoreLayout.tvRecordingTips.visibility = View.GONE
                    }
                }
                FlowingScoreModel.FlowingSteps.SHOW_SCORE -> {
                    with(binding!!.cardView.flowingCard) {
                        llRecording.visibility = View.GONE
                        voiceScoreLayout.tvRecordingTips.visibility = View.GONE
                    }
                }
                FlowingScoreModel.FlowingSteps.NONE_SPEECH -> {
                    with(binding!!.cardView.flowingCard) {
                        llRecording.visibility = View.GONE
                        voiceScoreLayout.tvRecordingTips.visibility = View.GONE
                        voiceScoreLayout.tvStatusTips.visibility = View.VISIBLE
                    }
                }
                FlowingScoreModel.FlowingSteps.ERROR -> {
                    with(binding!!.cardView.flowingCard) {
                        llRecording.visibility = View.GONE
                        voiceScoreLayout.tvStatusTips.visibility = View.GONE
                    }
                }
                FlowingScoreModel.FlowingSteps.STOPPED -> {
                    with(binding!!.cardView.flowingCard) {
                        llRecording.visibility = View.GONE
                        voiceScoreLayout.tvStatusTips.visibility = View.GONE
                        voiceScoreLayout.tvRetryTips.visibility = View.VISIBLE
                        llRetry.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }
        // A denied permission leaves the user on the current phrase with Retry shown and Next
        // disabled.
        scoreModel?.permissionDeniedLiveData?.observe(this) {
            if (it) {
                binding!!.cardView.flowingCard.llRetry.visibility = View.VISIBLE
                binding!!.bottomBar.btnNext.isClickable = false
                binding!!.bottomBar.btnNext.setImageResource(R.drawable.ai_icon_next_dis)
            }
        }

        // Fires on every index change and rebuilds the card for that phrase. current is 1-based,
        // so index -1 shows "-" and sets progress 0, while index 0 shows "1"; the progress maximum
        // comes from the list observer.
        scoreViewModel!!.indexLive.observe(this) { index ->
            val callback = flowingPhraseCallback
            val current = index + 1
            val currentItem = scoreViewModel!!.listLive.value?.getOrNull(index)
            val canUp = scoreViewModel!!.moveToPrevious(false)
            val canDown = scoreViewModel!!.moveToNext(false)
            val host = callback.activity

            host.binding!!.tvNumCurrent.text = if (current == 0) "-" else current.toString()
            host.binding!!.progressBar.progress = current
            host.binding!!.bottomBar.btnPrevious.setImageResource(if (canUp) R.drawable.btn_previous else R.drawable.btn_previous_dis)
            host.binding!!.bottomBar.btnNext.setImageResource(if (canDown) R.drawable.ai_icon_next else R.drawable.ai_icon_next_dis)
            val cardView = host.binding!!.cardView
            // A new view holder and a new favorites binding are made on each index change; the
            // listeners set below replace those from the previous phrase.
            val viewHolder = FlowingViewHolder(host, cardView, host.scoreViewModel!!, host.scoreModel)
            if (currentItem != null) {
                val item = PhraseItem(currentItem, 0)
                with(cardView.flowingCard) {
                    tvSentence.textSize = 18.0f
                    tvTranslate.textSize = 16.0f
                    tvSentence.text = item.text()
                    tvTranslate.text = item.translation()
                    FavoritesController(host, host.scoreViewModel!!.viewModelScope)
                        .bind(ivFavorites, item, FavoritesHistoryViewOpts())
                    // Resets the card to its idle state, with a dimmed mic and no recording, retry
                    // or score views, before the new phrase plays.
                    ivMic.alpha = 0.4f
                    llRecording.visibility = View.GONE
                    llRetry.visibility = View.GONE
                    voiceScoreLayout.tvScore.visibility = View.GONE
                    voiceScoreLayout.tvRetryTips.visibility = View.GONE
                    llRetry.setOnClickListener(DelegatingClickListener(viewHolder, 2, item))
                    rhythmView.setOnClickListener(PhraseClickListener(viewHolder, 3))
                }
            }
            // Runs even when the index is outside the list, in which case a null sentence is
            // passed.
            host.scoreModel?.playText(currentItem?.sentence, TextType.Sentence)
        }
        // A null or empty list leaves the counters and icons unchanged; otherwise the total, the
        // progress maximum and the view model's phraseCount all take the list size.
        scoreViewModel!!.listLive.observe(this) { entries ->
            if (!entries.isNullOrEmpty()) {
                with(binding!!) {
                    cardView.flowingCard.ivFavorites.visibility = View.VISIBLE
                    cardView.flowingCard.ivMic.visibility = View.VISIBLE
                    tvNumTotal.text = entries.size.toString()
                    progressBar.max = entries.size
                }
                scoreViewModel!!.phraseCount = entries.size
            }
        }

        @Suppress("DEPRECATION")
        val scenes = intent.getSerializableExtra("EXTRA_SCENE_INFO") as? AiTalkScenes
        if (scenes != null) {
            // A null code counts as length 0, so phrases are requested only for a scene with a
            // non-empty code.
            if ((scenes.code?.length ?: 0) > 0) {
                scoreViewModel!!.scenes = scenes
                val codeValue = scenes.code ?: ""
                scoreViewModel!!.loadScenesPhraseCache(codeValue) // 从本地缓存加载数据
                scoreViewModel!!.requestScenesPhrase(codeValue) // 调用API获取数据
            }
        }

        // Uses the scene's voice or the app default; any exception from setVoice is swallowed, so
        // screen setup continues either way.
        try {
            TtsManager.setVoice(scenes?.voiceName ?: AiTalkAppInfo.getDefaultVoiceName())
        } catch (e: Exception) {
        }

        with(binding!!) {
            // Back, Previous and Next share one listener class that tells them apart by the
            // integer given here.
            ivBack.setOnClickListener(PhraseClickListener(this@FlowingPhraseActivityAiTalk, 0))
            bottomBar.btnPrevious.setOnClickListener(PhraseClickListener(this@FlowingPhraseActivityAiTalk, 1))
            bottomBar.btnNext.setOnClickListener(PhraseClickListener(this@FlowingPhraseActivityAiTalk, 2))
        }

        // The same colour serves as placeholder and error image, so the avatar area looks alike
        // while loading and after a failed load.
        Glide.with(this).load(scenes?.avatarImgUrl).placeholder(R.color.none_image_view_or_error_white).error(R.color.none_image_view_or_error_white).into(binding!!.cardView.flowingCard.ivAvatar)
    }

    /**
     * Finishes directly through super.finish(), bypassing the overridden finish() and its exit
     * dialog.
     */
    override fun onSecondaryAction() { super.finish() }

    /**
     * Saves the collected entries in the view model's scope; the completion callback finishes only
     * on a normal exit, because at the end of the list forceFinish keeps the activity open for the
     * task dialog.
     */
    override fun onExitDialogKeep() {
        ScoreHistoryStore().insertSceneDealHistory(SceneInfoProvider(this, 0), this, scoreViewModel!!.viewModelScope, scoreViewModel!!.entries) {
            if (!forceFinish) {
                super.finish()
            }
        }
    }

    override fun onDismiss() {}

    /**
     * Any finish request, from this class or elsewhere, is routed through the exit dialog unless
     * forceFinish is set.
     */
    override fun finish() { exitOrShowDialog() }

    override fun onBackPressed() { exitOrShowDialog() }

    /**
     * Clearing the binding after super.onDestroy drops the references to the view tree.
     */
    override fun onDestroy() { super.onDestroy(); binding = null }
}
