package callback

import android.talk.ai.data.network.stream.StreamingTrack

/** Called once when a streamed reply has ended, with the track holding its result code. */
fun interface FinishCallback {
    fun invoke(track: StreamingTrack)
}
