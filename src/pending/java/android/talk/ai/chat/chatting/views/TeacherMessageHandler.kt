/*
 * Applies streaming updates to one placeholder teacher message and ignores tracks other than the
 * one it was built for. The track's httpState picks the step. State 1 shows partial text and
 * follows it to the bottom. State 2 shows the text and calls the replay callback. State 3 finishes
 * the message with the final text or an error string. Other states change nothing.
 */
package android.talk.ai.chat.chatting.views

import android.talk.ai.chat.StringResources
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.stream.StreamingTrack
import android.text.TextUtils
import app.chat.holder.ChatPlaceholderItem

class TeacherMessageHandler(
    private val streamingTrackData: StreamingTrack,
    private val teacherData: ChatPlaceholderItem,
    private val talkRecyclerView: TalkRecyclerView,
    private val replayed: () -> Unit) : (StreamingTrack) -> Unit {

    override fun invoke(streamingTrack: StreamingTrack) {
        // Compared with equals, so a track equal to the stored one also passes.
        if (streamingTrackData != streamingTrack) {
            return
        }
        when(streamingTrack.httpState) {
            1 -> {
                teacherData.item.status.code = 1
                teacherData.item.translateData.text = streamingTrack.text
                talkRecyclerView.getAdapter().update(teacherData) {
                        oldData, newData -> oldData.itemId == newData.itemId
                }
                talkRecyclerView.scrollToBottom()
            }

            2 -> {
                teacherData.item.status.code = 2
                teacherData.item.translateData.text = streamingTrack.text
                talkRecyclerView.getAdapter().update(teacherData) {
                        oldData, newData -> oldData.itemId == newData.itemId
                }
                talkRecyclerView.isAtBottom()
                replayed.invoke()
            }

            3 -> {
                teacherData.item.status.code = 5
                teacherData.item.translateData.text = let {
                    // Null or empty text, or an unsuccessful track, shows the error string
                    // formatted with the user's input nickname. A successful track with empty text
                    // still shows the error.
                    if (TextUtils.isEmpty(streamingTrack.text)
                        || !streamingTrack.isSuccess
                    ) {
                        talkRecyclerView.activity.getString(
                            StringResources.chat_response_error,
                            AiTalkAppInfo.getAITalkUserInputNickName()
                        )
                    } else {
                        streamingTrack.text
                    }
                }
                talkRecyclerView.getAdapter().update(teacherData) {
                        oldData, newData -> oldData.itemId == newData.itemId
                }
            }
        }
    }
}
