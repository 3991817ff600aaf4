package android.talk.ai.chat.flowing.words

import android.graphics.Color
import android.os.Bundle
import android.talk.ai.res.SceneInfoProvider
import android.talk.ai.at.ui.home.DelegatingClickListener
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.service.TextType
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.chat.ColorResources
import android.talk.ai.chat.DrawableResources
import android.talk.ai.chat.IdResources
import android.talk.ai.chat.LayoutResources
import android.talk.ai.chat.StringResources
import android.talk.ai.chat.chatting.funcs.FreeCountChecker
import android.talk.ai.chat.flowing.dialog.FlowingDialog
import android.talk.ai.chat.flowing.dialog.FlowingTaskInfo
import android.talk.ai.chat.flowing.favorites.FavoritesHistoryViewOpts
import android.talk.ai.chat.flowing.favorites.FavoritesResources
import android.talk.ai.chat.flowing.phrase.PhraseItemAdapter
import android.talk.ai.chat.flowing.vm.FlowingScoreModel
import android.talk.ai.chat.flowing.vm.ScoreHistoryStore
import android.talk.ai.chat.flowing.widget.RhythmView
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.talk.ai.widget.FlowingWordsProgressBar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cards.FlowingCardBinding
import cards.FlowingCardContentBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.common.reflect.w_2
import app.flowing.dialog.FlowingDialogCallback
import app.flowing.dialog.FlowingTaskDialog
import app.text.CalendarHolder
import app.text.ChatViewBinding
import app.text.FlowingViewHolder
import voice.VoiceManager

/**
 * finish() and onBackPressed() both go through showExitDialog(), so the activity only really
 * closes through super.finish() in showExitDialog, onExitDialogKeep or onSecondaryAction.
 */
class FlowingWordActivityAiTalk: AiTalkBaseActivity(), FlowingDialogCallback {
    private var binding: CalendarHolder? = null
    private var wordsViewModel: FlowingWordsViewModel? = null
    private var scoreModel: FlowingScoreModel? = null
    private var delayHandler: FreeCountChecker? = null
    /**
     * Becomes true once the last word passes. After that, finish() closes at once instead of
     * asking again, and onExitDialogKeep saves history without closing.
     */
    private var exitAllowed = false
    /**
     * Created on first use, inside the currentIndex observer, which only runs after onCreate has
     * set binding and the view models.
     */
    private val flowingWordCallback: TalkHolder  by lazy { TalkHolder(this) }

    private fun showExitDialog() {
        // Repeated quick taps are dropped so the exit dialog is not stacked twice.
        if (AppUtils.isFastClick()) {
            return
        }
        if (!exitAllowed) {
            FlowingDialog().show(supportFragmentManager, "FlowingExitDialog")
        } else {
            super.finish()
        }
    }

    /**
     * Saves the scene's entries, then closes when the save callback runs. When called from the
     * completion path, exitAllowed is already true, so it only saves and the task dialog stays on
     * screen.
     */
    override fun onExitDialogKeep() {
        val scoreHistoryStore = ScoreHistoryStore()
        val sceneRefs = SceneInfoProvider(this, 1)
        // Needs wordsViewModel, so this is only valid after onCreate.
        scoreHistoryStore.insertSceneDealHistory(sceneRefs, this, wordsViewModel!!.viewModelScope, wordsViewModel!!.allEntries) {
            if (!exitAllowed) {
                super.finish()
            }
        }
    }

    override fun onDismiss() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this, false)
        val rootView = layoutInflater.inflate(LayoutResources.activity_main_for_flowing_words, null, false)
        // Each required view is checked up front, so a layout without one fails here with its
        // resource name rather than later inside an observer.
        val bottomBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.bottomBar) as View?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(IdResources.bottomBar))
        val bottomBar = w_2.k(bottomBarView)
        val cardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.cardView) as View?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(IdResources.cardView))
        val flowingCardView = androidx.viewbinding.ViewBindings.findChildViewById(cardView, IdResources.flowingCard) as View?
            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(IdResources.flowingCard))
        val cardBinding = FlowingCardBinding(FlowingCardContentBinding.bind(flowingCardView))
        val ivBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.ivBack) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(IdResources.ivBack))
        val progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.progressBar) as FlowingWordsProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(IdResources.progressBar))
        val titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.titleBar) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(IdResources.titleBar))
        val tvNumCurrent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.tvNumCurrent) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(IdResources.tvNumCurrent))
        val tvNumTotal = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdResources.tvNumTotal) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(IdResources.tvNumTotal))
        binding = CalendarHolder(rootView as ConstraintLayout, bottomBar, cardBinding, ivBack, progressBar, titleBar, tvNumCurrent, tvNumTotal, 3)
        setContentView(binding!!.getRoot())
        delayHandler = FreeCountChecker(this, 1)
        wordsViewModel = ViewModelProvider(this).get(FlowingWordsViewModel::class.java)
        scoreModel = ViewModelProvider(this).get(FlowingScoreModel::class.java)
        // Registered before initialize() so the score model also gets this activity's lifecycle
        // events.
        lifecycle.addObserver(scoreModel!!)
        scoreModel?.initialize(applicationContext)
        scoreModel?.buttonsEnabled?.observe(this) { flag ->
            if (flag) {
                // The next and previous results here only decide whether each button is enabled.
                val canNext = wordsViewModel!!.next(false)
                ((binding!!.bottomBar as w_2).g as ImageView).isEnabled = canNext
                ((binding!!.bottomBar as w_2).f as ImageView).isEnabled = wordsViewModel!!.previous(false)
            } else {
                ((binding!!.bottomBar as w_2).g as ImageView).isEnabled = false
                ((binding!!.bottomBar as w_2).f as ImageView).isEnabled = false
            }
        }
        scoreModel?.scoreResult?.observe(this) { score ->
            (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).labelView as TextView).visibility = View.VISIBLE
            val scoreDesc = scoreModel?.getScoreText(score)
            (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).labelView as TextView).text = "$scoreDesc $score分"
            // Colour bands: 90 and up, 80 to 89, and below 80. For example, 85 gets the middle
            // colour.
            if (score >= 90) {
                (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).labelView as TextView).setTextColor(Color.parseColor("#ffb7ef67"))
            } else if (score >= 80) {
                (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).labelView as TextView).setTextColor(Color.parseColor("#EFE667"))
            } else {
                (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).labelView as TextView).setTextColor(Color.parseColor("#FF89B2"))
            }
            // Below 60 the next button stops taking clicks and shows its disabled icon. The
            // learner has to record again.
            if (score < 60) {
                ((binding!!.bottomBar as w_2).g as ImageView).isClickable = false
                ((binding!!.bottomBar as w_2).g as ImageView).setImageResource(DrawableResources.ai_icon_next_dis)
            } else {
                ((binding!!.bottomBar as w_2).g as ImageView).isClickable = true
                ((binding!!.bottomBar as w_2).g as ImageView).setImageResource(DrawableResources.ai_icon_next)
            }
            // At 60 or more, the buttons are disabled right away (after this block). The posted
            // task runs 2000 ms later, turns them back on and moves to the next word.
            if (score >= 60) {
                // 达到60分，2秒后自动跳转下一个
                AppContextUtils.postToMainDelayed(Runnable {
                    scoreModel?.buttonsEnabled?.setValue(true)
                    // A false result means there is no next word, so the scene is complete: allow
                    // exit, save history and show the task dialog.
                    if (!wordsViewModel!!.next(true)) {
                        exitAllowed = true
                        onExitDialogKeep()
                        val str1 = wordsViewModel!!.scenes?.code?:""
                        // Falls back to an empty string when the list is not loaded yet, so the
                        // format argument is never null.
                        val str2: Any = wordsViewModel!!.wordsList.value?.size?:""
                        val s1 = wordsViewModel!!.scenes
                        // Uses 0 when the intent carries no learning id.
                        val dialogInfo = FlowingTaskInfo(getIntent().getLongExtra("EXTRA_SCENE_LEANING_ID", 0L), 
                            s1,
                            str1,
                            1,
                            DrawableResources.icon_avatar_woman,
                            getString(StringResources.flowing_speaker_scenes_dialog_title),
                            getString(StringResources.flowing_speaker_scenes_dialog_tips_word, str2),
                            getString(StringResources.flowing_speaker_scenes_dialog_tips_word_translate, str2),
                            getString(StringResources.flowing_speaker_scenes_dialog_recommend))
                        FlowingTaskDialog.show(supportFragmentManager, dialogInfo)
                    }
                }, 2000L)
                scoreModel?.buttonsEnabled?.setValue(false)
            } else {
                ((binding!!.cardView as FlowingCardBinding).flowingCard.recordGroup as LinearLayout).visibility = View.VISIBLE
            }

            // The score is stored against index 0 if currentIndex has no value yet.
            wordsViewModel!!.addScore(score, wordsViewModel!!.currentIndex.value ?: 0, wordsViewModel!!.wordsCount)
            scoreModel?.onScoreResult(score)
        }
        scoreModel?.rhythmHeight?.observe(this) { perHeight ->
            ((binding!!.cardView as FlowingCardBinding).flowingCard.rhythmView as RhythmView).setPerHeight(perHeight)
        }
        // Each step shows or hides parts of the card. Steps not listed leave the card unchanged.
        scoreModel?.flowingStep?.observe(this) { scoreStatus ->
            when(scoreStatus) {
                FlowingScoreModel.FlowingSteps.INIT_SCENE -> {
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.scoreGroup as LinearLayout).visibility = View.GONE
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).labelView as TextView).visibility = View.GONE
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).contentHolder as TextView).visibility = View.GONE
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.recordGroup as LinearLayout).visibility = View.GONE
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.ivSpeaker as ImageView).visibility = View.GONE
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.lottieView as LottieAnimationView).visibility = View.VISIBLE
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.lottieView as LottieAnimationView).d()
                }
                FlowingScoreModel.FlowingSteps.GREETING -> {
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.ivSpeaker as ImageView).visibility = View.VISIBLE
                    val lottieView = (binding!!.cardView as FlowingCardBinding).flowingCard.lottieView as LottieAnimationView
                    lottieView.u = false
                    lottieView.q.i()
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.lottieView as LottieAnimationView).visibility = View.GONE
                    // Lets the score model continue once the greeting step has hidden the
                    // animation.
                    scoreModel?.onSpeakFinished(this)
                }
                FlowingScoreModel.FlowingSteps.NODE_INIT -> {
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.scoreGroup as LinearLayout).visibility = View.VISIBLE
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).actionView as TextView).visibility = View.VISIBLE
                }
                FlowingScoreModel.FlowingSteps.NODE_DONE -> {
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.scoreGroup as LinearLayout).visibility = View.GONE
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).actionView as TextView).visibility = View.GONE
                }
                FlowingScoreModel.FlowingSteps.RECORD_SEND -> {
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.scoreGroup as LinearLayout).visibility = View.GONE
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).actionView as TextView).visibility = View.GONE
                }
                FlowingScoreModel.FlowingSteps.RECORD_DONE -> {
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).actionView as TextView).visibility = View.GONE
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).auxHolder as TextView).visibility = View.VISIBLE
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.scoreGroup as LinearLayout).visibility = View.GONE
                }
                FlowingScoreModel.FlowingSteps.EVAL_SEND -> {
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).auxHolder as TextView).visibility = View.GONE
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.scoreGroup as LinearLayout).visibility = View.GONE
                }
                FlowingScoreModel.FlowingSteps.EVAL_DONE -> {
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.scoreGroup as LinearLayout).visibility = View.GONE
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).auxHolder as TextView).visibility = View.GONE
                    (((binding!!.cardView as FlowingCardBinding).flowingCard.voiceScoreLayout as ChatViewBinding).contentHolder as TextView).visibility = View.VISIBLE
                    ((binding!!.cardView as FlowingCardBinding).flowingCard.recordGroup as LinearLayout).visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        // On a scoring error, recording is offered again and the next button is blocked, the same
        // as a score below 60.
        scoreModel?.scoreError?.observe(this) { error ->
            if (error) {
                ((binding!!.cardView as FlowingCardBinding).flowingCard.recordGroup as LinearLayout).visibility = View.VISIBLE
                ((binding!!.bottomBar as w_2).g as ImageView).isClickable = false
                ((binding!!.bottomBar as w_2).g as ImageView).setImageResource(DrawableResources.ai_icon_next_dis)
            }
        }

        wordsViewModel!!.currentIndex.observe(this) { index ->
            val callback = flowingWordCallback
            // The position is shown from 1. For example, index 0 shows "1" and sets progress to 1
            // of max. Only index -1 gives 0, which shows "-".
            val number = index + 1
            wordsViewModel!!.wordsList.value?.size
            // An index past the end gives null. The card then keeps its previous content.
            val words = wordsViewModel!!.wordsList.value?.getOrNull(index)
            val canPrevious = wordsViewModel!!.previous(false)
            wordsViewModel!!.next(false)
            val activity = callback.activity
            (activity.binding!!.tvNumCurrent as TextView).text = if (number == 0) "-" else number.toString()
            (activity.binding!!.progressBar as FlowingWordsProgressBar).setProgress(number)
            ((activity.binding!!.bottomBar as w_2).f as ImageView).setImageResource(if (canPrevious) DrawableResources.btn_previous else DrawableResources.btn_previous_dis)
            val currentCard = activity.binding!!.cardView as FlowingCardBinding
            // A new holder and new click listeners are bound on every index change, so the
            // listeners always refer to the current word.
            val viewHolder = FlowingViewHolder(activity, currentCard, activity.wordsViewModel!!, activity.scoreModel)
            if (words != null) {
                val phraseItem = PhraseItemAdapter(words, 1)
                val card = (viewHolder.cardBinding as FlowingCardBinding).flowingCard
                // Sizes are reset on every bind because the card view is reused from word to word.
                card.tvWord.setTextSize(48.0F)
                card.tvTranslate.setTextSize(22.0F)
                card.tvWord.setText(phraseItem.getText())
                card.tvTranslate.setText(phraseItem.getTranslation())
                val holderActivity = viewHolder.activity as FlowingWordActivityAiTalk
                val scope = (viewHolder.viewModel as FlowingWordsViewModel).viewModelScope
                val favoritesOpts = FavoritesHistoryViewOpts(holderActivity, scope)
                favoritesOpts.bind(card.ivFavorites as ImageView, phraseItem, FavoritesResources())
                (card.ivSpeaker as ImageView).alpha = 0.4F
                (card.scoreGroup as LinearLayout).visibility = View.GONE
                (card.recordGroup as LinearLayout).visibility = View.GONE
                ((card.voiceScoreLayout as ChatViewBinding).labelView as TextView).visibility = View.GONE
                ((card.voiceScoreLayout as ChatViewBinding).contentHolder as TextView).visibility = View.GONE
                (card.recordGroup as LinearLayout).setOnClickListener(DelegatingClickListener(viewHolder, 3, phraseItem))
                (card.scoreGroup as LinearLayout).setOnClickListener(FlowingClickListener(viewHolder, 3))
            }
            // Runs even when no word was found, passing a null text.
            activity.scoreModel?.speak(words?.word, TextType.Word)
        }
        wordsViewModel!!.wordsList.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                ((binding!!.cardView as FlowingCardBinding).flowingCard.ivFavorites as ImageView).visibility = View.VISIBLE
                ((binding!!.cardView as FlowingCardBinding).flowingCard.ivSpeaker as ImageView).visibility = View.VISIBLE

                (binding!!.tvNumTotal as TextView).text = list.size.toString() //列表长度
                (binding!!.progressBar as FlowingWordsProgressBar).setMax(list.size)
                // An empty or null list leaves the total, the progress max and wordsCount
                // unchanged.
                wordsViewModel!!.wordsCount = list.size
            }
        }
        val sceneInfo = intent.getSerializableExtra("EXTRA_SCENE_INFO") as? AiTalkScenes
        // Words load only for a scene with a non-empty code. The cache is read before the network
        // request so that stored words can appear first.
        if (sceneInfo != null && !sceneInfo.code.isNullOrEmpty()) {
            wordsViewModel!!.scenes = sceneInfo
            val code = sceneInfo.code?:""
            wordsViewModel!!.loadScenesWordsCache(code)
            wordsViewModel!!.requestScenesWords(code)
        }
        // Falls back to AiTalkAppInfo.getDefaultVoiceName() when there is no scene or it has no voice
        // name.
        VoiceManager.setVoiceName(sceneInfo?.voiceName ?: AiTalkAppInfo.getDefaultVoiceName())
        try {
            VoiceManager.setVoiceName(sceneInfo?.voiceName ?: AiTalkAppInfo.getDefaultVoiceName())
        } catch (_: Exception) {
        }

        (binding!!.ivBack as ImageView).setOnClickListener(FlowingClickListener(this, 0))
        ((binding!!.bottomBar as w_2).f as ImageView).setOnClickListener(FlowingClickListener(this, 1))
        ((binding!!.bottomBar as w_2).g as ImageView).setOnClickListener(FlowingClickListener(this, 2))
        
        val  ri = com.bumptech.glide.b_2.b(this@FlowingWordActivityAiTalk)
            .h(this@FlowingWordActivityAiTalk)
            .n(sceneInfo?.avatarImgUrl)
            .e(ColorResources.none_image_view_or_error_white)
            .i(ColorResources.none_image_view_or_error_white)
            ri.y((binding!!.cardView as FlowingCardBinding).flowingCard.avatarView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released so the view tree is not held after destroy. Anything running later must not
        // dereference binding.
        binding = null
    }

    /**
     * Any finish() call, including ones from the base class, shows the exit dialog unless
     * exitAllowed is set.
     */
    override fun finish() {
        showExitDialog()
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Closes directly, without saving the score history.
     */
    override fun onSecondaryAction() {
        super.finish()
    }

    companion object
}
