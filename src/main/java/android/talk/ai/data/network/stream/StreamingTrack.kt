/*
 * Mutable state of one streamed reply. withBuffer accumulates chunk text, withHttpState and
 * withFinish record progress and outcome, and each returns the same instance for chaining.
 * Equality and hashing are written by hand over a subset of these fields.
 */
package android.talk.ai.data.network.stream

data class StreamingTrack(
    val type: Int,
) {
    companion object {
        const val TYPE_REPLY = 1 //回复
        const val TYPE_CORRECTLY = 2 //纠错
        const val TYPE_TRANSLATE = 3 //翻译
        const val TYPE_SUGGEST_ARRAY = 4 //回复建议
        const val TYPE_USER_LEVEL = 5 //级别评估

        const val TYPE_DELAY_TIMES_WAIT = 500L

        const val STATE_REQUEST = 1
        const val STATE_BUFFERING = 2
        const val STATE_RESPOND = 3

        /**
         * AiTalkSteam sets 200 when both the status and the errorcode header pass, and 9999 on any
         * failure.
         */
        const val ERROR_EXCEPTION = 9999
        const val ERROR_SUCCESS = 200

        /**
         * TYPE_REPLY maps to 260 and the other four types to 50. A type missing from the map looks
         * up as null.
         */
        val TYPE_DELAY_TIMES_CONFIG = mapOf(
            TYPE_REPLY to 260L,
            TYPE_CORRECTLY to 50L,
            TYPE_TRANSLATE to 50L,
            TYPE_SUGGEST_ARRAY to 50L,
            TYPE_USER_LEVEL to 50L,
        )
    }

    /**
     * bufferText and bufferIndex hold only the latest chunk, while allBufferText keeps growing.
     */
    var bufferText: String = ""
    var bufferIndex: Int = 0
    var allBufferText: String = ""

    /**
     * Holds -1, outside the STATE_ values, until withHttpState sets a value.
     */
    var httpState = -1

    var errorCode = ERROR_SUCCESS

    /**
     * Starts empty, but withFinish without a message sets it to null, and equals tells these two
     * apart.
     */
    var errorMessage: String? = ""

    // True when the server turned the reply down for its content; the chat screens then show
    // errorMessage in place of the reply. Nothing in this stream marks it yet.
    var isRiskTrigger: Boolean = false

    /** The request was refused for the user's free-use limit. */
    var isUseLimit: Boolean = false

    /**
     * For example, withBuffer(1, "Hel") then withBuffer(2, "lo") leaves bufferText "lo" and
     * allBufferText "Hello". Null text counts as empty.
     */
    fun withBuffer(bufferIndex: Int, text: String?): StreamingTrack {
        this.bufferIndex = bufferIndex
        this.bufferText = text ?: ""
        this.allBufferText = allBufferText.plus(text ?: "")
        return this
    }

    fun withFinish(errorCode: Int, errorMessage: String? = null):StreamingTrack{
        this.errorCode = errorCode
        this.errorMessage = errorMessage
        return this
    }

    fun getText(): String {
        return allBufferText
    }

    /**
     * Reads errorCode alone and ignores isRiskTrigger and isUseLimit.
     */
    fun isSuccess() = errorCode == ERROR_SUCCESS

    fun withHttpState(state: Int):StreamingTrack{
        this.httpState = state
        return this
    }

    /**
     * Replaces the data-class equals, which would compare only type. bufferText, bufferIndex,
     * isRiskTrigger and isUseLimit are left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StreamingTrack

        if (type != other.type) return false
        if (allBufferText != other.allBufferText) return false
        if (httpState != other.httpState) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    /**
     * Uses the same fields as equals. Because those fields change as chunks arrive, a track's hash
     * changes while it streams.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + allBufferText.hashCode()
        result = 31 * result + httpState
        result = 31 * result + errorCode
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }
}
