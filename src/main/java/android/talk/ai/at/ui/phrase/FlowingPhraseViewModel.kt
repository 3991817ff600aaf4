/*
 * Loads a scene's phrase list, first from a DataStore cache and then from the network, and exposes
 * it with a current position through LiveData. It also records a score per position, which
 * controls whether the list moves forward. requestScenesPhrase starts the cache read and the
 * network call together. A network result that carries data cancels any pending cache read,
 * replaces the list and writes it back to the cache. Scores live in entries keyed by progress, and
 * hasPassed reads them so that moveNext only advances past a phrase scored 60 or more.
 */
package android.talk.ai.at.ui.phrase

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.request.AiTalkPhraseRequest
import android.talk.ai.data.network.beans.scenes.response.AiTalkPhrase
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.talk.ai.data.network.response.GeniusResponse.ErrorCodes
import android.talk.ai.base.activity.BaseViewModel
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class FlowingPhraseViewModel : BaseViewModel() {

    private val tag = "FlowingPhraseViewModel"
    private var cacheJob: Job? = null
    var scenes: AiTalkScenes? = null

    /** 当前句位置 **/
    val currentIndex = MutableLiveData<Int>(-1)

    /** 句子列表 **/
    val phrases = MutableLiveData<ArrayList<AiTalkPhrase>>()

    /**
     * Holds at most one record per progress value, because addScore removes older records before
     * adding a new one.
     */
    val entries = ArrayList<AiTalkScenesEntryInfo>()

    /** 当前位置 **/
    var index = 0

    /**
     * Since earlier records for the same progress are dropped first, the first() in hasPassed
     * always reads the latest score.
     */
    fun addScore(phraseIndex: Int, progress: Int, score: Int) {
        /**
         * 同一个 progress 只保留最后的分数记录
         */
        entries.removeIf { it.progress == progress }
        /*
          * 添加分数记录
         */
        entries.add(AiTalkScenesEntryInfo(2, phraseIndex, progress, score))
    }

    /**
     * checkPass 为 false 时只判断能否后移，不改变位置
     */
    fun moveNext(checkPass: Boolean): Boolean {
        /** 获取当前位置 */
        val curr = currentIndex.value ?: return false
        /** 获取句子列表 */
        val size = phrases.value?.size ?: 0
        // Example: with 3 phrases and curr at 2, curr + 1 is 3, which is outside 0 until 3, so the
        // method returns false. While the list is null or empty, size is 0 and nothing is in
        // range.
        if ((curr + 1) in 0 until size) {
            if (checkPass) {
                /**
                 * 判断当前句子是否已经通过
                 */
                val passed = hasPassed(curr)
                if (passed) {
                    currentIndex.value = curr + 1
                }
            }
            // Returns true even when checkPass is set but the phrase has not passed, so true means
            // a next phrase exists, not that the position moved.
            return true
        }
        return false
    }

    /**
     * checkPass 为 false 时只判断能否前移，不改变位置
     */
    fun movePrevious(checkPass: Boolean): Boolean {
        /** 获取当前位置 */
        val current = currentIndex.value ?: return false
        /** 获取句子列表 */
        val size = phrases.value?.size ?: 0
        if ((current - 1) in 0 until size) {
            if (checkPass) {
                // Unlike moveNext, moving back needs no passing score.
                currentIndex.value = current - 1
            }
            return true
        }
        return false
    }

    /**
     * A position with no record counts as score 0 and fails. A recorded 59 fails and 60 passes.
     */
    internal fun hasPassed(progress: Int): Boolean {
        val scores = entries.filter { it.progress == progress }
        var score = 0
        if (scores.isNotEmpty()) score = scores.first().score
        return score >= 60
    }

    private fun fromJsonArray(json: String?): ArrayList<AiTalkPhrase> {
        /* 使用 TypeToken 来处理泛型 */
        val typeOfT = object : TypeToken<ArrayList<AiTalkPhrase>>() {}.type
        /* 将 JSON 字符串解析为 ArrayList<AiTalkPhrase> */
        return try {
            // Any parse exception yields an empty list instead of propagating.
            Gson().fromJson(json, typeOfT)
        } catch (e: Exception) {
            java.util.ArrayList()
        }
    }

    internal fun requestScenesPhrase(scenes: AiTalkScenes) {
        this.scenes = scenes
        val code = scenes.code ?: ""
        // The cache read is launched before the network request so a cached list can appear while
        // the request is in flight.
        loadScenesPhraseCache(code)
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response = try {
                val request = AiTalkPhraseRequest(code)
                val response = AiTalkRepository.retrofitServices.getTalkPhrase(request)
                Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
                // 令牌无效或过期时退出登录
                if (response.errorCode == ErrorCodes.INCORRECT_TOKEN.code || response.errorCode == ErrorCodes.TOKEN_EXPIRED.code) GeniusUserManager.logoutAndGoHome()
                response
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // On any exception, a response is built from the exception message so the Main
                // block below still runs.
                GeniusResponse<java.util.ArrayList<AiTalkPhrase>>(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                // When data is null, the list already shown, possibly from cache, is kept.
                if (response.data != null) {
                    // Cancels the cache read so a late cache result cannot overwrite the fresh
                    // network list.
                    cacheJob?.cancel()
                    phrases.value = response.data
                    saveScenesPhraseCache(code, response.data)
                }
                // Resets to 0 whenever any list is present, including a cached one after a failed
                // request. Otherwise it is -1, meaning no current phrase.
                currentIndex.value =
                    if (!phrases.value.isNullOrEmpty()) 0 else -1
            }

        }
    }

    /**
     * 获取缓存的场景句子列表
     */
    private fun loadScenesPhraseCache(scenesCode: String) {
        cacheJob = viewModelScope.launch {
            /**
             * DataStore 获取
             */
            val key = "phrase_" + scenesCode + "_DS_KEY_SCENES_PHRASE"
            // A missing key yields an empty string, which fromJsonArray then parses.
            val json =
                AiTalkRepository.useDataStore().getValue(key, "").first()
            val phrases = fromJsonArray(json)
            this@FlowingPhraseViewModel.phrases.value = phrases
        }
    }

    /**
     * 保存句子列表缓存
     */
    private fun saveScenesPhraseCache(
        scenesCode: String, list: ArrayList<AiTalkPhrase>?
    ) {
        viewModelScope.launch {
            /**
             * DataStore 存储
             */
            val key = "phrase_" + scenesCode + "_DS_KEY_SCENES_PHRASE"
            // Uses the same key that loadScenesPhraseCache reads, so the next request for this
            // scene code shows this list first.
            val value = Gson().toJson(list)
            AiTalkRepository.useDataStore().putValue(key, value)
        }
    }


}
