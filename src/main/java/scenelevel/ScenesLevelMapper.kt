package scenelevel

import android.talk.ai.at.ui.scenes.model.ScenesLevel

/**
 * Maps a scene's level number, or the stored score level ("1", "2", "3"), to its ScenesLevel.
 * A missing or unknown level counts as LEVEL_1.
 */
object ScenesLevelMapper {
    @JvmStatic
    fun fromLevel(level: Int?): ScenesLevel =
        ScenesLevel.values().firstOrNull { it.level == level } ?: ScenesLevel.LEVEL_1

    @JvmStatic
    fun fromScoreLevel(scoreLevel: String?): ScenesLevel = fromLevel(scoreLevel?.trim()?.toIntOrNull())
}
