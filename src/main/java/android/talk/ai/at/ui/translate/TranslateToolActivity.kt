/*
 * Runs a two-sided spoken translation screen: each mic button starts continuous recognition from
 * the default microphone and translates that side's language into a script subtag of the other
 * side's language. Speech SDK events become chat entities sent through messageHandler, so
 * translationChatMessages and the adapter change only on the main thread; finished translations
 * are also saved through the view model. Starting, changing languages, timing out or leaving the
 * screen calls stopRecognizing, which parks the recognizer and configs in disposables under the
 * session id to be closed on an IO coroutine. Session stop and cancel events dispose by id and
 * reset the record controls.
 */
package android.talk.ai.at.ui.translate

import databinding.ActivityTranslateToolBinding
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.dialog.TranslateLanguageDialog
import android.talk.ai.at.ui.settings.setting.model.LangInfo
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.analytics.AiTalkAnalytics
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.widget.base.GeniusBaseActivity
import android.talk.ai.widget.dialog.CommonDialog
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.BasePopupView
import com.microsoft.cognitiveservices.speech.SessionEventArgs
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import com.microsoft.cognitiveservices.speech.translation.SpeechTranslationConfig
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionCanceledEventArgs
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

class TranslateToolActivity : GeniusBaseActivity() {

    /**
     * TranslateAdapter is built over this same list in initView. Every mutation below happens on
     * the main thread, through messageHandler or the messages observer, and is followed by the
     * matching adapter notify call.
     */
    private val translationChatMessages: MutableList<LanguageChatEntity> =
        Collections.synchronizedList(mutableListOf<LanguageChatEntity>())
    private lateinit var binding: ActivityTranslateToolBinding
    /**
     * Filled in initData before any lookup. Every lookup helper calls first on it, so a tag
     * missing from this list throws NoSuchElementException.
     */
    private val languageList = ArrayList<LangInfo>()
    private lateinit var viewModel: TranslateToolViewModel

    /**
     * The live recognizer and its configs. stopRecognizing hands them to disposables and sets all
     * three back to null, so the next start always builds new ones.
     */
    private var recognizer: TranslationRecognizer? = null
    private var speechConfig: SpeechTranslationConfig? = null
    private var audioConfig: AudioConfig? = null
    private var adapter: TranslateAdapter? = null
    /**
     * The last language popup, dismissed before another one is shown.
     */
    private var popupView: BasePopupView? = null
    /**
     * Region tags used as defaults when the preferences hold nothing. loadLanguagePrefs may
     * replace them, and the language dialogs change them.
     */
    private var leftLang = "en-US"
    private var rightLang = "zh-CN"

    /**
     * Written by onSessionStarted on an SDK event thread and read on the main thread, hence
     * Volatile. It holds the last started session, and disposeSession compares against it to
     * decide whether the record view resets.
     */
    @Volatile
    private var sessionId = ""


    /**
     * Set by the mic handlers before recognition starts, and read from the event callbacks to pick
     * which side a bubble belongs to.
     */
    var recordPosition = RecordPosition.LEFT

    /**
     * Maps a session id to resources waiting to be closed. It is synchronized because entries are
     * added on the main thread and removed from canceled and stopped callbacks.
     */
    private val  disposables = Collections.synchronizedMap(mutableMapOf<String, DisposableResources>())
    /**
     * Holds at most one pending stopOnTimeout, because resetTimeout clears every callback before
     * posting a new one.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Bridges recognizer threads to the UI. Each Message carries a LanguageChatEntity in obj, and
     * handleMessage runs on the main looper, so addChatMessage can touch the list, the adapter and
     * the views.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            addChatMessage(msg.obj as LanguageChatEntity)
        }
    }



    companion object {
        private const val TAG = "TranslateToolActivity"

        /**
         * Starts the screen with no extras, since the language pair comes back from preferences.
         */
        fun start2(context: Context) =
            context.startActivity(Intent(context, TranslateToolActivity::class.java))
    }

    /**
     * The side whose mic started the current session; the add-message helpers map it to a bubble
     * type.
     */
    enum class RecordPosition {
        LEFT, RIGHT
    }

    /**
     * initData must run before initView, because initView reads the language list and the
     * preferences loaded there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarMode(this, false)
        binding = ActivityTranslateToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // disposeSession removes entries from the map, so iterate over a copy of the keys
        for (key in synchronized(disposables) { disposables.keys.toList() }) {
            disposeSession(key)
        }
        disposables.clear()
    }

    /**
     * Runs from stopRecognizing, for session-stopped and canceled events, and from onDestroy. It removes the entry
     * first, so a second stop or cancel for the same id finds nothing and closes nothing twice.
     */
    private fun disposeSession(id: String) {
        Log.d(TAG, "disposeSessionResource: $id $sessionId")
        val res = disposables.remove(id)
        if (res != null) {
            // Closing waits on the stop future, so the recognizer is not closed while
            // stopContinuousRecognitionAsync is still running. get blocks, which is why this runs
            // on Dispatchers.IO. The recognizer closes before the configs it was built from.
            CoroutineScope(Dispatchers.IO).launch {
                res.result.get()
                res.recognizer.close()
                res.config.close()
                res.audioConfig.close()
            }
        }
        // Only the latest session drives the UI. Disposing an older session's resources, or a late
        // event for one, leaves the record controls alone.
        if (sessionId == id)
            onSessionEnd()
    }

    override fun onResume() {
        super.onResume()
        AiTalkAnalytics.onTranslatePageShow()
    }

    /**
     * Leaving the screen ends any live session. The parked resources close in the background, and
     * the record view resets through onSessionEnd.
     */
    override fun onStop() {
        super.onStop()
        stopRecognizing()
    }

    /**
     * The source is the full left region tag and the target is the right language's script subtag,
     * which also becomes the key read from result.translations.
     */
    private fun onLeftRecordStart(it: View) {
        recordPosition = RecordPosition.LEFT
        val sub1 = leftLang
        val sub2 = findScriptSubtag(rightLang)
        startRecognizing(sub1, sub2)
        binding.layoutEmpty.visibility = View.GONE
        animateViewScale(binding.clRecordContainer, false)
        animateViewScale(binding.clStartRecordTouchDelegate, true)
        AiTalkAnalytics.onTranslateLeftRecordBtnClick()
    }

    /**
     * Mirrors the left handler with the sides swapped. The record buttons shrink away and the stop
     * control grows in.
     */
    private fun onRightRecordStart(it: View) {
        recordPosition = RecordPosition.RIGHT
        val sub1 = rightLang
        val sub2 = findScriptSubtag(leftLang)
        startRecognizing(sub1, sub2)
        binding.layoutEmpty.visibility = View.GONE
        animateViewScale(binding.clRecordContainer, false)
        animateViewScale(binding.clStartRecordTouchDelegate, true)
        AiTalkAnalytics.onTranslateRightRecordBtnClick()
    }

    /**
     * A manual stop drops an unfinished bubble at once instead of waiting for the session events,
     * then swaps the controls back.
     */
    private fun onStopClick(it: View) {
        stopRecognizing()
        removeRecognizingMessage()
        animateViewScale(binding.clRecordContainer, true)
        animateViewScale(binding.clStartRecordTouchDelegate, false)
    }

    /**
     * Reached through onSessionEnd's post, so it runs on the main thread after a session stops, is
     * canceled or times out.
     */
    private fun resetRecordView() {
        animateViewScale(binding.clRecordContainer, true)
        animateViewScale(binding.clStartRecordTouchDelegate, false)
        removeRecognizingMessage()
    }

    private fun animateViewScale(view: View, visible: Boolean) {
        // setListener replaces the listener on the view's shared ViewPropertyAnimator, so each
        // call installs its own visibility rule.
        view.clearAnimation()
        // A view being shown turns VISIBLE when growing starts. A view being hidden turns
        // INVISIBLE only after it has shrunk to 0 over 300 ms, and it keeps its layout space.
        if (visible) {
            view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setListener(object : EmptyAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        view.visibility = View.VISIBLE
                    }
                })
                .setDuration(300L)
                .start()
        } else {
            view.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setListener(object : EmptyAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.INVISIBLE
                    }
                })
                .setDuration(300L)
                .start()
        }
    }

    /**
     * Removes the last message if it is still being recognized, and shows the empty view when no message is left.
     */
    private fun removeRecognizingMessage() {
        val lastMessage =
            if (translationChatMessages.isNotEmpty()) translationChatMessages.last() else null
        if (lastMessage != null && lastMessage.status != TranslateChatMessageStatus.TRANSLATED) {
            translationChatMessages.remove(lastMessage)
            // Example: with five messages and an unfinished last one, removing it leaves size 4,
            // which is exactly the removed item's index.
            adapter?.notifyItemRemoved(translationChatMessages.size)
        }
        if (translationChatMessages.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
        }
    }


    private fun onClearClick(view: View) {
        // Recognition stops before the dialog, so no new bubble arrives while the history is
        // cleared. launchWhenResumed holds the dialog until the activity is resumed.
        stopRecognizing()
        lifecycleScope.launchWhenResumed {
            CommonDialog.show(
                supportFragmentManager,
                CommonDialog.CommonDialogInfo(
                    title = getString(StringRes.clear_history),
                    content = getString(StringRes.clear_history_content),
                    leftBtn = getString(StringRes.clear),
                    rightBtn = getString(StringRes.cancel)
                ),
                object : CommonDialog.DialogCallback {
                    override fun onConfirm() {
                        // Deletes the stored history for the current user. The on-screen list is
                        // cleared only by the messages observer, when it receives an empty list.
                        viewModel.clearTranslateChatMessages(
                            this@TranslateToolActivity,
                            userId = AiTalkAppInfo.getAITalkUserId()
                        )
                    }
                }
            )
        }
    }

    /**
     * Notes: 开始识别，会停止上一次的识别
     */
    private fun startRecognizing(sub1: String, sub2: String) {
        Log.d(TAG, "startRecognizing: $sub1 $sub2")
        stopRecognizing()
        // A fresh config is built on every start. startRecognition then opens the microphone and
        // stores the new recognizer.
        speechConfig = createSpeechConfig(sub1, sub2)
        startRecognition(speechConfig!!)
    }

    private fun stopRecognizing() {
        // Null when nothing is running. In that case nothing is parked and the fields are simply
        // cleared.
        val future = recognizer?.stopContinuousRecognitionAsync()
        val recognizer = this.recognizer
        val config = this.speechConfig
        val audioConfig = this.audioConfig
        if (future != null && recognizer != null && config != null && audioConfig != null) {
            // Resources are parked under the current sessionId and handed to disposeSession right
            // away, which closes them once the stop call finishes. An entry is stored only when
            // all four objects exist.
            disposables[sessionId] = DisposableResources(
                future,
                recognizer,
                config,
                audioConfig
            )
            disposeSession(sessionId)
        }
        this.recognizer = null
        this.speechConfig = null
        this.audioConfig = null
    }

    private fun createSpeechConfig(fromLang: String, toLang: String): SpeechTranslationConfig {
        // The key and region come from AiTalkAppInfo. A single target language is added, which
        // startRecognition reads back with targetLanguages.first(), and dictation mode is turned
        // on.
        return SpeechTranslationConfig.fromSubscription(
            AiTalkAppInfo.getMircoSoftSpeechSubscriptionKey(),
            AiTalkAppInfo.getMircoSoftSpeechRegion()
        )
            .apply {
                speechRecognitionLanguage = fromLang
                addTargetLanguage(toLang)
                enableDictation()
            }
    }

    private fun findScriptSubtag(regionOrSub2: String): String {
        return languageList.first { it.langRegionSubtags == regionOrSub2 }.langScriptSubtags
    }

    private fun getLangDesc(regionOrSub1: String): String {
        return languageList.first { it.langRegionSubtags == regionOrSub1 }.desc
    }

    private fun getLangName(regionOrSub1: String): String {
        return languageList.first { it.langRegionSubtags == regionOrSub1 }.name
    }

    private fun getLangSubtag(regionOrSub: String): String {
        return languageList.first { it.langRegionSubtags == regionOrSub }.langSubtag
    }

    /**
     * Looks up a string resource by a name built from the subtag, such as tap_mic_to_speak_ja for
     * ja. getIdentifier returns 0 when no such resource exists, and that case and any exception
     * both fall back to the English text.
     */
    private fun getTapToSpeakText(sub: String): String {
        return try {
            val resId =
                resources.getIdentifier("tap_mic_to_speak_$sub", "string", this.packageName)
            if (resId != 0) {
                getString(resId)
            } else {
                getString(StringRes.tap_mic_to_speak_en)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            getString(StringRes.tap_mic_to_speak_en)
        }
    }

    /**
     * Returns the text before the first hyphen: zh-CN gives zh, and a tag with no hyphen comes
     * back whole.
     */
    private fun getLanguageCode(region: String): String {
        return region.split("-")[0]
    }

    /**
     * Uses the same lookup scheme as getTapToSpeakText, with names like listening_zh and an
     * English fallback.
     */
    private fun getListeningText(sub: String): String {
        return try {
            val resId =
                resources.getIdentifier("listening_$sub", "string", this.packageName)
            if (resId != 0) {
                getString(resId)
            } else {
                getString(StringRes.listening_en)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            getString(StringRes.listening_en)
        }
    }

    /**
     * Reached only through messageHandler on the main thread. A still-recognizing last bubble is
     * replaced, so each session shows one live bubble that is updated in place until it becomes
     * the translated message.
     */
    private fun addChatMessage(chatMessage: LanguageChatEntity) {
        binding.layoutEmpty.visibility = View.GONE
        //如果最后一个消息是正在录音中状态，就移除
        val lastMessage =
            if (translationChatMessages.isNotEmpty()) translationChatMessages?.last() else null
        var shouldInsert = false
        if (lastMessage != null && lastMessage.status != TranslateChatMessageStatus.TRANSLATED) {
            translationChatMessages.remove(lastMessage)
            shouldInsert = true
        }

        translationChatMessages.add(chatMessage)
        val position = translationChatMessages.size - 1
        // Replacing keeps the size, so the last index changed. Example: three messages with the
        // last one RECOGNIZING; removing and adding leaves size 3, and position 2 is reported as
        // changed.
        if (shouldInsert) {
            adapter?.notifyItemChanged(position)
        } else {
            adapter?.notifyItemInserted(position)
        }
        binding.rvChat.smoothScrollToPosition(position)
        // Only finished translations are persisted and reveal the clear button. Listening and
        // partial bubbles exist on screen only.
        if (chatMessage.status == TranslateChatMessageStatus.TRANSLATED) {
            binding.ivClear.visibility = View.VISIBLE
            viewModel.insertNewTranslateChatMessage(
                this,
                AiTalkAppInfo.getAITalkUserId(),
                chatMessage
            )
        }
    }

    private fun initData() {
        viewModel = ViewModelProvider(this)[TranslateToolViewModel::class.java]
        languageList.add(LangInfo("zh-CN", "中文", "🇨🇳 中文", "zh", "zh-Hans"))
        languageList.add(LangInfo("en-US", "English", "🇬🇧 英语", "en", "en"))
        languageList.add(LangInfo("ja-JP", "日本", "🇯🇵 日语", "ja", "ja"))
        languageList.add(LangInfo("de-DE", "Deutsch", "🇩🇪 德语", "de", "de"))
        languageList.add(LangInfo("ru-RU", "Русский", "🇷🇺 俄语", "ru", "ru"))
        languageList.add(LangInfo("fr-FR", "Français", "🇫🇷 法语", "fr", "fr"))
        languageList.add(LangInfo("es-ES", "Español", "🇪🇸 西班牙语", "es", "es"))
        languageList.add(LangInfo("ko-KR", "한국인", "🇰🇷 韩语", "ko", "ko"))
        // Saved tags must be among the entries above, or the lookups in initView throw.
        loadLanguagePrefs()
        viewModel.loadTranslateChatMessages(this, AiTalkAppInfo.getAITalkUserId())
        // A non-empty emission appends the loaded history and scrolls to its end. An empty one
        // removes every bubble, reports the old count to the adapter and shows the empty view.
        viewModel.messages.observe(this) {
            if (it != null) {
                if (it.isNotEmpty()) {
                    binding.layoutEmpty.visibility = View.GONE
                    binding.ivClear.visibility = View.VISIBLE
                    translationChatMessages.addAll(it)
                    adapter?.notifyItemRangeInserted(0, it.size)
                    binding.rvChat.scrollToPosition(translationChatMessages.size - 1)
                } else {
                    val count = translationChatMessages.size
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.ivClear.visibility = View.GONE
                    translationChatMessages.clear()
                    adapter?.notifyItemRangeRemoved(0, count)
                }
            }
        }
    }

    private fun loadLanguagePrefs() {
        // The keys match those written by the language change handlers, and the current values act
        // as defaults.
        leftLang = AiTalkRepository.useSharePrefs().getString("KEY_CURRENT_LANG_LEFT", leftLang)
        rightLang = AiTalkRepository.useSharePrefs().getString("KEY_CURRENT_LANG_RIGHT", rightLang)
    }

    private fun initView() {
        binding.tvLeftLangDesc.text = getLangDesc(leftLang)
        binding.tvRightLangDesc.text = getLangDesc(rightLang)
        binding.tvLeftLangName.text = getLangName(leftLang)
        binding.tvRightLangName.text = getLangName(rightLang)
        binding.tvLeftTapToSpeak.text = getTapToSpeakText(getLangSubtag(leftLang))
        binding.tvRightTapToSpeak.text = getTapToSpeakText(getLangSubtag(rightLang))
        binding.ivClear.setOnClickListener(this::onClearClick)
        binding.ivBack.setOnClickListener { finish() }
        binding.llLeftLang.setOnClickListener(this::onLeftLangClick)
        binding.llRightLang.setOnClickListener(this::onRightLangClick)
        binding.ivLeftRecord.setOnClickListener(this::onLeftRecordStart)
        binding.ivRightRecord.setOnClickListener(this::onRightRecordStart)
        binding.clStartRecordTouchDelegate.setOnClickListener(this::onStopClick)
        // The adapter wraps translationChatMessages itself, so editing the list and sending notify
        // calls is all it needs.
        adapter = TranslateAdapter(translationChatMessages)
        binding.rvChat.adapter = adapter
    }


    private fun onLeftLangClick(it: View) {
        // Any open language popup is dismissed before a new one anchors to the tapped view. The
        // dialog also receives the other side's tag.
        popupView?.dismiss()
        popupView = XPopup.Builder(this)
            .hasShadowBg(false)
            .atView(it)
            .asCustom(
                TranslateLanguageDialog(
                    context = this,
                    languageList = languageList,
                    selectedLanguage = leftLang, // 当前选中的语言，例如 "zh-CN"
                    otherSelectedLanguage = rightLang,
                    listener = ::onLeftLangChanged
                )
            ).show()
    }

    private fun onRightLangClick(it: View) {
        popupView?.dismiss()
        popupView = XPopup.Builder(this)
            .hasShadowBg(false)
            .atView(it)
            .asCustom(
                TranslateLanguageDialog(
                    context = this,
                    languageList = languageList,
                    selectedLanguage = rightLang, // 当前选中的语言，例如 "zh-CN"
                    otherSelectedLanguage = leftLang,
                    listener = ::onRightLangChanged
                )
            ).show()
    }

    private fun onLeftLangChanged(lang: LangInfo) {
        // The running session was set up for the old pair, so it is stopped before the tag
        // changes. The new pair applies from the next mic tap.
        stopRecognizing()
        leftLang = lang.langRegionSubtags
        binding.tvLeftLangDesc.text = getLangDesc(leftLang)
        binding.tvLeftLangName.text = getLangName(leftLang)
        binding.tvLeftTapToSpeak.text = getTapToSpeakText(getLangSubtag(leftLang))
        // Saved under the key that loadLanguagePrefs reads, so the choice survives restarts.
        AiTalkRepository.useSharePrefs().putString("KEY_CURRENT_LANG_LEFT", leftLang)
        AiTalkAnalytics.onTranslateLeftLangChanged(lang.name)
    }

    private fun onRightLangChanged(lang: LangInfo) {
        stopRecognizing()
        rightLang = lang.langRegionSubtags
        binding.tvRightLangDesc.text = getLangDesc(rightLang)
        binding.tvRightLangName.text = getLangName(rightLang)
        binding.tvRightTapToSpeak.text = getTapToSpeakText(getLangSubtag(rightLang))
        AiTalkRepository.useSharePrefs().putString("KEY_CURRENT_LANG_RIGHT", rightLang)
        AiTalkAnalytics.onTranslateRightLangChanged(lang.name)
    }

    /**
     * Runs on an SDK event thread for partial results. Blank source text is ignored and leaves the
     * timer counting down. Non-blank text extends the 5000 ms deadline even while the translation
     * is still blank, and only a non-blank translation updates the live bubble.
     */
    private fun onRecognizing(
        toLang: String,
        fromLang: String,
        o: Any,
        event: TranslationRecognitionEventArgs
    ) {
        val text = event.result.text
        val translation = event.result.translations[toLang]
        Log.d(TAG, "recognizeFromMicrophone recognizing: $text")
        Log.d(TAG, "recognizeFromMicrophone recognizing: $translation")
        if (text.isNullOrBlank()) {
            return
        }
        resetTimeout()
        if (!translation.isNullOrBlank()) {
            addRecognizingMessage(recordPosition, text, translation, fromLang, toLang)
        }
    }

    /**
     * Handles the final result for one utterance with the same filtering as onRecognizing, but the
     * bubble is built as TRANSLATED, which addChatMessage keeps and persists. Continuous
     * recognition keeps running, so the next utterance starts a new bubble.
     */
    private fun onRecognized(
        toLang: String,
        fromLang: String,
        o: Any,
        event: TranslationRecognitionEventArgs
    ) {
        val text = event.result.text
        val translation = event.result.translations[toLang]
        Log.d(TAG, "recognizeFromMicrophone recognized: $text")
        Log.d(TAG, "recognizeFromMicrophone recognized: $translation")
        if (text.isNullOrBlank()) {
            return
        }
        resetTimeout()
        if (!translation.isNullOrBlank()) {
            addTranslatedMessage(recordPosition, text, translation, fromLang, toLang)
        }
    }

    /**
     * Disposes by the event's session id, which also resets the view when that is the current
     * session, then reports the error code.
     */
    private fun onRecognitionCanceled(
        o: Any,
        event: TranslationRecognitionCanceledEventArgs
    ) {
        Log.d(TAG, "recognizeFromMicrophone canceled: ${event.errorDetails}")
        val sessionId = event.sessionId
        disposeSession(sessionId)
        AiTalkAnalytics.onTranslateMessageFail(event.errorCode.toString())
    }

    /**
     * Records the new session id, starts the silence timer and queues a listening placeholder.
     */
    private fun onSessionStarted(fromLang: String, toLang: String, o: Any, event: SessionEventArgs) {
        Log.d(TAG, "recognizeFromMicrophone sessionStarted: ${event.sessionId}")
        val sessionId = event.sessionId
        this.sessionId = sessionId
        restartTimeout()
        addSessionStartMessage(fromLang, toLang, recordPosition)
    }
    /**
     * When stopRecognizing has already disposed this id, the map holds no entry, and only the view
     * reset can still run.
     */
    private fun onSessionStopped(o: Any, event: SessionEventArgs) {
        Log.d(TAG, "recognizeFromMicrophone sessionStopped: ${event.sessionId}")
        val sessionId = event.sessionId
        disposeSession(sessionId)
    }

    private fun addSessionStartMessage(fromLang: String, toLang: String, position: RecordPosition) {
        // listening placeholder: 3 on the left, 4 on the right
        val messageType = if (position == RecordPosition.LEFT) {
            3
        } else {
            4
        }
        // The placeholder text comes from the left and right language codes, not from the speaking
        // side: with leftLang en-US and rightLang ja-JP, text uses listening_ja and translatedText
        // uses listening_en.
        val targetText = getListeningText(getLanguageCode(rightLang))
        val sourceText = getListeningText(getLanguageCode(leftLang))
        val message = Message.obtain(
            messageHandler,
            0,
            LanguageChatEntity(
                type = messageType,
                text = targetText,
                translatedText = sourceText,
                status = TranslateChatMessageStatus.RECOGNIZING,
                fromLanguage = fromLang,
                toLanguage = toLang
            )
        )
        messageHandler.sendMessage(message)
    }


    /**
     * Runs on the main looper once 5000 ms pass with no non-blank result.
     */
    private fun stopOnTimeout() {
        stopRecognizing()
    }

    /**
     * language1 is the source set by createSpeechConfig and language2 is its only target. The
     * listeners capture both, so each callback knows which translation key to read.
     */
    private fun startRecognition(config: SpeechTranslationConfig) {
        val language1 = config.speechRecognitionLanguage
        val language2 = config.targetLanguages.first()
        Log.d(TAG, "recognizeFromMicrophone: $language2")
        // Kept in the field so stopRecognizing can park it together with the recognizer.
        audioConfig = AudioConfig.fromDefaultMicrophoneInput()
        val recognizer = TranslationRecognizer(config, audioConfig)
        recognizer.recognizing.addEventListener { o, event -> onRecognizing(language2, language1, o, event) }

        recognizer.recognized.addEventListener { o, event -> onRecognized(language2, language1, o, event) }

        recognizer.canceled.addEventListener { o, event -> onRecognitionCanceled(o, event) }

        recognizer.sessionStarted.addEventListener { o, event -> onSessionStarted(language1, language2, o, event) }

        recognizer.sessionStopped.addEventListener { o, event -> onSessionStopped(o, event) }

        // The recognizer is stored only after it starts. Events then arrive on SDK threads and
        // reach the UI through messageHandler or a post.
        recognizer.startContinuousRecognitionAsync()
        this.recognizer = recognizer
    }

    private fun resetTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null)
        // Example: a session starts at t=0 and partial text arrives at t=3 s, which moves the stop
        // to t=8 s. If no more text arrives, stopOnTimeout runs then.
        timeoutHandler.postDelayed({ stopOnTimeout() }, 5000)
    }

    private fun restartTimeout() {
        resetTimeout()
    }

    private fun onSessionEnd() {
        Log.d(TAG, "onSessionEnd: $sessionId")
        // May be reached from SDK threads through disposeSession, so the view work is posted to
        // the root view.
        binding.root.post { resetRecordView() }
    }

    /**
     * Like addTranslatedMessage but marked RECOGNIZING, so the next partial or final result
     * replaces it. text holds the translation and translatedText holds the recognized source.
     */
    private fun addRecognizingMessage(
        position: RecordPosition,
        text: String,
        translation: String,
        fromLanguage: String,
        toLanguage: String
    ) {
        // chat message: 1 on the left, 2 on the right
        val type = if (position == RecordPosition.LEFT) {
            1
        } else {
            2
        }
        val message = Message.obtain(
            messageHandler,
            0,
            LanguageChatEntity(
                type = type,
                text = translation,
                translatedText = text,
                status = TranslateChatMessageStatus.RECOGNIZING,
                fromLanguage = fromLanguage,
                toLanguage = toLanguage
            )
        )
        messageHandler.sendMessage(message)
    }

    private fun addTranslatedMessage(
        position: RecordPosition,
        text: String,
        translation: String,
        fromLanguage: String,
        toLanguage: String
    ) {
        // chat message: 1 on the left, 2 on the right
        val type = if (position == RecordPosition.LEFT) {
            1
        } else {
            2
        }
        val message = Message.obtain(
            messageHandler,
            0,
            LanguageChatEntity(
                type = type,
                text = translation,
                translatedText = text,
                status = TranslateChatMessageStatus.TRANSLATED,
                fromLanguage = fromLanguage,
                toLanguage = toLanguage
            )
        )
        messageHandler.sendMessage(message)
    }

    /**
     * No-op callbacks, so each animation listener overrides only the one it needs.
     */
    private abstract class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Holds one stopped session's stop future and the three objects that disposeSession closes
     * after that future completes.
     */
    private data class DisposableResources(
        val result: Future<Void>,
        val recognizer: TranslationRecognizer,
        val config: SpeechTranslationConfig,
        val audioConfig: AudioConfig
    )

}
