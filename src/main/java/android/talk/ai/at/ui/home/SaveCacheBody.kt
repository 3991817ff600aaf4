/*
 * Serializes a scene list to JSON and stores it in DataStore under a per-level key. It also
 * records that level's number in AiTalkAppInfo.
 */
package android.talk.ai.at.ui.home

import android.talk.ai.at.ui.scenes.model.ScenesLevel
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import com.google.gson.Gson

internal suspend fun saveCacheBody(scenes: ArrayList<AiTalkScenes>, scenesLevel: ScenesLevel?) {
    val cacheValue = Gson().toJson(scenes)
    // A null level still produces a key, "scenes_null_DS_KEY_HOME_PAGE".
    val cacheKey = "scenes_${scenesLevel?.ordinal}_DS_KEY_HOME_PAGE"
    AiTalkRepository.useDataStore().putValue(cacheKey, cacheValue)
    // A null level stores the text "null".
    AiTalkAppInfo.setAITalkUserGuideScoreLevel(scenesLevel?.level.toString())
}
