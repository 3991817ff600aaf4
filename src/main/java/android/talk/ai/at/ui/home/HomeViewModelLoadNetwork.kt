/*
 * Requests the scene list for requestLevel from the Retrofit service and logs the outcome. Any
 * exception becomes a GeniusResponse with code -1000 and the exception message. On the main
 * thread, a non-null data list replaces any pending cache load, is published to liveData, and is
 * then saved under cacheLevel, which may differ from requestLevel.
 */
package android.talk.ai.at.ui.home

import android.talk.ai.at.ui.scenes.model.ScenesLevel
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.request.AiTalkScenesRequest
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.loadNetworkBody(requestLevel: ScenesLevel, cacheLevel: ScenesLevel) {
    // accessed for its side effect only
    AiTalkRepository.retrofit
    val response: GeniusResponse<ArrayList<AiTalkScenes>> = try {
        val retrofitServices = AiTalkRepository.retrofitServices
        val request = AiTalkScenesRequest("0", "1", requestLevel.level.toString())
        val response = retrofitServices.getTalkScenes(request)
        Log.d("logApiResponse", "response: " + Gson().toJson(response))
        response
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: " + e.message)
        GeniusResponse(-1000, e.message)
    }
    // The switch to Main is required because liveData.value may only be set on the main thread.
    withContext(Dispatchers.Main) {
        // When data is null, liveData, the cache and loadCacheJob are all left untouched.
        response.data?.let { scenes ->
            loadCacheJob?.cancel()
            liveData.value = scenes
            // Saving runs in its own coroutine, so publishing does not wait for the DataStore
            // write.
            viewModelScope.launch {
                saveCacheBody(scenes, cacheLevel)
            }
        }
    }
}
