/*
 * Holds the home chat screen's list of talkers and the selected position, filled first from a
 * DataStore cache and then from the network. loadTalkers publishes the cached JSON, then fetches
 * fresh data on the IO dispatcher. It switches to Main to publish the result and write it back to
 * the cache. Each publish through applyTalkers rebuilds classifyList and re-reads the saved index,
 * which is checked against the new list size. saveCurrentTalkerIndex updates the LiveData at once
 * and stores the index in the background.
 */
package android.talk.ai.at.ui.takers

import android.talk.ai.at.ui.chat.VideoLoadManager
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkUserRequest
import android.talk.ai.data.network.response.AiClassify
import android.talk.ai.data.network.response.AiTalkers
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import logging.AppLogger

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class TalkersViewModel : ViewModel() {
    val TAG = "tagTalkerVideoModel"

    val talkersLiveData = MutableLiveData<ArrayList<AiTalkers>>()
    val currentIndexLiveData = MutableLiveData<Int>()

    var classifyList: ArrayList<AiClassify> = ArrayList()

    /**
     * Sets the LiveData value directly, so it has to be called on the main thread. classifyList
     * pairs each position with its classify, using a blank string when that is null; for example,
     * three talkers give entries 0, 1 and 2.
     */
    private fun applyTalkers(list: ArrayList<AiTalkers>?) {
        talkersLiveData.value = list
        classifyList.clear()
        list?.forEachIndexed { index, data ->
            classifyList.add(AiClassify(index, data.classify ?: ""))
        }
        showCurrentTalkerIndex()
    }

    /**
     * A parse exception yields an empty list instead of propagating to the caller.
     */
    private fun fromJsonArray(json: String): ArrayList<AiTalkers> {
        val type = object : TypeToken<ArrayList<AiTalkers>>() {}.type
        return try {
            Gson().fromJson(json, type)
        } catch (_: Exception) {
            arrayListOf()
        }
    }

    /**
     * The two loads run as separate coroutines. The cache gives the screen data without waiting
     * for the network, and a successful network response replaces it and rewrites the cache.
     */
    fun loadTalkers() {
        loadAllTalkersCache()   // 使用缓存数据
        loadAllTalkersNetwork() // 更新缓存数据
    }

    private fun saveAllTalkersCache(list: ArrayList<AiTalkers>) {
        viewModelScope.launch {
            val data = Gson().toJson(list)
            val dataStore = AiTalkRepository.useDataStore()
            dataStore.putValue("talkers_DS_KEY_HOME_CHAT", data)
        }
    }

    fun saveCurrentTalkerIndex(index: Int) {
        // Set synchronously so observers see the new selection before the DataStore write
        // completes.
        currentIndexLiveData.value = index
        viewModelScope.launch {
            val dataStore = AiTalkRepository.useDataStore()
            dataStore.putValue("talkers_DS_KEY_HOME_CHAT_INDEX", index)
        }
    }

    fun loadAllTalkersCache() {
        viewModelScope.launch {
            val dataStore = AiTalkRepository.useDataStore()
            // first() reads the single current value rather than observing later changes; a
            // missing key gives an empty string.
            val cacheJson = dataStore.getValue("talkers_DS_KEY_HOME_CHAT", "").first()
            val talkers = fromJsonArray(cacheJson)
            applyTalkers(talkers)
        }
    }

    fun loadAllTalkersNetwork() {
        AppLogger.log(TAG, "begin loadAllTalkersNetwork")
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response = try {
                AiTalkRepository.retrofitServices.getChatTalkers(
                    AiTalkUserRequest(
                        if (GeniusUserManager.isLogin()) AiTalkAppInfo.getAITalkUserId() else ""
                    )
                ).also {
                    Log.d("logApiResponse", "response: ${Gson().toJson(it)}")
                    // A token error logs the user out, but the response still goes on to the
                    // success check below.
                    when (it.errorCode) {
                        GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code,
                        GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code ->
                            GeniusUserManager.logoutAndGoHome()
                    }
                }
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // Any thrown exception becomes a response with code -1000 and the exception
                // message. That way the Main block handles it like any other failed response.
                GeniusResponse<ArrayList<AiTalkers>>(-1000, e.message)
            }

            // applyTalkers assigns LiveData values, which requires the main thread.
            withContext(Dispatchers.Main) {
                val talkers = response.data
                if (response.isSuccess() && talkers != null) {
                    AppLogger.log(TAG, "loadAllTalkersNetwork success  ")
                    applyTalkers(talkers)
                    saveAllTalkersCache(talkers)
                    // 仅预加载当前第一个视频
                    VideoLoadManager.preloadVideo(
                        viewModelScope,
                        talkers.getOrNull(0)?.talkers
                    )
                } else {
                    // On failure the list already shown, usually the cached one, is left
                    // unchanged.
                    AppLogger.log(TAG, "loadAllTalkersNetwork failed ${response.toErrString()}")
                }
            }
        }
    }

    fun showCurrentTalkerIndex() {
        viewModelScope.launch {
            val dataStore = AiTalkRepository.useDataStore()
            // Defaults to 0 when no index was saved or it is past the end of the loaded list.
            val index = dataStore.getValue("talkers_DS_KEY_HOME_CHAT_INDEX", 0).first()
            val size = talkersLiveData.value?.size ?: 0
            // With 3 talkers, a saved index of 5 becomes 0. With an empty or not yet loaded list,
            // the saved value passes through unchanged.
            currentIndexLiveData.value = if (size > 0 && index >= size) 0 else index
        }
    }
}
