package callback

import android.talk.ai.data.network.stream.StreamingTrack

/** Receives each piece of a streamed reply: its 1-based index, its text and the stream's track. */
fun interface StreamChunkCallback {
    fun invoke(chunk: Int, text: String, track: StreamingTrack)
}
