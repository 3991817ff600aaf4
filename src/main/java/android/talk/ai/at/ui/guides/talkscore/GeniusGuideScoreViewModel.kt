/*
 * Shows a cached score theme at once, then replaces it with one fetched from the server for the
 * same theme code. loadScoreGreeting starts a cache read and an IO request side by side, and the
 * request's result is applied on the main thread. A successful non-null result cancels the pending
 * cache read, sets scoreTheme and writes itself to the DataStore under a key built from the theme
 * code, so the next call can show it first.
 */
package android.talk.ai.at.ui.guides.talkscore

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkThemeRequest
import android.talk.ai.data.network.response.AiTalkThemeResponse
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.base.activity.BaseViewModel
import android.util.Log
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class GeniusGuideScoreViewModel : BaseViewModel() {
    val TAG = "tagGeniusGuideScoreViewModel"

    /**
     * Set by the cache read or by a successful fetch, and null until one of them delivers data.
     */
    var scoreTheme: AiTalkThemeResponse? = null

    /**
     * Kept so a fresh network result can stop a slower cache read from overwriting it.
     */
    private var cacheJob: Job? = null

    fun loadScoreGreeting(scoreThemeCode: String) {
        AppLogger.logi(TAG, "begin loadScoreGreeting  $scoreThemeCode")
        loadScoreGreetingCache(scoreThemeCode)
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response: GeniusResponse<AiTalkThemeResponse?> = try {
                val response = AiTalkRepository.getRetrofitServices().searchHomePageItemByThemeCode(
                    AiTalkThemeRequest(scoreThemeCode),
                )
                Log.d("logApiResponse", "response: " + Gson().toJson(response))
                // Either token error code triggers logout, but the response still goes on to the
                // success check below.
                if (
                    response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
                response
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e)
                Log.d("logApiResponse", "response-error: " + e.message)
                // Turns any thrown exception into a failed response with code -1000, so the
                // main-thread branch handles it like a server error.
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccess()) {
                    AppLogger.logi(TAG, "loadScoreGreeting success")
                    response.data?.let {
                        // Cancelling first means a cache read still waiting on the DataStore
                        // cannot later replace the fetched theme.
                        cacheJob?.cancel()
                        scoreTheme = it
                        saveScoreGreetingCache(scoreThemeCode, it)
                    }
                } else {
                    AppLogger.logi(TAG, "loadScoreGreeting failed " + response.toErrString())
                }
            }
        }
    }

    private fun loadScoreGreetingCache(themeCode: String) {
        cacheJob = viewModelScope.launch {
            val json =
                AiTalkRepository.useDataStore().getValue("theme_code_" + themeCode + "_DS_KEY_SCORE_CONFIG", "").first()
            val response = Gson().fromJson(json, AiTalkThemeResponse::class.java)
            // A null parse result leaves scoreTheme unchanged.
            response?.also {
                scoreTheme = it
            }
        }
    }

    private fun saveScoreGreetingCache(themeCode: String, response: AiTalkThemeResponse) {
        viewModelScope.launch {
            val json = Gson().toJson(response)
            AppLogger.logi(TAG, "saveScoreGreetingCache themeCode:$themeCode  data:$json")
            AiTalkRepository.useDataStore().putValue("theme_code_" + themeCode + "_DS_KEY_SCORE_CONFIG", json)
        }
    }
}
