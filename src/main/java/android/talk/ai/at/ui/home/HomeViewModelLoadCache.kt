/*
 * Reads the cached scene list for one level from DataStore as JSON, parses it with Gson and
 * publishes it to liveData. The key uses the level's ordinal, in the same format that
 * saveCacheBody writes.
 */
package android.talk.ai.at.ui.home

import android.talk.ai.at.ui.scenes.model.ScenesLevel
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

/**
 * load从缓存
 */
internal suspend fun HomeViewModel.loadCacheBody(scenesLevel: ScenesLevel) {
    //缓存
    val cacheKey = "scenes_${scenesLevel.ordinal}_DS_KEY_HOME_PAGE"
    // first() takes the single current value instead of collecting the flow.
    val cacheValue = AiTalkRepository.useDataStore().getValue(cacheKey, "").first()
    val cacheType = ScenesListTypeToken().type
    // Any parse failure falls back to an empty list instead of throwing.
    val cacheResponse: ArrayList<AiTalkScenes> = try {
        Gson().fromJson(cacheValue, cacheType)
    } catch (e: Exception) {
        arrayListOf()
    }
    // Assigning value directly means the caller must already be on the main thread.
    liveData.value = cacheResponse
}
