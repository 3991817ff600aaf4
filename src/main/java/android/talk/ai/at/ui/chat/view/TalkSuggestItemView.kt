/*
 * Drives one suggestion row in a chat screen: binding starts a streamed request for a suggested
 * reply built from the conversation messages, then wires the favorite, translate and play controls
 * to the same SuggestItem. The suggestion stream and the on-demand translation stream both write
 * into that SuggestItem and the bound views as their tracks pass through request sent, buffering
 * and respond states. Loading changes, limit and failure codes, and replies that parse as chat
 * messages are handed to the SuggestCallback instead of being drawn here.
 */
package android.talk.ai.at.ui.chat.view

import databinding.TalkSuggestBinding
import android.talk.ai.at.DrawableIds
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.base.TalkStreamViewModel
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.chat.data.SuggestItem
import android.talk.ai.at.ui.favorites.FavoritesHistoryViewOpts
import android.talk.ai.at.ui.robot.define.ChatMessageContent
import android.talk.ai.at.ui.robot.define.ReplyType
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.stream.StreamingTrack
import android.talk.ai.data.network.stream.active.request.StreamRequest
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import player.PlayerAttacher
import java.util.UUID

class TalkSuggestItemView(
    private val activity: TalkActivityAiTalk,
    private val binding: TalkSuggestBinding,
    private val viewModel: TalkStreamViewModel,
    private val callback: SuggestCallback
) {
    var tag = "tagChat" + "tagSuggest"
        private set
    /**
     * Generated once per instance, so the player attached in attachPlayer and the playback started
     * in onPlayClick use the same id even if bindSuggest runs again.
     */
    var requestId: String = UUID.randomUUID().toString()
        private set

    /**
     * Each call starts a new suggestion stream and replaces the click listeners, while requestId
     * is kept; the view update runs before any stream callback has filled in text.
     */
    fun bindSuggest(suggest: SuggestItem, message: ArrayList<StreamRequest.Message>) {
        AppLogger.log(tag, "suggest:" + suggest + ", message:" + message)

        requestSuggest(suggest, message)
        initFavorite(suggest)

        updateSuggestView(suggest)

        binding.ivTranslate.setOnClickListener { v ->
            onFavoriteClick(suggest, v)
        }

        attachPlayer()
        binding.playerView.getPlayButton().setOnClickListener { v ->
            onPlayClick(suggest, v)
        }
    }

    /**
     * Bound to the translate icon. Taps are ignored while either stream has the item marked
     * loading. The first tap with no translation makes it visible and requests one; later taps
     * only flip visibility, so a translation is fetched at most once unless it stays empty.
     */
    private fun onFavoriteClick(suggest: SuggestItem, v: View?) {
        if (suggest.isLoading()) {
            return
        }
        if (suggest.hasTranslation()) {
            suggest.setTranslationVisible(!suggest.isTranslationVisible())
            updateSuggestView(suggest)
        } else {
            suggest.setTranslationVisible(true)
            requestTranslate(suggest)
        }
    }

    /**
     * Playback is skipped for empty text or when the item reports it cannot play.
     */
    private fun onPlayClick(suggest: SuggestItem, v: View?) {
        if (TextUtils.isEmpty(suggest.text())) {
            return
        }
        if (!suggest.canPlay()) {
            return
        }
        activity.startPlayMessage(requestId, suggest.text())
    }

    private fun requestTranslate(suggest: SuggestItem) {
        AppLogger.log(tag, "requestTranslate requestTranslate:theme_language_chat_translation ")
        // The suggestion text goes in as the content to translate, with the translation theme code
        // and the current user id.
        val request = StreamRequest(suggest.text(), null, "theme_language_chat_translation", AiTalkAppInfo.getAITalkUserId())
        val track = StreamingTrack(3)
        viewModel.startStreamRequest(request, track, { localStreamingTrack ->
            if (track != localStreamingTrack) {
                return@startStreamRequest
            }
            // http states: 1 request sent, 2 buffering, 3 respond
            if (localStreamingTrack.httpState == 1) {
                // Marks the item busy and records whatever text the track holds when the request
                // is sent, with the loading indicator shown.
                suggest.setLoading(true)
                suggest.setTranslating(false)
                callback.onLoadingChanged(true)
                suggest.setTranslation(localStreamingTrack.getText())
                binding.translateLoading.visibility = View.VISIBLE
                binding.ivTranslate.setImageResource(DrawableIds.icon_fanyi_done)
                binding.scrollView.scrollToEnd(130)
                AppLogger.log(tag, "requestTranslate StreamingTrack.STATE_REQUEST:" + suggest.translation() + " ")
            } else if (localStreamingTrack.httpState == 2) {
                suggest.setLoading(true)
                suggest.setTranslating(true)
                // Partial translation text is shown only while it does not parse as a chat
                // message, which keeps structured replies from appearing mid-stream.
                val message = viewModel.parseChatMessage(localStreamingTrack.getText())
                if (null == message) {
                    suggest.setTranslation(localStreamingTrack.getText())
                    binding.translateLoading.visibility = View.GONE
                    updateSuggestView(suggest)
                    binding.ivTranslate.setImageResource(DrawableIds.icon_fanyi_done)
                    binding.scrollView.scrollToEnd(130)
                }
                AppLogger.log(tag, "requestTranslate StreamingTrack.STATE_BUFFERING:" + suggest.translation() + " ")
            } else if (localStreamingTrack.httpState == 3) {
                // Loading is cleared on every final response, whether it succeeded or failed.
                suggest.setLoading(false)
                suggest.setTranslating(true)
                callback.onLoadingChanged(false)
                if (localStreamingTrack.isSuccess()) {
                    val message = viewModel.parseChatMessage(localStreamingTrack.getText())
                    // A successful response that parses as a chat message is replaced with the
                    // limit text rather than shown as a translation.
                    if (null != message) {
                        suggest.setTranslation(AppContextHolder.getString(StringRes.translate_failed_limit))
                        binding.translateLoading.visibility = View.GONE
                    } else {
                        suggest.setTranslation(localStreamingTrack.getText())
                        binding.translateLoading.visibility = View.GONE
                    }
                    updateSuggestView(suggest)
                    binding.scrollView.scrollToEnd(130)
                } else if (localStreamingTrack.isRiskTrigger) {
                    suggest.setTranslation(AppContextHolder.getString(StringRes.translate_failed_limit))
                    binding.translateLoading.visibility = View.GONE
                    updateSuggestView(suggest)
                    binding.scrollView.scrollToEnd(130)
                } else if (localStreamingTrack.errorCode == 9011) {
                    callback.onLimitReached()
                } else if (localStreamingTrack.errorCode == 9999) {
                    callback.onFailed()
                }
                AppLogger.log(tag, "requestTranslate StreamingTrack.STATE_RESPOND:" + suggest.translation() + " ")
            }
        })
    }

    private fun initFavorite(suggest: SuggestItem) {
        // A new favorites helper is bound on each call, scoped to the view model so its work
        // follows the view model's lifetime.
        val favoritesOpts = FavoritesHistoryViewOpts(binding.root.context, viewModel.viewModelScope)
        favoritesOpts.bind(binding.ivFavorites, SuggestFavoriteOpts(suggest), FavoritesHistoryViewOpts.FavoritesHistoryResources(DrawableIds.icon_fav_small, DrawableIds.icon_unfav_small))
    }

    private fun requestSuggest(suggest: SuggestItem, message: ArrayList<StreamRequest.Message>) {
        AppLogger.log(tag, "suggest begin request, themeCode:theme_language_chat_suggestion ")
        // Unlike the translation request, this one carries the conversation messages and no direct
        // text.
        val request = StreamRequest(null, "theme_language_chat_suggestion", AiTalkAppInfo.getAITalkUserId(), message)
        val track = StreamingTrack(4)
        viewModel.startStreamRequest(request, track, { localStreamingTrack ->
            if (track != localStreamingTrack) {
                return@startStreamRequest
            }
            // http states: 1 request sent, 2 buffering, 3 respond
            if (localStreamingTrack.httpState == 1) {
                callback.onLoadingChanged(true)
                AppLogger.log(tag, "STATE_REQUEST")
                suggest.setLoading(true)
                suggest.setTranslating(false)
                // Streaming stays false through request and buffering and becomes true only once
                // the response arrives.
                suggest.setStreaming(false)
                suggest.setText(localStreamingTrack.getText())
                binding.tvSuggest.setText(localStreamingTrack.getText())
                binding.scrollView.scrollToEnd(130)
                binding.suggestLoading.visibility = View.VISIBLE
                binding.ivTranslate.setImageResource(DrawableIds.icon_fanyi_done)
                AppLogger.log(tag, "showSuggest STATE_REQUEST originText:" + suggest.text())
            } else if (localStreamingTrack.httpState == 2) {
                AppLogger.log(tag, "STATE_BUFFERING " + localStreamingTrack.getText())
                suggest.setLoading(true)
                suggest.setTranslating(false)
                suggest.setStreaming(false)
                // On request and buffering the translate icon shows the done image; a successful
                // plain-text reply switches it to the normal translate image.
                val message = viewModel.parseChatMessage(localStreamingTrack.getText())
                // While buffering, partial suggestion text is shown only when it does not parse as
                // a chat message.
                if (null == message) {
                    suggest.setText(localStreamingTrack.getText())
                    binding.tvSuggest.setText(localStreamingTrack.getText())
                    binding.scrollView.scrollToEnd(130)
                    binding.suggestLoading.visibility = View.GONE
                    binding.ivTranslate.setImageResource(DrawableIds.icon_fanyi_done)
                }
            } else if (localStreamingTrack.httpState == 3) {
                AppLogger.log(tag, "STATE_RESPOND")
                callback.onLoadingChanged(false)
                suggest.setLoading(false)
                suggest.setTranslating(false)
                suggest.setStreaming(true)
                if (localStreamingTrack.isSuccess()) {
                    val message = viewModel.parseChatMessage(localStreamingTrack.getText())
                    // A reply that parses as a chat message is forwarded whole to the callback and
                    // is not written into the suggestion text.
                    if (null != message) {
                        callback.onContentReady(message)
                    } else {
                        suggest.setText(localStreamingTrack.getText())
                        binding.tvSuggest.setText(localStreamingTrack.getText())
                        binding.scrollView.scrollToEnd(130)
                        binding.suggestLoading.visibility = View.GONE
                        binding.ivTranslate.setImageResource(DrawableIds.icon_fanyi)
                    }
                } else if (localStreamingTrack.isRiskTrigger) {
                    // A risk-triggered failure becomes a USER_SENSITIVE content item whose text is
                    // the error message, or empty when none was given.
                    val item = ChatMessageContent(null, localStreamingTrack.errorMessage ?: "", 0L, ReplyType.USER_SENSITIVE.getValue(), ArrayList())
                    callback.onContentReady(item)
                } else if (localStreamingTrack.errorCode == 9011) {
                    // Same error-code routing as the translation stream: 9011 for the limit, 9999
                    // for a general failure.
                    callback.onLimitReached()
                } else if (localStreamingTrack.errorCode == 9999) {
                    callback.onFailed()
                }
                AppLogger.log(tag, "showSuggest STATE_RESPOND originText:" + suggest.text())
            }
        })
    }

    /**
     * The translation text is set on every call even when hidden, so toggling visibility never
     * needs another request.
     */
    private fun updateSuggestView(suggest: SuggestItem) {
        binding.tvTranslation.setText(suggest.translation())
        if (suggest.isTranslationVisible()) {
            binding.ivTranslate.setImageResource(DrawableIds.icon_fanyi)
            binding.tvTranslation.visibility = View.VISIBLE
        } else {
            binding.ivTranslate.setImageResource(DrawableIds.icon_fanyi)
            binding.tvTranslation.visibility = View.GONE
        }
    }

    fun attachPlayer() {
        // Links the row's player view to requestId; playback started under that id in onPlayClick
        // is expected to show here.
        PlayerAttacher().attach(binding.playerView, requestId)
    }

    /**
     * Implemented by the owner of the row; onLoadingChanged is called with true when a stream
     * sends its request and false when it responds.
     */
    interface SuggestCallback {
        fun onContentReady(content: ChatMessageContent)
        fun onLimitReached()
        fun onFailed()
        fun onLoadingChanged(loading: Boolean)
    }

    /**
     * Adapts the item to the favorites helper by reading it live, so text and translation filled
     * in later by the streams are seen at favorite time; setting isFavorite writes back into the
     * item, a null textOrigin is reported as an empty string, and type is always 2.
     */
    class SuggestFavoriteOpts(private val suggest: SuggestItem) : FavoritesHistoryViewOpts.AiTalkPhrase2 {
        override val text: String
            get() = suggest.text()

        override val textOrigin: String
            get() = suggest.textOrigin() ?: ""

        override val translation: String
            get() = suggest.translation()

        override var isFavorite: Boolean
            get() = suggest.isFavorite()
            set(favorite) = suggest.setFavorite(favorite)

        override val type: Int
            get() = 2
    }
}
