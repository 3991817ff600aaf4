/*
 * Holds one item of a scene's score breakdown: a type, a score, and an optional progress pair. A
 * default of -1 marks a type or score that was never set. The scene entry keeps a list of these
 * items as Gson JSON.
 */
package android.talk.ai.data.database.scenes.embedded

import java.io.Serializable

data class AiTalkScenesEntryInfo(
    val type: Int = -1,
    var score: Int = -1,
    val progress: Int? = null,
    val progressMax: Int? = null) : Serializable {

    /**
     * Sets progress and progressMax to -1 rather than null, so (1, 80) built here is not equal to
     * AiTalkScenesEntryInfo(type = 1, score = 80) built by the primary constructor.
     */
    constructor(type: Int, score: Int) : this(type, score, -1, -1)

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (progressMax?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AiTalkScenesEntryInfo(type=$type, score=$score, progress=$progress, progressMax=$progressMax)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiTalkScenesEntryInfo) return false

        if (type != other.type) return false
        if (score != other.score) return false
        if (progress != other.progress) return false
        if (progressMax != other.progressMax) return false

        return true
    }
}
