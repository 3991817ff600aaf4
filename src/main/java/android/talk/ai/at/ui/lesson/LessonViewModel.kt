/*
 * Holds the scene list and user statistics for a lesson screen and exposes them as LiveData.
 * selectLevel records the level, then starts loadCache and loadNetwork for it. The cache read from
 * the repository's data store publishes a stored list first. A network reply that carries data
 * cancels any pending cache read, replaces the list and is written back through saveCache. Each
 * loader keeps its own Job, so a newer call cancels the older one of the same kind, while
 * queryUserStatistic runs apart from this path.
 */
package android.talk.ai.at.ui.lesson

import android.talk.ai.at.ui.scenes.model.ScenesLevel
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkScenesRequest
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.response.AiTalkScenes
import android.talk.ai.data.network.response.AiTalkUserStatistic
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class LessonViewModel : ViewModel() {

    private val homeMessageLiveData: MutableLiveData<String> = MutableLiveData()

    val homeMessage: LiveData<String> = homeMessageLiveData

    val scenesLiveData: MutableLiveData<ArrayList<AiTalkScenes>> = MutableLiveData()
    private var currentLevel = ScenesLevel.LEVEL_1
    val statisticLiveData: MutableLiveData<AiTalkUserStatistic?> = MutableLiveData()

    init {
        homeMessageLiveData.value = "This is home Fragment"
    }

    /**
     * The TypeToken keeps the element type through Gson's generic parsing, and any parse exception
     * yields an empty list instead of propagating.
     */
    private fun fromJsonArray(json: String): ArrayList<AiTalkScenes> {
        val typeOfT = object : TypeToken<ArrayList<AiTalkScenes>>() {}.type
        return try {
            Gson().fromJson(json, typeOfT)
        } catch (_: Exception) {
            arrayListOf()
        }
    }

    private var cacheJob: Job? = null

    /**
     * The key is built from the enum ordinal, so the first level constant reads
     * "scenes_0_DS_KEY_HOME_PAGE", the same key saveCache writes; first() takes one value from the
     * flow and then stops collecting.
     */
    fun loadCache(scenesLevel: ScenesLevel) {
        cacheJob?.cancel()
        // viewModelScope runs on the main dispatcher, so the LiveData value can be set directly
        // here.
        cacheJob = viewModelScope.launch {
            val key = "scenes_${scenesLevel.ordinal}_DS_KEY_HOME_PAGE"
            val json = AiTalkRepository.useDataStore().getValue(key, "").first()
            val list = fromJsonArray(json)
            scenesLiveData.value = list
        }
    }

    private var networkJob: Job? = null

    fun loadNetwork(scenesLevel: ScenesLevel) {
        networkJob?.cancel()
        // Runs on IO; the request carries the level number and sends the user id only when someone
        // is logged in, otherwise an empty string.
        networkJob = viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val resp: GeniusResponse<ArrayList<AiTalkScenes>> = try {
                val result = AiTalkRepository.retrofitServices.getTalkScenes(
                    AiTalkScenesRequest(
                        "0",
                        "1",
                        scenesLevel.level.toString(),
                        if (GeniusUserManager.isLogin()) AiTalkAppInfo.getAITalkUserId() ?: "" else ""
                    )
                )
                Log.d("logApiResponse", "response: " + Gson().toJson(result))
                // A token error logs the user out, but the result is still returned and handled
                // below like any other reply.
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                // Failures are turned into a local error response
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                GeniusResponse(-1000, e.message)
            }
            // Back on the main thread, only a reply with non-null data replaces the list;
            // cancelling cacheJob first stops a slower cache read from overwriting fresh data, and
            // a reply without data leaves whatever the cache published.
            withContext(Dispatchers.Main) {
                resp.data?.let {
                    cacheJob?.cancel()
                    scenesLiveData.value = it
                    saveCache(scenesLevel, it)
                }
            }
        }
    }

    fun queryUserStatistic() {
        // With no logged-in user, observers receive null and no request is made.
        if (!GeniusUserManager.isLogin()) {
            statisticLiveData.postValue(null)
            return
        }
        // This scope is separate from viewModelScope, so the request is not cancelled when the
        // ViewModel is cleared, and repeated calls are not cancelled against each other.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response: GeniusResponse<AiTalkUserStatistic> = try {
                val result = AiTalkRepository.retrofitServices.getUserStatistic(
                    AiTalkUserRequest(
                        AiTalkAppInfo.getAITalkUserId()
                    )
                )
                Log.d("logApiResponse", "response: " + Gson().toJson(result))
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                // Failures are turned into a local error response
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                // Only a successful response publishes; its data is stored through AiTalkAppInfo
                // before posting, and a failed response leaves the previous statistic in place.
                if (response.isSuccess()) {
                    response.data?.let { data ->
                        AiTalkAppInfo.saveUserStatisticView(data)
                    }
                    statisticLiveData.postValue(response.data)
                }
            }
        }
    }

    /**
     * Starts the cache read before the request so stored scenes can show while the request is
     * still running.
     */
    fun selectLevel(scenesLevel: ScenesLevel) {
        currentLevel = scenesLevel
        loadCache(scenesLevel)
        loadNetwork(scenesLevel)
    }

    /**
     * Writes under the same key format that loadCache reads and also records the level number
     * through AiTalkAppInfo.
     */
    private fun saveCache(scenesLevel: ScenesLevel?, data: ArrayList<AiTalkScenes>) {
        viewModelScope.launch {
            val json = Gson().toJson(data)
            val key = "scenes_${scenesLevel?.ordinal}_DS_KEY_HOME_PAGE"
            AiTalkRepository.useDataStore().putValue(key, json)
            AiTalkAppInfo.setAITalkUserGuideScoreLevel((scenesLevel?.level).toString())
        }
    }
}
