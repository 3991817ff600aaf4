/*
 * Hosts an AI chat conversation screen. onCreate inflates the layout, assembles nested view
 * holders and builds controllers that share one TalkActivityViewModel. When the intent carries
 * scene info, it also sets the voice and avatar, wires entry-specific helpers and loads message
 * history into the chat adapter. TTS callbacks start and stop playback through TalkPlaying. Back
 * presses and finish() both go through handleBackExit, which shuts the session down and then
 * closes, notifies a service-loaded listener or shows an exit dialog, depending on talkFrom. Only
 * super.finish() actually closes the screen.
 */
package android.talk.ai.chat.chatting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.talk.ai.aitalk.ui.guides.TaskRunnable
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.chat.DrawableResources
import android.talk.ai.chat.IdResources
import android.talk.ai.chat.LayoutResources
import android.talk.ai.chat.chatting.data.TalkGreetingHelper
import android.talk.ai.chat.chatting.data.TalkHistoryHelper
import android.talk.ai.chat.chatting.dialog.HelpTipsDialog
import android.talk.ai.chat.chatting.funcs.TalkPlaying
import android.talk.ai.chat.chatting.funcs.TalkPlayingData
import android.talk.ai.chat.chatting.funcs.TalkSpeaker
import android.talk.ai.chat.chatting.views.TalkRecyclerView
import android.talk.ai.chat.chatting.views.TalkVideoPlayer
import android.talk.ai.chat.chatting.views.TitleBarController
import android.talk.ai.chat.chatting.views.VoiceInputController
import android.talk.ai.chat.flowing.dialog.FlowingDialog
import android.talk.ai.chat.suggest.SuggestActivityAiTalk
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.text.CalendarHolder
import app.text.FlowingViewHolder
import chat.list.DiffCallback
import com.airbnb.lottie.LottieAnimationView
import java.util.ServiceLoader
import listeners.PopupCallback
import popup.PopupOptions
import provider.EndListener
import provider.ExitListener
import app.flowing.dialog.FlowingDialogCallback
import recognizedText.SpeechCallback
import app.tts.TtsManager
import util.DiffUtils

class TalkActivityAiTalk : AiTalkBaseActivity(), FlowingDialogCallback, SpeechCallback, PopupCallback {
    /**
     * Assigned in onCreate before any controller that receives it is constructed.
     */
    lateinit var viewModel: TalkActivityViewModel

    /**
     * Null until onCreate builds it. Its adapter feeds TalkPlaying and the greeting and history
     * helpers.
     */
    var chatPresenter: TalkRecyclerView? = null
    var speaker: TalkSpeaker? = null
    var funcPresenter: TalkPlaying? = null

    /**
     * Main-thread handler used for the idle tip. onPause clears every pending message on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Each listener is filled only in its own talkFrom case (0 or 1), from the first ServiceLoader
     * provider; otherwise it stays null.
     */
    var exitListener: ExitListener? = null
    var endListener: EndListener? = null

    /**
     * Set to null in onDestroy, so any binding!! read after that would throw.
     */
    var binding: CalendarHolder? = null
    val tag = "TalkActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this, false)

        // Inflated without a parent, so this root FrameLayout becomes the content view at
        // setContentView below.
        val view = layoutInflater.inflate(LayoutResources.activity_main_for_chatting, null, false)
        val layout = view as FrameLayout
        val tipsView: TextView = findRequiredView(view, IdResources.ivChaterTips)
        val recyclerView: RecyclerView = findRequiredView(view, IdResources.recyclerView)
        val recyclerViewContainer: FrameLayout = findRequiredView(view, IdResources.recyclerViewContainer)

        val teachAvatar: View = findRequiredView(view, IdResources.teachAvatar)
        val playerView: SurfaceView = findRequiredView(teachAvatar, IdResources.playerView)
        val talkTeacher: CardView = findRequiredView(teachAvatar, IdResources.talkTeacher)
        val talkerAvatar: ImageView = findRequiredView(teachAvatar, IdResources.talkerAvatar)
        val avatarHolder = FlowingViewHolder(teachAvatar as ConstraintLayout, playerView, talkTeacher, talkerAvatar, 9)

        val titleLayout: View = findRequiredView(view, IdResources.titleLayout)
        val ivBack: ImageView = findRequiredView(titleLayout, IdResources.ivBack)
        val ivMenusExit: LinearLayout = findRequiredView(titleLayout, IdResources.ivMenusExit)
        val ivMenusTasks: ImageView = findRequiredView(titleLayout, IdResources.ivMenusTasks)
        val titleHolder = FlowingViewHolder(titleLayout as LinearLayout, ivBack, ivMenusExit, ivMenusTasks, 10)

        val voiceInputLayout: View = findRequiredView(view, IdResources.voiceInputLayout)
        val cancelSendVoice: ImageView = findRequiredView(voiceInputLayout, IdResources.iv_cancel_send_voice)
        val sendVoice: ImageView = findRequiredView(voiceInputLayout, IdResources.iv_send_voice)
        val startRecord: ImageView = findRequiredView(voiceInputLayout, IdResources.iv_start_record)
        val recordWave: LottieAnimationView = findRequiredView(voiceInputLayout, IdResources.record_wave)
        val waveLayout: RelativeLayout = findRequiredView(voiceInputLayout, IdResources.rl_wave)
        val voiceHelp: ImageView = findRequiredView(voiceInputLayout, IdResources.voiceHelp)
        val voiceInputFrame: FrameLayout = findRequiredView(voiceInputLayout, IdResources.voiceInputLayout)
        val voiceHolder = CalendarHolder(
            voiceInputLayout as ConstraintLayout,
            cancelSendVoice,
            sendVoice,
            startRecord,
            recordWave,
            waveLayout,
            voiceHelp,
            voiceInputFrame
        )

        // The nested holders are passed into the top-level holder, and later code reaches
        // sub-views by casting its fields back to those types. The argument order here must match
        // those casts.
        binding = CalendarHolder(
            layout,
            layout,
            tipsView,
            recyclerView,
            recyclerViewContainer,
            avatarHolder,
            titleHolder,
            voiceHolder
        )
        setContentView(layout)

        viewModel = ViewModelProvider(this)[TalkActivityViewModel::class.java]
        // Each controller gets its own TalkStateHandler, and only TalkRecyclerView is kept in a
        // field.
        TitleBarController(this, binding!!, viewModel, TalkStateHandler(this))
        TalkVideoPlayer(this, binding!!, viewModel)
        chatPresenter = TalkRecyclerView(this, binding!!, viewModel, TalkStateHandler(this))
        VoiceInputController(this, binding!!, viewModel)

        speaker = TalkSpeaker(viewModel)
        // Must follow the TalkRecyclerView line: while chatPresenter is still null, TalkPlaying
        // would receive a null adapter.
        funcPresenter = TalkPlaying(viewModel, chatPresenter?.adapter)
        // speaker was just assigned, so the !! cannot fail here.
        lifecycle.addObserver(speaker!!)
        // Cleared in onDestroy so the view model no longer refers to this activity.
        viewModel.talkHolder = TalkStateHandler(this)

        viewModel.greetingEvent.observe(this, TalkStateObserver(this))

        // Without intent info, the voice, avatar, listeners and history loading are all skipped.
        val info = viewModel.readIntentInfo(intent)
        if (info != null) {
            loadScenesViewData(viewModel, info)
        }
        // Paired with removeListener in onDestroy.
        TtsManager.addListener(this)
        // The flag is written before the dialog is shown, so the help tip is offered only once for
        // the stored preferences, even if showing it fails.
        if (!AiTalkRepository.useSharePrefs().getBoolean("SP_KEY_SHOW_HELP_TIPS", false)) {
            AiTalkRepository.useSharePrefs().putBoolean("SP_KEY_SHOW_HELP_TIPS", true)
            val builder3 = PopupOptions()
            builder3.dismissOnTouchOutside = true
            builder3.dismissOnBackPressed = true
            builder3.shadowBackground = false

            // Anchored to a view reached by casting binding fields back to the nested holder types
            // built above.
            builder3.anchorView = (binding!!.yearViewWeeksHolder as CalendarHolder).dayStyleView as ImageView
            val shootTipsDialog = HelpTipsDialog(this)
            shootTipsDialog.c = builder3
            shootTipsDialog.s()
        }
    }

    // Finds a direct child of the given parent and fails the same way generated view bindings do
    private fun <T : View> findRequiredView(parent: View, id: Int): T {
        val child = androidx.viewbinding.ViewBindings.findChildViewById(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        @Suppress("UNCHECKED_CAST")
        return child as T
    }

    private fun loadScenesViewData(viewModel: TalkActivityViewModel, info: AiTalkFromInfo) {
        // Falls back to the default voice when talkInfo or its voiceName is null.
        val voiceName: String = info.talkInfo?.voiceName ?: AiTalkAppInfo.getDefaultVoiceName()
        TtsManager.setVoice(voiceName)

        // Gender 1 picks the default theme avatar; any other value, including missing talkInfo,
        // picks the other image.
        if (info.talkInfo?.tutorGender == 1) {
            ((binding!!.yearView as FlowingViewHolder).inputLayout as ImageView)
                .setImageResource(DrawableResources.image_avatar_theme_default)
        } else {
            ((binding!!.yearView as FlowingViewHolder).inputLayout as ImageView)
                .setImageResource(DrawableResources.image_avatar_theme_marvin)
        }

        // Cases 0 and 1 load an exit or end listener and observe the score level. Case 2 observes
        // the greeting toast, and cases 3 and 4 only the free-count dialog. Only case 4 shows
        // dayStyleView; any other talkFrom skips the helpers and leaves its visibility unchanged.
        when (info.talkFrom) {
            0 -> {
                val iterator = ServiceLoader.load(ExitListener::class.java).iterator()
                // When there is no provider or the lookup throws an exception, the listener stays
                // null, so later ?. calls do nothing.
                this.exitListener = try {
                    if (iterator.hasNext()) iterator.next() else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val helper = TalkGreetingHelper(this, viewModel, chatPresenter?.adapter)
                helper.observeScoreLevel()
                helper.observeFreeCountDialog()
                (binding!!.dayStyleView as TextView).visibility = View.GONE
            }
            1 -> {
                val iterator = ServiceLoader.load(EndListener::class.java).iterator()
                this.endListener = try {
                    if (iterator.hasNext()) iterator.next() else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val helper = TalkGreetingHelper(this, viewModel, chatPresenter?.adapter)
                helper.observeScoreLevel()
                helper.observeFreeCountDialog()
                (binding!!.dayStyleView as TextView).visibility = View.GONE
            }
            2 -> {
                val helper = TalkGreetingHelper(this, viewModel, chatPresenter?.adapter)
                helper.observeGreetingToast()
                helper.observeFreeCountDialog()
                (binding!!.dayStyleView as TextView).visibility = View.GONE
            }
            3 -> {
                val helper = TalkGreetingHelper(this, viewModel, chatPresenter?.adapter)
                helper.observeFreeCountDialog()
                (binding!!.dayStyleView as TextView).visibility = View.GONE
            }
            4 -> {
                val helper = TalkGreetingHelper(this, viewModel, chatPresenter?.adapter)
                helper.observeFreeCountDialog()
                (binding!!.dayStyleView as TextView).visibility = View.VISIBLE
            }
        }

        val messageHistoryHelper = TalkHistoryHelper()
        messageHistoryHelper.loadHistoryMessage(this, viewModel, info) { flag, items ->
            this.chatPresenter?.let { presenter ->
                val adapter = presenter.adapter
                // The diff is computed against the adapter's current items before they are
                // replaced, because DiffCallback reads them as the old list. Then the new list is
                // assigned and the changes are dispatched.
                val diffResult = DiffUtils.calculateDiff(DiffCallback(adapter.items, items))
                adapter.items = items
                diffResult.a(adapter)
                // When flag is set, TaskRunnable runs on the list after a 300 ms delay.
                if (flag) {
                    (presenter.binding.yearStyleView as RecyclerView).postDelayed(
                        TaskRunnable(presenter, 2),
                        300L
                    )
                }
            }
            // Starting playback is skipped when flag is set or the history is empty.
            if (flag || items.isEmpty()) {
                return@loadHistoryMessage
            }
            funcPresenter?.let {
                // Targets the last message: 5 items give position 4, and with messageData null it
                // is 1 - 1 = 0.
                it.currentPosition = (it.messageData?.itemCount ?: 1) - 1
                it.setPlayingState(it.currentPosition, 1, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The idle tip runs only for talkFrom 2, 30 s after each resume. onPause removes it, so at
        // most one is pending.
        if (viewModel.getTalkInfo()?.talkFrom == 2) {
            handler.postDelayed(IdleTipRunnable(this, 0), 30000L)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any TTS playback and drops pending idle tips before the screen is hidden.
        funcPresenter?.stopPlayingByTts()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // Resets the static TalkPlaying.playingData instead of leaving this screen's state in it,
        // then unregisters from TTS, detaches from the view model and cancels its calls.
        TalkPlaying.playingData = TalkPlayingData()
        TtsManager.removeListener(this)
        viewModel.talkHolder = null
        viewModel.cancelCalls()
    }

    override fun onItemChange(position: Int, text: String) {}

    override fun onDismiss() {}

    override fun onDone(cc: String) {
        Log.d(tag, "onDone() called with: cc = $cc")
        // A completion callback clears the TalkPlaying state.
        funcPresenter?.stopPlayingByTts()
    }

    override fun onSecondaryAction() {
        overrideFinished()
    }

    override fun onSaveFile(filePath: String) {
        Log.d(tag, "onSaveFile() called with: isSuccess = true, filePath = $filePath")
    }

    override fun onResult(recordTime: Int?, filePath: String, resultText: String) {
        // A result callback also stops TTS playback through TalkPlaying.
        funcPresenter?.stopPlayingByTts()
    }

    override fun onStart(s: String?) {
        Log.d(tag, "onStart()============== = $s")
        // Marks TalkPlaying as playing when the start callback fires.
        funcPresenter?.startPlayingByTts()
    }

    override fun onBackPressed() {
        // Back presses and finish() share one path; code that must actually close calls
        // super.finish().
        handleBackExit()
    }

    override fun finish() {
        // Any finish() call runs the exit flow instead of closing directly.
        handleBackExit()
    }

    fun handleBackExit() {
        // Repeated taps inside the fast-click window return here and do nothing.
        if (AppUtils.isFastClick()) return

        // Session shutdown is requested before any branch decides whether to close, even when a
        // dialog is shown instead.
        viewModel.requestSessionShutdown(viewModel.getSessionCode())

        when (viewModel.getTalkInfo()?.talkFrom) {
            0 -> {
                // The exit listener is notified before closing. Case 1 closes without calling its
                // end listener, which releaseAndFinish notifies.
                this.exitListener?.onExit(this)
                super.finish()
            }
            1 -> {
                super.finish()
            }
            2, 3, 4 -> {
                val eventMode = viewModel.toastEvent.value ?: DEFAULT_CODE
                val level = viewModel.userLevel.value ?: DEFAULT_CODE
                val score = viewModel.scoreLevel.value
                // Missing LiveData values count as 0. For example, toastEvent null and userLevel 2
                // give 2 > 0, so the dialog shows; both null with no score closes through
                // overrideFinished.
                if ((eventMode + level) > DEFAULT_CODE || score != null) {
                    val dialog = FlowingDialog()
                    dialog.V(supportFragmentManager, "FlowingExitDialog")
                } else {
                    overrideFinished()
                }
            }
            else -> {
                // An unknown talkFrom or missing talk info closes without any dialog.
                super.finish()
            }
        }
    }

    override fun onExitDialogKeep() {
        // Saves the history first, and closing waits for the save callback.
        val helper = TalkHistoryHelper()
        helper.saveHistoryMessage(this, viewModel.getTalkInfo(), chatPresenter?.adapter) {
            overrideFinished()
        }
    }

    override fun onClick(s: String?) {}

    /**
     * Closes through super.finish() to bypass handleBackExit; calling finish() here would re-enter
     * the exit flow.
     */
    fun overrideFinished() {
        val talkFrom = viewModel.getTalkInfo()?.talkFrom
        // talkFrom 3 saves the talk score first and closes in its callback; every other value
        // closes immediately.
        if (talkFrom == 3) {
            TalkHistoryHelper.saveTalkScore(this, viewModel) {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

    fun releaseAndFinish() {
        // Notifies whichever listeners were loaded, then closes without going through
        // handleBackExit.
        this.exitListener?.onExit(this)
        this.endListener?.onEnd(this)
        super.finish()
    }

    fun showScenesSuggests() {
        // Builds the message list through a callback, then opens the suggestion screen with the
        // talk info and the messages as extras.
        TalkHistoryHelper.getSuggestsOriginalMessage(viewModel, chatPresenter?.adapter) { msgList ->
            startActivity(Intent(this, SuggestActivityAiTalk::class.java).apply {
                putExtra("EXTRA_TALK_INFO", viewModel.getTalkInfo())
                putExtra("EXTRA_TALK_MESSAGE", msgList)
            })
        }
    }

    companion object {
        /**
         * Fallback for missing LiveData values, and the threshold their sum must exceed to show
         * the exit dialog.
         */
        private const val DEFAULT_CODE = 0
    }
}
