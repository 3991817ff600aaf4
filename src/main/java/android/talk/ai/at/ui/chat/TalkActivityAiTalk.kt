/*
 * Runs one AI chat screen. It builds helper views that all share this activity's binding and view
 * model, then loads the conversation described by the AiTalkFromInfo read from the intent.
 * Playback goes through ChatTracker, and its play-state callback refreshes the message list, the
 * loading flag and the streamed speaker. Streamed translation and correction results are written
 * into the message items and pushed to the adapter. When talkFrom is neither 0 nor 1, a background
 * HandlerThread reports usage time once a minute between onResume and onPause. Back presses and
 * finish() are both routed to takeOverExit, which may save history or show a dialog before
 * super.finish() runs.
 */
package android.talk.ai.at.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.talk.ai.at.R
import android.talk.ai.at.ui.base.CountDownView
import android.talk.ai.at.ui.chat.data.ChatBufferStore
import android.talk.ai.at.ui.chat.data.TalkGreeting
import android.talk.ai.at.ui.chat.data.TalkHistory
import android.talk.ai.at.ui.chat.dialog.ExitTipsDialog
import android.talk.ai.chat.chatting.dialog.HelpTipsDialog as HelpTipsRightDialog
import android.talk.ai.at.ui.chat.dialog.VoiceInputTipsDialog
import android.talk.ai.at.ui.chat.phrase.ChattingPhraseActivityAiTalk
import android.talk.ai.chat.chatting.funcs.FreeCountChecker as ChatController
import android.talk.ai.chat.chatting.funcs.show
import android.talk.ai.at.ui.chat.view.TalkRecyclerView
import android.talk.ai.at.ui.chat.view.TalkSpeaker
import android.talk.ai.at.ui.chat.view.TalkSuggest
import android.talk.ai.at.ui.chat.view.TalkTitleAvatar
import android.talk.ai.at.ui.chat.view.TalkTitleBar
import android.talk.ai.at.ui.chat.view.TalkVoiceInput
import android.talk.ai.at.ui.dialog.FlowingDialog
import android.talk.ai.aitalk.ui.guides.AiTalkGuidesFlow8ActivityAiTalk
import android.talk.ai.at.ui.robot.manager.RobotSpeechManager
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.AppUtils as ClickUtils
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.response.AiTalkFromInfo
import android.talk.ai.data.network.stream.session.TalkFromConvert
import android.talk.ai.data.network.stream.StreamingBuffer
import android.talk.ai.data.network.stream.StreamingTrack
import android.talk.ai.widget.base.GeniusBaseActivity
import android.view.View
import androidx.activity.viewModels
import org.greenrobot.eventbus.EventBus as EventDispatcher
import items.ChatAdapter
import items.ChatItemData
import items.SpeakerMessage
import items.SuggestCardMessage
import items.TeacherMessage
import app.tts.TtsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.talk.ai.base.service.SubFrom
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import config.FeatureFlags
import databinding.ChatBinding
import event.ChangeBottomNavigationEvent
import app.flowing.dialog.LevelDialogFragment as LevelDialogs
import logging.AppLogger
import servicelocator.ServiceLocator
import subscription.SubRouter

/**
 * Ai 对话
 */
class TalkActivityAiTalk : GeniusBaseActivity(), FlowingDialog.FlowingDialogListener, LevelDialogs.OnLevelListener {

    /**
     * The view model is scoped to this activity and passed to every helper view that initViews,
     * initSpeaker and TalkGreeting create.
     */
    private val viewModel: TalkActivityViewModel by viewModels()
    /**
     * This is assigned in onCreate before initViews runs, because every helper view reads it
     * during construction.
     */
    lateinit var binding: ChatBinding
    var titleBar: TalkTitleBar? = null
    var titleAvatar: TalkTitleAvatar? = null
    var recyclerView: TalkRecyclerView? = null
    var voiceInput: TalkVoiceInput? = null
    var suggest: TalkSuggest? = null
    var loadingView: ChatController? = null
    var speaker: TalkSpeaker? = null
    /**
     * The adapter is read through recyclerView on each access, so it is null until initViews has
     * built recyclerView.
     */
    val activeAdapter: ChatAdapter? get() = recyclerView?.adapter
    /**
     * This is assigned only in loadScenesViewData. If the intent yields no info it stays null, and
     * then every `talkFrom == 1` and `== 0` test fails, so the lifecycle methods take their final
     * else branch (chat count and timing reports).
     */
    var talkFromInfo: AiTalkFromInfo? = null
    var countDown: CountDownView? = null
    /**
     * checkTimeLimit sets this only for SubFrom.ReachTimeLimit. Once it is true, the next
     * checkTimeLimit call saves the messages and exits instead of opening the subscription page
     * again.
     */
    var timeLimitReached = false
    /**
     * This is true between onPause and the next onResume. While it is set, the play-state listener
     * treats every state as 3.
     */
    var paused = false

    /**
     * This owns the looper behind timingHandler and is quit in onDestroy.
     */
    var timingThread: HandlerThread? = null
    var timingHandler: Handler? = null

    /**
     * This is the main-thread handler for the 30-second suggest-card timer. onPause removes all of
     * its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reports 1 and then re-posts itself 60_000 ms later on the timing thread. For
     * example, a resume at t=0 sends 0, then 1 at 60 s and 120 s, and a pause at 150 s drops the
     * pending run and sends 2.
     */
    private val timingReporter = object : Runnable {
        override fun run() {
            viewModel.userTimingReport(1)
            timingHandler?.postDelayed(this, 60_000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false);
        binding = ChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The thread is started before its looper is read, because HandlerThread.getLooper returns
        // null for a thread that is not alive. The thread is kept in timingThread so that
        // onDestroy can quit it.
        timingHandler = HandlerThread("TimingReport").also { it.start() }.apply { timingThread = this }.run { Handler(this.looper) }

        // initViews must run before loadTalkInfo and loadScenesViewData. Those pass recyclerView's
        // adapter to TalkGreeting and add history messages to recyclerView.
        initViews(viewModel)
        initSpeaker()

        // Only a true value reacts. It calls checkTimeLimit with its default
        // SubFrom.ReachTimeLimit.
        viewModel.isUserRightsExpired.observe(this) {
            if (it) {
                checkTimeLimit()
            }
        }

        // The countdown view is created in initViews, so it exists by the time any value arrives
        // here.
        viewModel.countDown.observe(this) {
            countDown?.updateTime(it)
        }

        // A null result skips the voice setup and the scene loading, which leaves talkFromInfo
        // null.
        val info = viewModel.loadTalkInfo(intent)
        if (info != null) {
            // When the talk info has no voice name, the app's default voice is used.
            val voiceName = info.talkInfo?.voiceName ?: AiTalkAppInfo.getDefaultVoiceName()
            TtsManager.setVoice(voiceName)
            loadScenesViewData(info)
        }
        // The chat count is reported only when talkFrom is neither 1 nor 0, and that includes a
        // null talkFromInfo.
        if (talkFromInfo?.talkFrom == 1) {
        } else if (talkFromInfo?.talkFrom == 0) {

        } else {
            viewModel.userChatCntReport()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The buffer store is cleared so the view model no longer holds the anonymous store, which
        // references this activity's speaker and voice input.
        ChatTracker.release()
        viewModel.setChatBufferStore(null)
        viewModel.cancelAllCalls()
        // quitSafely lets messages that are already due finish and drops the delayed ones, so a
        // pending timingReporter run is discarded.
        this.timingThread?.quitSafely();
    }

    override fun onPause() {
        super.onPause()
        // Playback stops when the screen is left, and paused makes any later play-state callback
        // report state 3.
        stopPlay2()
        paused = true
        handler.removeCallbacksAndMessages(null)
        // The tutor name, when present, is handed to RobotSpeechManager on every pause.
        talkFromInfo?.talkInfo?.tutorName?.let { RobotSpeechManager.setTutor(it) };


        // This mirrors onResume. The countdown stops, the pending minute report is removed and
        // report 2 closes the timing span.
        if (talkFromInfo?.talkFrom == 1) {
        } else if (talkFromInfo?.talkFrom == 0) {

        } else {
            countDown?.stop()
            this.timingHandler?.removeCallbacksAndMessages(null)
            viewModel.userTimingReport(2)
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback stops again after a real pause, and clearing paused lets play-state callbacks
        // report true states again.
        if (paused) {
            stopPlay2()
            paused = false
        }

        // This branch reads the view model's talk info rather than talkFromInfo. Only talkFrom 2
        // starts the suggest-card timer: the first request fires after 30 s, then one every 30 s
        // until onPause clears the handler.
        when (viewModel.getTalkInfo()?.talkFrom) {
            0, 1 -> {
            }

            2 -> {
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        viewModel.requestSessionSuggestCardsByTimer()
                        // Clearing the handler before re-posting leaves at most one timer run
                        // queued, even if onResume posted an extra one.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(this, 30000)
                    }
                }, 30000)
            }
        }

        if (talkFromInfo?.talkFrom == 1) {
        } else if (talkFromInfo?.talkFrom == 0) {
        } else {
            // Report 0 opens a timing span. timingReporter then sends 1 each minute until onPause.
            viewModel.userTimingReport(0)
            this.timingHandler?.postDelayed(timingReporter, 60_000)
        }
    }

    // 拦截返回与关闭

    override fun onBackPressed() {
        // The back press never finishes directly. takeOverExit decides whether to hide
        // suggestions, show a dialog or save before closing.
        takeOverExit()
    }

    override fun finish() {
        // Overriding finish() sends every outside finish() call to takeOverExit. Code that really
        // closes the screen therefore calls super.finish(), because calling finish() would come
        // back here.
        takeOverExit()
    }

    /**
     * 自建 dlg
     */
    override fun onConfirm() {
        // The dialog's confirm action saves the chat messages and then finishes through
        // finishWithHistory.
        saveMessageAndExit()
    }

    override fun onCancel() {
        // Cancel skips saving the messages. For talkFrom 3 it still saves the score before
        // finishing.
        finishWithHistory()
    }

    /**
     * The guide flow starts, and super.finish() closes the screen without going through
     * takeOverExit.
     */
    override fun exitGuides() {
        AiTalkGuidesFlow8ActivityAiTalk.loadingConfig.start(this)
        // The main screen goes back to its home tab.
        EventDispatcher.getDefault().post(
            ChangeBottomNavigationEvent()
        )
        super.finish()
    }

    fun initViews(viewModel: TalkActivityViewModel) {
        // The title bar's exit button uses the same path as the back key.
        titleBar = TalkTitleBar(this, binding, viewModel, object : TalkTitleBar.OnExitListener {
            override fun onAction() = takeOverExit()
        })


        titleAvatar = TalkTitleAvatar(this, binding, viewModel)

        // Callbacks carry the id passed to ChatTracker.play and a numeric state. During a pause
        // every state is treated as 3.
        ChatTracker.setPlayStateListener { playId, playState ->
            val finalPlayState = if (paused) 3 else playState

            // When the suggestion text is the item playing, only the suggestion is stopped. Any
            // other id refreshes the whole list so message play icons update.
            if (playId == suggest?.suggestText) {
                suggest?.stopSuggestItem()
            } else {
                activeAdapter?.notifyDataSetChanged()
            }

            // The loading flag is true only while the state is 2.
            viewModel.loading.value = finalPlayState == 2

            // Ids that carry TalkSpeaker's prefix belong to streamed speaker playback. On state 2
            // sessionDetails becomes true. On 0 or 3 it becomes false and the speaker may play
            // what it has pending.
            if (TalkSpeaker.hasPrefix(playId)) {
                when (finalPlayState) {
                    2 -> viewModel.sessionDetails.postValue(true)
                    0, 3 -> {
                        viewModel.sessionDetails.postValue(false)
                        speaker?.playIfPending()
                    }
                }
            }
        }

        // The interceptor returns true when it handled a tap. It returns false for any item type
        // or view id it does not handle.
        recyclerView = TalkRecyclerView(
            this, binding, viewModel, object : TalkRecyclerView.TextClickInterceptor {
                override fun onTextClick(
                    textViewId: Int, message: Int, data: ChatItemData, adapter: ChatAdapter
                ): Boolean {
                    // TeacherMessage handles view id 2 (translate), 1 (play) and 5 (phrase
                    // practice). SpeakerMessage handles 1 (play) and 3 (correction).
                    return when (data) {
                        is TeacherMessage -> {
                            when (textViewId) {
                                2 -> {
                                    handleTranslateState(message, data, adapter)
                                    AiTalkAnalytics.onChatRoomPageBtnClick("MsgTransClk")
                                }

                                1 -> {
                                    // The message id string is the playId, so startPlayMessage can
                                    // compare it with ChatTracker's playing id.
                                    startPlayMessage(data.id.toString(), data.content.extra.text)
                                    AiTalkAnalytics.onChatRoomPageBtnClick("MsgAudioClk")
                                }

                                5 -> {
                                    AiTalkAnalytics.onChatRoomPageBtnClick("exerciseClk")
                                    ChattingPhraseActivityAiTalk.start(
                                        this@TalkActivityAiTalk,
                                        data.content.extra.text,
                                        viewModel.getTalkInfo()
                                    )
                                }

                                else -> return false
                            }
                            true
                        }

                        is SpeakerMessage -> {
                            when (textViewId) {
                                1 -> {
                                    startPlayMessage(data.id.toString(), data.content.extra.text)
                                }

                                3 -> {
                                    handleCorrectState(data, adapter)
                                }

                                else -> return false
                            }
                            true
                        }

                        // A suggest card opens a chat with its scene, or else its talker.
                        is SuggestCardMessage -> {
                            // Only view id 6 opens a card. A card without a payload is left to the
                            // adapter.
                            if (textViewId != 6) return false
                            val card = data.payload() ?: return false
                            val scene = card.scene
                            val talker = card.celebrity
                            // A scene wins over a celebrity when both are set. The card opens
                            // another instance of this activity, and a card with neither returns
                            // false.
                            val cardInfo = if (scene != null) TalkFromConvert.INSTANCE.fromHomeScenes(300, scene)
                            else if (talker != null) TalkFromConvert.INSTANCE.fromHomeTalker(400, talker)
                            else return false
                            start(this@TalkActivityAiTalk, cardInfo)
                            true
                        }

                        else -> {
                            false
                        }
                    }
                }
            })

        voiceInput = TalkVoiceInput(this, binding, viewModel)
        suggest = TalkSuggest(this, binding, viewModel)

        initCountDown()
    }

    private fun handleTranslateState(
        message: Int,
        data: TeacherMessage,
        adapter: ChatAdapter
    ) {
        // translateState drives the tap. 0 starts a streamed translation, 3 resets to 0 so the
        // next tap retries, and 4 toggles the expanded result. States 1 and 2 ignore taps while a
        // stream is running.
        when (data.content.extra.translateState) {
            0 -> {
                data.content.extra.translateState = 1
                adapter.updateItem(data) { old, new -> old.id == new.id }
                // This track object is passed to the request and compared in the callback, so
                // buffers belonging to any other track are dropped.
                val streamingTrack = StreamingTrack(3)
                viewModel.requestStreamWithCode(
                    data.content.extra.text,
                    "theme_language_chat_translation",
                    streamingTrack
                ) {
                    if (streamingTrack != it) {
                        return@requestStreamWithCode
                    }
                    // httpState 1 shows the partial text. 2 marks state 2 and shows the text only
                    // when parseChatMessage returns null. 3 settles the final state.
                    when (it.httpState) {
                        1 -> {
                            data.content.extra.translateState = 1
                            data.content.extra.translateResult = it.getText()
                            adapter.updateItem(data) { old, new -> old.id == new.id }
                        }

                        2 -> {
                            data.content.extra.translateState = 2
                            val result = viewModel.parseChatMessage(it.getText())
                            if (result == null) {
                                data.content.extra.translateResult = it.getText()
                                adapter.updateItem(data) { old, new -> old.id == new.id }
                            }
                        }

                        3 -> {
                            // A successful result that parses as a chat message shows the limit
                            // string, and one that does not parse shows the raw text, both in
                            // state 4. A risk trigger also shows the limit string. Any other
                            // failure sets state 3, which the next tap resets.
                            if (it.isSuccess()) {
                                val result = viewModel.parseChatMessage(it.getText())
                                if (result != null) {
                                    data.content.extra.translateResult =
                                        AppContextHolder.getString(R.string.translate_failed_limit)
                                    data.content.extra.translateState = 4
                                } else {
                                    data.content.extra.translateResult = it.getText()
                                    data.content.extra.translateState = 4
                                }
                            } else if (it.isRiskTrigger) {
                                data.content.extra.translateResult =
                                    AppContextHolder.getString(R.string.translate_failed_limit)
                                data.content.extra.translateState = 4
                            } else {
                                data.content.extra.translateState = 3
                            }
                            // The final result is always shown expanded. Any error code is then
                            // passed to handleStreamError.
                            data.content.extra.translateExpanded = true
                            adapter.updateItem(data) { old, new -> old.id == new.id }
                            handleStreamError(it)
                        }
                    }
                }
            }

            3 -> {
                data.content.extra.translateState = 0
                adapter.updateItem(data) { old, new -> old.id == new.id }
            }

            4 -> {
                data.content.extra.translateExpanded = !data.content.extra.translateExpanded
                adapter.updateItem(data) { old, new -> old.id == new.id }
            }
        }
    }


    private fun handleCorrectState(
        data: SpeakerMessage,
        adapter: ChatAdapter
    ) {
        // Only subscribers get corrections (no ServiceContract is registered for anyone else).
        if (!AiTalkAppInfo.isCurentUserSubscription()) return
        // This follows the same machine as translation. States 1 and 2 during the stream change
        // only the item fields without refreshing the adapter; the refresh comes with the final
        // state 3. For example, 0 → tap → 1 → success → 4 shows the result expanded, and the next
        // tap collapses it.
        when (data.content.extra.correctState) {
            0 -> {
                data.content.extra.correctState = 1
                adapter.updateItem(data) { old, new -> old.id == new.id }

                val text = data.content.extra.text
                // Track type 2 keeps this correction stream apart from translation (3) and speaker
                // buffers (1).
                val streamingTrack = StreamingTrack(2)
                viewModel.requestStreamWithCode(
                    text,
                    "theme_language_chat_correctly",
                    streamingTrack
                ) {
                    when (it.httpState) {
                        1 -> {
                            data.content.extra.correctState = 1
                        }

                        2 -> {
                            data.content.extra.correctState = 2
                        }

                        3 -> {
                            if (it.isSuccess()) {
                                data.content.extra.correctState = 4
                                data.content.extra.correctResult = it.getText()
                            } else {
                                data.content.extra.correctState = 3
                            }
                            data.content.extra.correctExpanded = true
                            adapter.updateItem(data) { old, new -> old.id == new.id }
                            handleStreamError(it)
                        }
                    }
                }
            }

            3 -> {
                data.content.extra.correctState = 0
                adapter.updateItem(data) { old, new -> old.id == new.id }
            }

            // Once a result exists, a tap only toggles whether it is expanded.
            4 -> {
                data.content.extra.correctExpanded = !data.content.extra.correctExpanded
                adapter.updateItem(data) { old, new -> old.id == new.id }
                AppLogger.log(
                    "tagChatActivity",
                    "handTranslateState() called with: data = $data, adapter = $adapter"
                )
            }
        }
    }

    /**
     * TalkHistory reports whether the list came from the database. Messages are always appended.
     * Only a fresh, non-empty list that ends with a TeacherMessage is read aloud, so a restored
     * conversation stays silent.
     */
    fun loadFromHistory(info: AiTalkFromInfo) {
        AppLogger.log("tagChatActivity", "begin loadFromHistory")
        val history = TalkHistory()
        history.loadHistoryMessage(this, viewModel, info) { fromDB, list ->
            AppLogger.log("tagChatActivity", "finish fromDB:$fromDB, $list")
            recyclerView?.addMessages(fromDB, list)
            if (!fromDB && list.isNotEmpty()) {
                (list.last() as? TeacherMessage)?.apply {
                    val playId = this.id.toString()
                    val msg = this.content.extra.text
                    startPlay(playId, msg)
                }
            }
        }
    }

    /***
     * 按来源加载场景布局
     */
    fun loadScenesViewData(info: AiTalkFromInfo) {
        // This sets up the avatar, tips and greeting observers for the source type, then loads the
        // messages.
        val talkFrom = info.talkFrom
        val talkInfo = info.talkInfo
        AppLogger.log("tagChatActivity", "loadScenesViewData from:$talkFrom, theme:${talkInfo?.themeCode}")
        // This must be set before showHelpTips, which reads talkFrom to skip the help tip for
        // source 1.
        talkFromInfo = info;
        showHelpTips()
        // tutorGender 1 picks one built-in avatar, and any other value, null included, picks the
        // other.
        if (talkInfo?.tutorGender == 1) binding.teacher.teachAvatar.setImageResource(R.drawable.image_avatar_theme_default)
        else binding.teacher.teachAvatar.setImageResource(R.drawable.image_avatar_theme_marvin)

        // Every source except 0 shows a ChatController created with 3. Only source 4 shows
        // tipsView. Sources 1, 2 and 4 report a page name to RobotSpeechManager.
        when (info.talkFrom) {
            0 -> {
                TalkGreeting(this, viewModel, recyclerView?.adapter)
                    .observeUserScoreLevel()
                    .observeUserFreeCount()
                binding.tipsView.visibility = View.GONE
            }

            1 -> {
                loadingView = ChatController(this, 3)
                loadingView?.show()
                TalkGreeting(this, viewModel, recyclerView?.adapter)
                    .observeUserScoreLevel()
                    .observeUserFreeCount()
                binding.tipsView.visibility = View.GONE
                binding.voiceInputLayout.voiceHelp.visibility = View.GONE
                RobotSpeechManager.reportPage("MePg")
            }

            2 -> {
                loadingView = ChatController(this, 3)
                loadingView?.show()
                TalkGreeting(this, viewModel, recyclerView?.adapter)
                    .observeGreetingToast()
                    .observeUserFreeCount()
                binding.tipsView.visibility = View.GONE
                RobotSpeechManager.reportPage("CharChat")
            }

            3 -> {
                loadingView = ChatController(this, 3)
                loadingView?.show()
                TalkGreeting(this, viewModel, recyclerView?.adapter)
                    .observeUserFreeCount()
                binding.tipsView.visibility = View.GONE
                // Source 3 loads the talk's video image URL into the avatar view with a
                // cross-fade, using a request scaled to 0.1 as its thumbnail.
                val thumbnailRequest = Glide.with(binding.teacher.teachAvatar)
                    .asDrawable()
                    .sizeMultiplier(0.1f)
                Glide.with(binding.teacher.teachVideo)
                    .load(talkInfo?.videoImgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(thumbnailRequest)
                    .into(binding.teacher.teachAvatar)
            }

            4 -> {
                loadingView = ChatController(this, 3)
                loadingView?.show()
                TalkGreeting(this, viewModel, recyclerView?.adapter)
                    .observeUserFreeCount()
                binding.tipsView.visibility = View.VISIBLE
                RobotSpeechManager.reportPage("SceChat")
            }
        }
        // History loads for every talkFrom value, including values outside 0 to 4.
        loadFromHistory(info)

        // The teacher hint stays visible only while the guide feature flag is on.
        if (!FeatureFlags.isFeatureGuideEnable()) {
            binding.teacher.teacherHint.visibility = View.GONE
        }
    }

    /**
     * 点击的是正在跟踪的消息时按播放状态开始或停止，否则直接开始播放
     */
    fun startPlayMessage(playId: String, msg: String) {
        // Stripping the prefix lets a tap on message 42 match a streamed playback tracked as the
        // prefixed "42". When it matches, state 2 stops playback, 0 or 3 plays again, and any
        // other state does nothing.
        if (playId == TalkSpeaker.stripPrefix(ChatTracker.playingId)) {
            when (ChatTracker.playState) {
                0, 3 -> startPlay(playId, msg)
                2 -> stopPlay2()
            }
        } else {
            startPlay(playId, msg)
        }
    }


    /**
     * The first call opens the subscription page. Only ReachTimeLimit sets the flag, so other
     * SubFrom values can open the page again and again. After the flag is set, any call saves the
     * messages and exits, whatever its SubFrom.
     */
    fun checkTimeLimit(from: SubFrom = SubFrom.ReachTimeLimit) {
        if (!timeLimitReached) {
            if (from == SubFrom.ReachTimeLimit) timeLimitReached = true
            val subRouter = ServiceLocator.get(SubRouter::class.java)
            // With no SubRouter registered nothing opens, although the flag may already be set.
            subRouter?.openSubPage(this, from)
        } else {
            saveMessageAndExit()
        }
    }

    /**
     * This always opens the page and never touches timeLimitReached.
     */
    fun showTimeLimitDialog() {
        val subRouter = ServiceLocator.get(SubRouter::class.java)
        subRouter?.openSubPage(this, SubFrom.ReachTimeLimit)
    }

    /**
     * 展示聊天页引导
     */
    private fun showHelpTips() {
        // When the shared-prefs flag is set, all three tips are marked as seen and none is shown.
        // Otherwise the first unseen tip is shown, in this order: voice input, help, exit. Each
        // tip's onShow marks its key and calls showHelpTips again, which chains to the next unseen
        // tip.
        if (AiTalkRepository.useSharePrefs().getBoolean("SP_KEY_SHOW_HELP_TIPS", false)) {
            AiTalkRepository.globalPrefs().putBoolean("SP_KEY_SHOW_HELP_EXIT_TIPS", true)
            AiTalkRepository.globalPrefs().putBoolean("SP_KEY_SHOW_HELP_VOICE_INPUT_TIPS", true)
            AiTalkRepository.globalPrefs().putBoolean("SP_KEY_SHOW_HELP_HELP_TIPS", true)
            return
        }
        if (!AiTalkRepository.globalPrefs().getBoolean("SP_KEY_SHOW_HELP_VOICE_INPUT_TIPS")) {
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        super.onShow(popupView)
                        AiTalkRepository.globalPrefs().putBoolean("SP_KEY_SHOW_HELP_VOICE_INPUT_TIPS", true)
                        showHelpTips()
                    }
                })
                .offsetX(-AppUtils.dpToPx(applicationContext, 32f))
                .offsetY(-AppUtils.dpToPx(applicationContext, 10f))
                .atView(binding.voiceInputLayout.ivStartRecord)
                .autoDismiss(true)
                .asCustom(VoiceInputTipsDialog(this)).show()
        } else if (!AiTalkRepository.globalPrefs().getBoolean("SP_KEY_SHOW_HELP_HELP_TIPS") && talkFromInfo?.talkFrom != 1) {
            // The help tip is skipped for source 1, whose voiceHelp button loadScenesViewData
            // hides.
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .hasStatusBar(false).setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        super.onShow(popupView)
                        AiTalkRepository.globalPrefs().putBoolean("SP_KEY_SHOW_HELP_HELP_TIPS", true)
                        showHelpTips()
                    }
                })
                .offsetY(-AppUtils.dpToPx(applicationContext, 10f))
                .offsetX(-AppUtils.dpToPx(applicationContext, 34f))
                .atView(binding.voiceInputLayout.voiceHelp)
                .autoDismiss(true)
                .asCustom(HelpTipsRightDialog(this)).show()
        } else if (!AiTalkRepository.globalPrefs().getBoolean("SP_KEY_SHOW_HELP_EXIT_TIPS")) {
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        super.onShow(popupView)
                        AiTalkRepository.globalPrefs().putBoolean("SP_KEY_SHOW_HELP_EXIT_TIPS", true)
                        showHelpTips()
                    }
                })
                .offsetX(AppUtils.dpToPx(applicationContext, 10f))
                .atView(binding.titleLayout.exitButton)
                .autoDismiss(true).asCustom(ExitTipsDialog(this)).show()
        }
    }

    /**
     * super.finish() is used so the exit does not loop back through takeOverExit. Only talkFrom 3
     * waits for the score to save before closing.
     */
    private fun finishWithHistory() {
        when (viewModel.getTalkInfo()?.talkFrom) {
            0, 1, 2, 4 -> {
                super.finish()
            }

            3 -> {
                TalkHistory().saveTalkScore(this, viewModel) {
                    super.finish()
                }
            }

            else -> {
                super.finish()
            }
        }
    }

    /**
     * Messages are saved from the current adapter, and closing waits for that callback. For
     * talkFrom 3 the score is then saved too.
     */
    fun saveMessageAndExit() {
        val history = TalkHistory()
        history.saveHistoryMessage(this, viewModel.getTalkInfo(), recyclerView?.adapter) {
            finishWithHistory()
        }
    }

    /**
     * Cache is on by default. The streamed speaker path passes false.
     */
    fun startPlay(playId: String, msg: String, cacheEnable: Boolean = true) {
        AppLogger.log("tagChatActivity", "startPlay playId:$playId, msg:$msg  cacheEnable:$cacheEnable")
        ChatTracker.play(playId, msg, cacheEnable)
    }

    fun stopPlay2() {
        AppLogger.log("TalkPlayManager", "activity stopPlay()")
        ChatTracker.stopPlay()
    }

    fun stopSuggest() {
        suggest?.showSceneSuggests()
    }

    fun initSpeaker() {
        speaker = TalkSpeaker(this, viewModel)
        // The speaker follows this activity's lifecycle from the moment it is created.
        lifecycle.addObserver(speaker!!)

        // Each buffer is cast to StreamingBuffer, so a buffer of any other type, or null, throws.
        // Only buffers whose trackId matches and whose track type is 1 reach the speaker. Voice
        // help is enabled only while bufferingState is 3.
        viewModel.setChatBufferStore(object : ChatBufferStore {
            override fun onBuffer(trackId: Long, buffer: Any?) {
                val streamingBuffer = buffer as StreamingBuffer
                if (streamingBuffer.trackId == trackId) {
                    if (streamingBuffer.streamingTrack.type == 1) {
                        AppLogger.log("testRecivieMsg", streamingBuffer.toString())
                        speaker?.handleStreamingBuffer(streamingBuffer)
                        if (streamingBuffer.streamingTrack.type == 1) {
                            voiceInput?.setVoiceHelpEnable(streamingBuffer.bufferingState == 3)
                        }
                    }
                }
            }
        })
        // Observed with this activity's lifecycle. Token state 1 stops playback;
        // states 3 and 4 are ignored.
        viewModel.tokenState.observe(this) {
            when (it) {
                4, 3 -> {
                }

                1 -> stopPlay2()
            }
        }
    }

    fun handleStreamError(streamingTrack: StreamingTrack) {
        // Only error code 9011 reacts here, by calling checkTimeLimit with its default source.
        // Every other code is ignored.
        if (streamingTrack.errorCode == 9011) {
            checkTimeLimit()
        }
    }

    fun initCountDown() {
        // The countdown view wraps llCountDown and passes its own SubFrom to checkTimeLimit. Its
        // time is updated from viewModel.countDown in onCreate.
        countDown = binding.llCountDown.let { CountDownView(it) { from -> checkTimeLimit(from) } }
    }

    companion object {
        /**
         * A null info starts nothing. A null leaningId is still put into the intent as an extra,
         * and the launch is logged with the info serialized to JSON.
         */
        fun start(context: Context, info: AiTalkFromInfo?, leaningId: Long? = null) {
            if (info == null) return
            val intent = Intent(context, TalkActivityAiTalk::class.java)
            intent.putExtra("EXTRA_TALK_INFO", info)
            intent.putExtra("EXTRA_SCENE_LEANING_ID", leaningId)
            context.startActivity(intent)
            AppLogger.log("tagChatActivity", "startActivity  leaningId:$leaningId, themeInfo:${JsonUtils.toJson(info)}", true)
        }
    }

    /**
     * The text is played under the prefixed id of the last TeacherMessage with cache off, so
     * ChatTracker callbacks route it to the speaker branch. If the last item is not a
     * TeacherMessage nothing plays, and an empty list makes last() throw.
     */
    fun startPlayStreamSpeakerMessage2(it: String) {
        AppLogger.log("TalkPlayManager", "activity startPlayStreamSpeakerMessage() it = $it")

        activeAdapter?.run {
            val list = getItems()
            (list?.last() as? TeacherMessage)?.apply {
                val playId = TalkSpeaker.addPrefix(this.id.toString())
                startPlay(playId, it, false)
            }
        }
    }

    fun takeOverExit() {
        // 防抖
        if (ClickUtils.isFastClick()) return

        // A visible suggestion panel consumes the exit request, so the first back press only hides
        // it.
        if (suggest?.isSuggestVisible() == true) {
            suggest?.hideSuggest()
            return
        }

        AppLogger.debug("tagChatActivity", "takeOverExit")
        // Session shutdown is requested on every path that reaches here, before the source decides
        // how to close. talkFrom 0 opens the guide flow. Sources 2 to 4 ask for confirmation only
        // while quota remains; otherwise, for talkFrom 3, the score is saved and the screen
        // closes.
        viewModel.requestSessionShutdown()
        when (viewModel.getTalkInfo()?.talkFrom) {
            0 -> {
                AiTalkGuidesFlow8ActivityAiTalk.loadingConfig.start(this)
                super.finish()
            }

            1 -> {
                super.finish()
            }

            2, 3, 4 -> {
                if (viewModel.hasRemainingQuota()) {
                    FlowingDialog.show(supportFragmentManager)
                } else {
                    finishWithHistory()
                }
            }

            else -> {
                super.finish()
            }
        }
    }

    fun hideSuggest() {
        suggest?.hideSuggest()
    }

    /**
     * The send button ended a recording. Its text comes back through the recognizer's result,
     * which sends it; what is still being read aloud stops.
     */
    fun sendVoiceInput() {
        stopPlay2()
    }

    fun setVoiceInputEnabled(enabled: Boolean) {
        // This only toggles the voice help control; the buffer store also sets it from
        // bufferingState.
        voiceInput?.setVoiceHelpEnable(enabled)
    }
}
