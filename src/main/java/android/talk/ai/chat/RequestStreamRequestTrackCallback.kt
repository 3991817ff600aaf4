/*
 * Turns a track callback into a queue producer. Each call appends a StreamingBuffer with the track
 * id, the originating track and the constant 3, and passes no index or text.
 */
package android.talk.ai.chat

import android.talk.ai.data.network.stream.StreamingBuffer
import android.talk.ai.data.network.stream.StreamingTrack
import java.util.concurrent.ConcurrentLinkedDeque

internal class RequestStreamRequestTrackCallback(
    private val streamingTrackCalls: ConcurrentLinkedDeque<StreamingBuffer>,
    private val streamingTrackId: Long
) : (StreamingTrack) -> Unit {
    override fun invoke(trackOrigin: StreamingTrack) {
        streamingTrackCalls.add(
            StreamingBuffer(
                streamingTrackId,
                trackOrigin,
                3,
            )
        )
    }
}
