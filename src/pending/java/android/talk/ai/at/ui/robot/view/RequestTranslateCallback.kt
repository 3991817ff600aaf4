/*
 * Handles streaming translation updates for a suggestion row and ignores updates from any other
 * track. While buffering and on success, it writes the translation onto the list's last row, but
 * only when that row's requestId matches. On success it also tells the suggestion listener the row
 * finished and may scroll after a delay. lastReply and hasNotifyItem are shared holders passed in
 * by the caller, and only the request phase uses them.
 */
package android.talk.ai.at.ui.robot.view

import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.data.network.stream.StreamingTrack
import logging.AppLogger
import kotlin.jvm.internal.Ref
import model.ChatMessage2

private class RequestTranslateCallback(
    val streamingTrackData: StreamingTrack,
    val view: ChatSuggestView,
    val lastReply: Ref.ObjectRef<ChatMessage2?>,
    val hasNotifyItem: Ref.BooleanRef,
    val requestId: String?,
    val suggestPosition: Int
) : (StreamingTrack) -> Unit {

    override fun invoke(
        streamingTrack: StreamingTrack
    ) {

        // Updates for any track other than the one given at construction are dropped.
        if (streamingTrackData != streamingTrack) return

        when (streamingTrack.httpState) {
            // 请求阶段
            1 -> {
                // lastReply.element must be non-null when the request state arrives, because the
                // !! throws otherwise.
                AppLogger.log(
                    view.getTag(),
                    "tagTranslate STATE_REQUEST ${lastReply.element!!.translation}"
                )
                // Cleared when the request starts; nothing in this class sets it back to true.
                hasNotifyItem.element = false
            }

            // 流式返回中
            2 -> {
                val originText = streamingTrack.text
                AppLogger.log(view.getTag(), "translate STATE_BUFFERING $originText")
                // This local lastReply hides the ref property; it is the list's current last item,
                // and nothing happens if the list is empty.
                val lastReply = view.mAdapter.getLastItem() ?: return

                // The text goes only to a row with a matching requestId, but the redraw targets
                // suggestPosition, so both must name the same row.
                if (lastReply.requestId == requestId) {
                    lastReply.translation = originText
                    view.mAdapter.notifyItemChanged(suggestPosition)
                    view.mHistoryView.scrollToBottomWithDefault()
                }

            }

            // 返回结束
            3 -> {
                if (streamingTrack.isSuccess) {
                    // 1. 更新UI
                    val lastReply = view.mAdapter.getLastItem()

                    if (lastReply != null && lastReply.requestId == requestId) {
                        // Visibility is read before the update, so the choice to scroll follows
                        // the state when the translation finishes.
                        val shouldToScrollToBottom = view.isHistoryHidden()
                        val textTranslatedText = streamingTrack.text
                        lastReply.translation = textTranslatedText
                        view.mAdapter.notifyItemChanged(suggestPosition)
                        // Finish is reported with the view's current suggestMessage, which is the
                        // latest requestSuggest row and not necessarily this one.
                        view.mListener.onSuggestFinish(view.suggestMessage)
                        if (shouldToScrollToBottom) {
                            // The scroll runs 200 ms later, and any exception from it is caught
                            // and printed inside the posted task.
                            AppContextHolder.postDelayed(
                                {
                                    try {
                                        view.mHistoryView.scrollToBottomWithDefault()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                },
                                200
                            )
                        }
                        AppLogger.log(
                            view.getTag(),
                            "tagTranslate isSuccess: textTranslatedText $textTranslatedText"
                        )
                    } else {
                        AppLogger.log(
                            view.getTag(),
                            "tagTranslate isSuccess, but， mismatch requestId "
                        )
                    }


                } else {
                    // A failure only logs, and the row keeps whatever partial translation the
                    // buffering stage left.
                    AppLogger.log(
                        view.getTag(),
                        "tagTranslate failed: textTranslatedText ${streamingTrack.text}"
                    )
                    // 翻译结果失败了，也不管了
                }
            }
        }
    }
}
