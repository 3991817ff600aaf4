package android.talk.ai.at.ui.chat.data

import android.talk.ai.data.network.stream.StreamingBuffer

/**
 * Receives every streamed buffer the view model hands on (TalkStreamViewModel puts each one in
 * after its callback); the chat screen forwards reply buffers to the speaker.
 */
interface ChatBufferStore {
    /** [trackId] is the start time of the newest reply request; [buffer] is a StreamingBuffer. */
    fun onBuffer(trackId: Long, buffer: Any?)

    /** What the view model calls: the buffer goes straight to onBuffer. */
    fun put(trackId: Long, buffer: StreamingBuffer) = onBuffer(trackId, buffer)
}
