/*
 * Sends a streamed request whose body is the message, or an empty body when the message is null.
 * It uses the fixed conversation id theme_language_chat_score and gives the view model a new track
 * together with a handler bound to that track.
 */
package android.talk.ai.chat.chatting.data

import android.talk.ai.data.network.stream.StreamingTrack
import android.talk.ai.data.network.stream.active.request.StreamRequest

internal class TalkGreetingUserLevelRequester(private val helper: TalkGreeting) : (String?) -> Unit {
    override fun invoke(message: String?) {
        val body = message ?: ""
        val request = StreamRequest(body, conversationId = "theme_language_chat_score")
        val track = StreamingTrack(5)
        val handler = TalkGreetingUserLevelTrackHandler(track, helper)
        helper.viewModel.requestStreamRequest(request, track, handler)
    }
}
