/*
 * Forwards to respondStreamCalls, passing the delay, the shared buffer queue and the callback
 * through unchanged, and adds no logic of its own.
 */
package android.talk.ai.chat

import android.talk.ai.data.network.stream.StreamingBuffer
import android.talk.ai.data.network.stream.StreamingTrack
import java.util.concurrent.ConcurrentLinkedDeque

internal suspend fun TalkStreamViewModel.respondStreamRequest(
    streamTypeDelay: Long,
    streamingTrackCalls: ConcurrentLinkedDeque<StreamingBuffer>,
    bufferCallback: (StreamingTrack) -> Unit
) {
    respondStreamCalls(
        streamTypeDelay,
        streamingTrackCalls,
        bufferCallback
    )
}
