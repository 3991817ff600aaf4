/*
 * Loads the theme data for a theme code into the view model and keeps a JSON copy in the data
 * store. loadGeniusGreetingCache reads that copy back under the same key. A failed request becomes
 * a -1000 response with no data, which leaves themeResponse unchanged and writes nothing.
 */
package android.talk.ai.at

import android.talk.ai.res.AiTalkMainViewModel
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.request.AiTalkThemeRequest
import android.talk.ai.data.network.beans.scenes.response.AiTalkThemeResponse
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// requests the theme data and caches it in the data store
suspend fun AiTalkMainViewModel.loadGeniusGreeting(geniusThemeCode: String) {
    AiTalkRepository.getRetrofit()
    val result: GeniusResponse<AiTalkThemeResponse> = try {
        AiTalkRepository.getRetrofitServices().run {
            searchHomePageItemByThemeCode(AiTalkThemeRequest(geniusThemeCode)).apply {
                Log.d("logApiResponse", "response: ${Gson().toJson(this)}")
            }
        }
    } catch (e: Exception) {
        Log.d("logApiResponse", "response-error: ${e.message}")
        // a failed request is turned into an error response
        GeniusResponse<AiTalkThemeResponse>(-1000, e.message)
    }
    withContext(Dispatchers.Main) {
        val data = result.data
        if (data != null) {
            themeResponse = data
            // The data store write is launched in viewModelScope, so this function returns without
            // waiting for the write to finish.
            viewModelScope.launch {
                val geniusConfig = Gson().toJson(data)
                // For code "abc" the key is "theme_code_abc_DS_KEY_GENIUS_CONFIG"; it must match
                // the key built in loadGeniusGreetingCache.
                val themeDsKey = "theme_code_" + geniusThemeCode + "_DS_KEY_GENIUS_CONFIG"
                AiTalkRepository.useDataStore().putValue(themeDsKey, geniusConfig)
            }
        }
    }
}
