/*
 * Immutable snapshot of a track id, its StreamingTrack, buffering state, index and text.
 */
package android.talk.ai.data.network.stream

data class StreamingBuffer(
    val trackId: Long,
    val streamingTrack: StreamingTrack,
    val bufferingState: Int,
    val bufferingIndex: Int = 0,
    val bufferingText: String = "",
) {
    override fun toString(): String {
        return "$trackId -> $bufferingIndex='$bufferingText'"
    }
}
