/*
 * Runs a phrase-practice session for one scene, in which each phrase is shown, spoken, recorded
 * and scored, and a passing score moves on to the next phrase. FlowingPhraseViewModel holds the
 * phrase list and the current index. Each index change goes to FlowingPhraseCallback, which
 * redraws the counter and card and speaks the sentence. FlowingScoreModel reports busy state,
 * volume, steps and scores through LiveData, and the observers set up in initFlowingModel update
 * the card and buttons from them. The scoreShown and passed flags decide whether leaving closes at
 * once, asks through FlowingDialog, or waits for the session history to be saved.
 */
package android.talk.ai.at.ui.phrase

import databinding.FlowingPhraseBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.talk.ai.at.R
import android.talk.ai.at.ui.base.score.FlowingScoreModel
import android.talk.ai.at.ui.base.score.FlowingScoreModel.FlowingSteps
import android.talk.ai.chat.flowing.vm.FlowingInfoSource
import android.talk.ai.chat.flowing.vm.FlowingScoreTakeOver
import android.talk.ai.chat.chatting.funcs.FreeCountChecker as ChatController
import android.talk.ai.chat.chatting.funcs.postAddOneFreeUsage
import android.talk.ai.chat.chatting.funcs.show
import android.talk.ai.at.ui.dialog.FlowingDialog
import android.talk.ai.at.ui.phrase.data.FlowingTaskInfo
import android.talk.ai.base.utils.AppUtils as ClickUtils
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.freecount.UserFreeCounterActionReq
import android.talk.ai.data.network.beans.scenes.response.AiTalkPhrase
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.talk.ai.widget.base.GeniusBaseActivity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.tts.TtsManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.flowing.dialog.FlowingTaskDialog as ScoreDialog

class FlowingPhraseActivityAiTalk : GeniusBaseActivity(), FlowingDialog.FlowingDialogListener {
    companion object {
        /**
         * A null scene starts nothing. Otherwise the scene and the leaning id travel as extras,
         * which onCreate, showScoreDialog and onConfirm read back.
         */
        fun start(activity: Activity, info: AiTalkScenes?, leaningId: Long) {
            if (null == info) {
                return
            }
            val intent = Intent(activity, FlowingPhraseActivityAiTalk::class.java)
            intent.putExtra("EXTRA_SCENE_INFO", info)
            intent.putExtra("EXTRA_SCENE_LEANING_ID", leaningId)
            activity.startActivity(intent)
        }
    }

    /**
     * Calls the overridden finish, so the close button follows the same exit rules as the back
     * button.
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Set in onCreate and cleared in onDestroy; the binding getter throws while it is null.
     */
    private var _binding: FlowingPhraseBinding? = null
    private var _viewModel: FlowingPhraseViewModel? = null

    /**
     * Passing true performs the move. The same call with false only reports whether a move is
     * possible, which is how the busy observer and the index observer use it.
     */
    private fun onPreviousClick(view: View) {
        viewModel.movePrevious(true)
    }

    private fun onNextClick(view: View) {
        viewModel.moveNext(true)
    }

    /**
     * Internal so that FlowingPhraseCallback can reach it for the card presenter and for speech.
     */
    internal var scoreModel: FlowingScoreModel? = null
    private fun initFlowingModel() {
        scoreModel = ViewModelProvider(this).get(FlowingScoreModel::class.java)
        lifecycle.addObserver(scoreModel!!)
        scoreModel?.initRecord(applicationContext)
        // The buttons are enabled only while busyLiveData reports true. Their availability comes
        // from moveNext(false) and movePrevious(false), the same queries bindPhraseState uses
        // for hasNext and hasPrevious.
        scoreModel?.busyLiveData?.observe(this) { busy: Boolean ->
            if (busy) {
                val canNext = viewModel.moveNext(false)
                binding.bottomBar.nextButton.isEnabled = canNext
                binding.bottomBar.previousButton.isEnabled = viewModel.movePrevious(false)
            } else {
                binding.bottomBar.nextButton.isEnabled = false
                binding.bottomBar.previousButton.isEnabled = false
            }
        }
        scoreModel?.scoreLiveData?.observe(this) { score: Int ->
            binding.cardView.content.status.scoreText.visibility = View.VISIBLE
            // Example: a score of 55 is above 50, so it still shows its description, but being
            // below 60 it leaves next unclickable and shows the retry view. A score of 85 gets the
            // middle colour, makes next clickable and counts as a pass.
            if (score > 50) {
                val description: String? = scoreModel?.getScoreDescription(score)
                binding.cardView.content.status.scoreText.text = "$description $score" + "分"
            } else {
                binding.cardView.content.status.scoreText.text = "Try again please"
            }
            if (score >= 90) {
                binding.cardView.content.status.scoreText.setTextColor(Color.parseColor("#ffb7ef67"))
            } else if (score >= 80) {
                binding.cardView.content.status.scoreText.setTextColor(Color.parseColor("#EFE667"))
            } else {
                binding.cardView.content.status.scoreText.setTextColor(Color.parseColor("#FF89B2"))
            }
            binding.cardView.content.status.scoreText.visibility = View.VISIBLE
            if (score < 60) {
                // Only clickability and the icon change here; isEnabled stays under the busy
                // observer.
                binding.bottomBar.nextButton.isClickable = false
                binding.bottomBar.nextButton.setImageResource(R.drawable.ai_icon_next_dis)
            } else {
                binding.bottomBar.nextButton.isClickable = true
                binding.bottomBar.nextButton.setImageResource(R.drawable.ai_icon_next)
            }
            // A passing score moves on to the next phrase after a short delay, or shows the result after the last one
            if (score >= 60) {
                // Once set, a later exit asks through FlowingDialog instead of closing at once.
                passed = true
                // a phrase practised spends one of the day's free phrases
                lifecycleScope.launch { chatController?.postAddOneFreeUsage(UserFreeCounterActionReq(sentenceCount = 1)) }
                // After 2000 ms the screen advances. When moveNext(true) reports no further
                // phrase, the score dialog opens instead.
                val scoredIndex = viewModel.currentIndex.value
                lifecycleScope.launch {
                    delay(2000)
                    if (isFinishing) return@launch
                    // If the user moved to another phrase during the delay, currentIndex no longer
                    // matches scoredIndex and nothing happens. The isFinishing check skips the
                    // step once the screen is closing.
                    if (viewModel.currentIndex.value == scoredIndex && !viewModel.moveNext(true)){
                        showScoreDialog()
                    }
                }
            } else {
                binding.cardView.content.retryView.visibility = View.VISIBLE
            }
            scoreModel?.playScoreAudio(score)
            // accumulate is the current index, or 0 before one exists. viewModel.index holds the
            // phrase count that the phrases observer sets.
            val accumulate = viewModel.currentIndex.value ?: 0
            viewModel.addScore(score, accumulate, viewModel.index)
        }
        // While recording, each volume sample sets the bar height of the rhythm view.
        scoreModel?.volumeLiveData?.observe(this) { volume: Double ->
            val view = binding.cardView.content.rhythmView
            view.setPerHeight(volume)
        }
        // The steps run as playback, then recording, then scoring. Each branch hides the views of
        // the finished stage and shows those of the next, and any step not listed changes nothing.
        scoreModel?.stepLiveData?.observe(this) { step: FlowingSteps? ->
            when (step) {
                FlowingSteps.speaker_start -> {
                    binding.cardView.content.recordingView.visibility = View.GONE
                    binding.cardView.content.status.scoreText.visibility = View.GONE
                    binding.cardView.content.status.scoreErrorView.visibility = View.GONE
                    binding.cardView.content.retryView.visibility = View.GONE
                    binding.cardView.content.recordView.visibility = View.GONE
                    binding.cardView.content.speakerAnimation.visibility = View.VISIBLE
                    binding.cardView.content.speakerAnimation.playAnimation()
                }

                FlowingSteps.speaker_DONE -> {
                    binding.cardView.content.recordView.visibility = View.VISIBLE
                    binding.cardView.content.speakerAnimation.cancelAnimation()
                    binding.cardView.content.speakerAnimation.visibility = View.GONE
                    // Recording begins only when playback of the phrase is done, so the learner
                    // hears the sentence first.
                    scoreModel?.startRecord(this)
                }

                FlowingSteps.record_start -> {
                    binding.cardView.content.recordingView.visibility = View.VISIBLE
                    binding.cardView.content.status.recordingTip.visibility = View.VISIBLE
                }

                FlowingSteps.record_finish -> {
                    binding.cardView.content.recordingView.visibility = View.GONE
                    binding.cardView.content.status.recordingTip.visibility = View.GONE
                }

                FlowingSteps.record_error -> {
                    binding.cardView.content.recordingView.visibility = View.GONE
                    binding.cardView.content.status.recordingTip.visibility = View.GONE
                }

                FlowingSteps.score_start -> {
                    binding.cardView.content.recordingView.visibility = View.GONE
                    binding.cardView.content.status.recordingTip.visibility = View.GONE
                    binding.cardView.content.status.scoringTip.visibility = View.VISIBLE
                }

                FlowingSteps.score_finish -> {
                    binding.cardView.content.recordingView.visibility = View.GONE
                    binding.cardView.content.status.scoringTip.visibility = View.GONE
                }

                // Unlike score_finish, a failed scoring shows the error and the retry view and
                // leaves the next button as it was.
                FlowingSteps.score_error -> {
                    binding.cardView.content.recordingView.visibility = View.GONE
                    binding.cardView.content.status.scoringTip.visibility = View.GONE
                    binding.cardView.content.status.scoreErrorView.visibility = View.VISIBLE
                    binding.cardView.content.retryView.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
        // Only true changes anything; false leaves the views as they are.
        scoreModel?.permissionDeniedLiveData?.observe(this) { show: Boolean ->
            if (show) {
                binding.cardView.content.retryView.visibility = View.VISIBLE
                binding.bottomBar.nextButton.isClickable = false
                binding.bottomBar.nextButton.setImageResource(R.drawable.ai_icon_next_dis)
            }
        }
    }

    /**
     * Non-null getters for the two fields. Reading them before onCreate sets them, or reading
     * binding after onDestroy, throws a NullPointerException.
     */
    internal val binding get() = _binding!!
    val viewModel get() = _viewModel!!
    private var chatController: ChatController? = null
    /**
     * scoreShown is set when the final score dialog opens, and passed is set once any phrase
     * scores 60 or more. Together they drive confirmExit and the onConfirm completion callback.
     */
    private var scoreShown = false
    private var passed = false
    /**
     * Lazy, so it is created only on the first index change, after the activity is set up.
     */
    private val flowingPhraseCallback: FlowingPhraseCallback by lazy { FlowingPhraseCallback(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
        _binding = FlowingPhraseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before the score observers can fire, so a passing score can record a free usage
        // through it.
        chatController = ChatController(this, 2)
        (chatController as ChatController).show()
        // The view model is assigned before initFlowingModel, whose busy observer reads it through
        // the non-null getter.
        _viewModel = ViewModelProvider(this).get(FlowingPhraseViewModel::class.java)
        initFlowingModel()
        // Example: index 0 of 5 phrases binds position 1 with the first phrase. Before the phrases
        // arrive, total is 0, so the callback shows "-" and the phrase is null.
        viewModel.currentIndex.observe(this) { index: Int ->
            val total = viewModel.phrases.value?.size ?: 0
            val phrase = viewModel.phrases.value?.getOrNull(index)
            flowingPhraseCallback.bindPhraseState(
                index + 1,
                total,
                phrase,
                viewModel.movePrevious(false),
                viewModel.moveNext(false)
            )
        }
        // A null or empty list leaves the card content hidden and the counters untouched.
        viewModel.phrases.observe(this) { phrases: List<AiTalkPhrase>? ->
            if (null != phrases && phrases.isNotEmpty()) {
                binding.cardView.content.phraseContent.visibility = View.VISIBLE
                binding.cardView.content.recordView.visibility = View.VISIBLE
                binding.totalText.text = "${phrases.size}"
                binding.progressBar.max=phrases.size
                viewModel.index = phrases.size
            }
        }
        // The scene is stored only when it has a code. The voice and the avatar still read the raw
        // extra. requestScenesPhrase shows the cached phrases first, then asks the server.
        val scenes = intent.getSerializableExtra("EXTRA_SCENE_INFO") as? AiTalkScenes
        if (null != scenes && !scenes.code.isNullOrEmpty()) {
            viewModel.scenes = scenes
            viewModel.requestScenesPhrase(scenes)
        }
        // A failing voice change is only logged, so the screen still opens. Without a scene voice,
        // the app's default voice name is used.
        try {
            TtsManager.setVoice(scenes?.voiceName ?: AiTalkAppInfo.getDefaultVoiceName())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.closeButton.setOnClickListener(this::onCloseClick)
        binding.bottomBar.previousButton.setOnClickListener(this::onPreviousClick)
        binding.bottomBar.nextButton.setOnClickListener(this::onNextClick)
        // A null or failing avatar URL shows the plain placeholder colour.
        Glide.with(this).load(scenes?.avatarImgUrl).error(R.color.none_image_view_or_error_white)
            .placeholder(R.color.none_image_view_or_error_white).into(binding.cardView.content.avatarImage)
    }

    /**
     * The binding is dropped once the view is gone. Work in lifecycleScope, such as the delayed
     * advance, is cancelled along with the lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Every finish call, including the one from the close button, goes through confirmExit; only
     * super.finish actually closes the screen.
     */
    override fun finish() {
        confirmExit()
    }

    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * The dialog text is formatted with the phrase count, which falls back to an empty string when
     * no list is loaded.
     */
    private fun showScoreDialog() {
        // This is set before onConfirm so that its completion callback does not close the
        // screen under the score dialog.
        scoreShown = true
        onConfirm()
        val scene = viewModel.scenes?.code ?: ""
        val count = viewModel.phrases.value?.size ?: ""
        val info = FlowingTaskInfo(intent.getLongExtra("EXTRA_SCENE_LEANING_ID", 0),viewModel.scenes, scene, 2, R.drawable.icon_avatar_woman, "${getString(
            R.string.flowing_speaker_scenes_dialog_title)}",
            getString(R.string.flowing_speaker_scenes_dialog_tips_phrase, count),
            getString(R.string.flowing_speaker_scenes_dialog_tips_phrase_translate, count),
            getString(R.string.flowing_speaker_scenes_dialog_recommend))
        ScoreDialog.show(supportFragmentManager, info)
    }

    /**
     * Fast repeated taps are ignored. If the score dialog has already been shown, or no phrase has
     * passed, the screen closes at once. Otherwise FlowingDialog asks: its onConfirm saves the
     * session before closing, while onCancel closes without saving.
     */
    private fun confirmExit() {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (scoreShown||!passed) {
            super.finish()
        } else {
            FlowingDialog.show(this.supportFragmentManager)
        }
    }

    /**
     * This hands the session's phrase scores and scene identity to the score take-over
     * (ScoreHistoryStore): title is the scene code, subtitle the local name, content the learning
     * name, timestamp the leaning id. Missing scene fields become empty strings, and the leaning id
     * defaults to 0.
     */
    override fun onConfirm() {
        val takeOver = FlowingScoreTakeOver()
        takeOver.insertSceneDealHistory(object : FlowingInfoSource {
            override fun getTitle(): String {
                return viewModel.scenes?.code ?: ""
            }

            override fun getContent(): String {
                return viewModel.scenes?.nameLearning ?: ""
            }

            override fun getTimestamp(): Long {
                return intent.getLongExtra("EXTRA_SCENE_LEANING_ID", 0)
            }

            override fun getSubtitle(): String {
                return viewModel.scenes?.nameLocal ?: ""
            }

        }, this, viewModel.viewModelScope, viewModel.entries) {
            // Coming from the exit dialog, scoreShown is false, so the save's completion closes
            // the screen.
            if (!scoreShown) {
                super.finish()
            }
        }

    }

    /**
     * Closes without saving the session and bypasses confirmExit.
     */
    override fun onCancel() {
        super.finish()

    }
}
