/*
 * Turns a chunk callback into a queue producer. Each call appends a StreamingBuffer holding this
 * track id, the originating track, the constant 2, the chunk index and the text.
 */
package android.talk.ai.chat

import android.talk.ai.data.network.stream.StreamingBuffer
import android.talk.ai.data.network.stream.StreamingTrack
import java.util.concurrent.ConcurrentLinkedDeque

internal class RequestStreamRequestChunkCallback(
    private val streamingTrackCalls: ConcurrentLinkedDeque<StreamingBuffer>,
    private val streamingTrackId: Long
) : (Int, String, StreamingTrack) -> Unit {
    override fun invoke(index: Int, buffer: String, trackOrigin: StreamingTrack) {
        // ConcurrentLinkedDeque lets this add run while another thread drains the queue, without
        // extra locking.
        streamingTrackCalls
            .add(
                StreamingBuffer(
                    streamingTrackId,
                    trackOrigin,
                    2,
                    index,
                    buffer
                )
            )
    }
}
