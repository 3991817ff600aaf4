/*
 * Keeps a scene's word list, the current position in it and a score per position for a word
 * practice screen. requestScenesWords stores the scene and starts a DataStore read that publishes
 * cached words. It then fetches the words from the server on the IO dispatcher; a non-empty answer
 * cancels the pending cache read, replaces the words, sets the index to 0 and writes the list back
 * to the cache. moveToNext steps forward only after addScore has recorded at least 60 for the
 * current position.
 */
package android.talk.ai.chat.flowing.words

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.request.AiTalkWordRequest
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.talk.ai.data.network.beans.scenes.response.AiTalkWords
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

/**
 * The word screen's one view model: the words of a scene (cache first, then the server), the
 * current index and the scores. The same job stood as FlowingWordNavigator and the *ScenesWords*
 * extension functions, whose lines stand here.
 */
class FlowingWordsViewModel : BaseViewModel() {
    private val tag = "FlowingWordsViewModel"
    /**
     * Pending cache read, kept so that a newer read or the server result can cancel it before it
     * overwrites words.
     */
    private var cacheJob: Job? = null

    /**
     * -1 means no word is selected yet; the request sets it to 0 when it finishes, whether or not
     * any words arrived.
     */
    val currentIndex = MutableLiveData<Int>(-1)
    val words = MutableLiveData<ArrayList<AiTalkWords>>()
    var scenes: AiTalkScenes? = null
        private set
    var position: Int = 0

    val scores = arrayListOf<AiTalkScenesEntryInfo>()

    /**
     * Keeps at most one entry per position: any entry whose progress equals position is removed
     * before the new one is added.
     */
    fun addScore(id: Int, position: Int, score: Int) {
        scores.removeIf {
            it.progress == position
        }
        scores.add(AiTalkScenesEntryInfo(1, id, position, score))
    }

    fun getHasPassed(position: Int): Boolean {
        // A missing score counts as 0, so an unscored position fails; a score of 59 fails and 60
        // passes.
        return (scores.filter { it.progress == position }.firstOrNull()?.score ?: 0) >= 60
    }

    private fun fromJsonArray(json: String): ArrayList<AiTalkWords> {
        val list = arrayListOf<AiTalkWords>()
        val typeOfT = object : TypeToken<ArrayList<AiTalkWords>>() {}.type
        // A parse exception yields the empty list instead of propagating.
        try {
            val gson = Gson()
            return gson.fromJson(json, typeOfT)
        } catch (e: Exception) {
        }
        return list
    }

    /**
     * Runs on viewModelScope's main dispatcher and takes only the first stored value; for code
     * "abc" the key is "word_abc_DS_KEY_SCENES_WORDS".
     */
    private fun loadScenesWordsCache(scenesCode: String) {
        cacheJob?.cancel()
        cacheJob = viewModelScope.launch {
            val keyString = "word_${scenesCode}_DS_KEY_SCENES_WORDS"
            words.value = fromJsonArray(AiTalkRepository.useDataStore().getValue(keyString, "").first())
        }
    }

    private fun saveScenesWordsCache(scenesCode: String, data: ArrayList<AiTalkWords>?) {
        viewModelScope.launch {
            // Same key format as loadScenesWordsCache, so a later load reads what this stores.
            val keyString = "word_${scenesCode}_DS_KEY_SCENES_WORDS"
            Gson().toJson(data)?.let {
                AiTalkRepository.useDataStore().putValue(keyString, it)
            }
        }
    }

    fun requestScenesWords(scenes: AiTalkScenes) {
        this.scenes = scenes
        // A scene without a code still loads and saves, under a key built from an empty code.
        val scenesCode = scenes.code ?: ""
        loadScenesWordsCache(scenesCode)
        viewModelScope.launch(Dispatchers.IO) {
            val repository = AiTalkRepository
            // The Retrofit client is obtained before its services are used
            repository.retrofit
            val response: GeniusResponse<ArrayList<AiTalkWords>> = try {
                val result = repository.retrofitServices.getTalkWords(AiTalkWordRequest(scenesCode))
                Log.d("logApiResponse", "response: " + Gson().toJson(result))
                if (result.errorCode == ErrorCodes.INCORRECT_TOKEN.code ||
                    result.errorCode == ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    // The token error result is still returned and handled below like any other
                    // response.
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // A thrown call becomes a response with code -1000 and no data, so it takes the
                // else branch below.
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                if (response.data != null && response.data!!.size > 0) {
                    // Stops a slower cache read from replacing the fresh server words afterwards.
                    cacheJob?.cancel()
                    words.value = response.data!!
                    currentIndex.value = if (response.data.isNullOrEmpty()) -1 else 0
                    saveScenesWordsCache(scenesCode, response.data)
                } else {
                    // Keeps any cached words on failure, or an empty list when there were none.
                    words.value = words.value ?: arrayListOf()
                    currentIndex.value = 0
                }
            }
        }
    }

    fun moveToPrevious(checkPassed: Boolean): Boolean {
        val index = currentIndex.value ?: return false
        val size = words.value?.size ?: 0
        val previous = index - 1
        // Only the bounds are checked; no score is needed to move back, and the index changes only
        // when checkPassed is true.
        if (previous >= 0 && previous < size) {
            if (checkPassed) {
                currentIndex.value = previous
            }
            return true
        }
        return false
    }

    fun moveToNext(checkPassed: Boolean): Boolean {
        val index = currentIndex.value ?: return false
        val next = index + 1
        // Allowing next to equal the size lets the index step one past the last word, marking the
        // end of the list.
        if (next >= 0 && next <= (words.value?.size ?: 0)) {
            if (checkPassed && getHasPassed(index)) {
                currentIndex.value = next
            }
            // Returns true only while the index still points at a word. With 3 words and index 2
            // passed, the index becomes 3 and this returns false. Before the words arrive (the
            // index observer's first call) the size counts as 0 instead of throwing.
            return currentIndex.value!! < (words.value?.size ?: 0)
        }
        return false
    }
}
