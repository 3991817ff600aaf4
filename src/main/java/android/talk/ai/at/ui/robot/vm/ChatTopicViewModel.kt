/*
 * Loads a robot's topic groups from the server, keeps each non-empty result in a per-robot cache,
 * and reports the outcome to observers as a Boolean LiveData. fetchTopicList builds a JSON body
 * and calls getTopicList on the IO dispatcher. A token error code logs the user out, and any
 * thrown exception becomes an error response, so the Main-thread step runs in every case. That
 * step writes the cache before posting true, so an observer can read getCachedTopics at once. An
 * empty or failed result posts false and leaves any earlier cache entry in place.
 */
package android.talk.ai.at.ui.robot.vm

import config.FeatureFlags
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.response.robot.AiTalkTopicDetail
import android.talk.ai.data.network.response.robot.AiTalkTopics
import android.talk.ai.base.activity.BaseViewModel
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ChatTopicViewModel : BaseViewModel() {
    val TAG = "tagUnityChatTopicViewModel"

    /**
     * Keyed by robot code. An entry is written only by a successful, non-empty fetch and is never
     * removed here.
     */
    val topicsByRobot = mutableMapOf<String, List<AiTalkTopics>>()

    /**
     * Builds a fake group named "Test" with two topic details. fetchTopicList appends it only
     * while FeatureFlags.isTestMode() is true.
     */
    fun createTestTopics(): AiTalkTopics {
        val topics = mutableListOf<AiTalkTopicDetail>()
        topics.add(AiTalkTopicDetail("Test Sensitive Reply", AiTalkAppInfo.getTestSensitiveRequest(), "Sensitive Reply", 0))
        topics.add(AiTalkTopicDetail("Test Sensitive Suggest", "Sensitive Suggest", "Sensitive Suggest", 0))
        return AiTalkTopics("Test", 0, topics)
    }

    // Getter for cached data
    fun getCachedTopics(robotCode: String): List<AiTalkTopics>? = topicsByRobot[robotCode]
    
    // LiveData to notify UI of changes/errors
    val topicsLiveData = MutableLiveData<Boolean>()

    fun fetchTopicList(robotCode: String) {
        AppLogger.log(TAG, "begin getTopicList")

        // Network and JSON work run on IO. The LiveData is set on Main, which is why the
        // withContext switch comes below.
        viewModelScope.launch(Dispatchers.IO) {
            val repository = AiTalkRepository
            // Touches the Retrofit instance before the request is built
            repository.retrofit
            val response: GeniusResponse<List<AiTalkTopics>> = try {
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val jsonObject = JSONObject()
                jsonObject.put("robotCode", robotCode)
                val body = jsonObject.toString().toRequestBody(mediaType)
                val result = repository.retrofitServices.getTopicList(body)
                Log.d("logApiResponse", "response: " + Gson().toJson(result))
                // The logout runs on the IO thread, but the result is still returned and goes
                // through the normal success or failure handling below.
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e)
                Log.d("logApiResponse", "response-error: " + e.message)
                // Turning the exception into a response lets the Main-thread block below run
                // instead of the coroutine failing.
                GeniusResponse(-1000, e.message)
            }

            withContext(Dispatchers.Main) {
                if (response.isSuccess()) {
                    AppLogger.log(TAG, "getTopicList success")

                    // Null data counts as an empty list. The mutable copy lets test topics be
                    // appended without changing the response's own list.
                    val list = response.data?.toMutableList() ?: mutableListOf()
                    // An empty result posts false and skips the cache write, so an earlier list
                    // stored for this robot code stays readable.
                    if (list.isEmpty()) {
                        topicsLiveData.value = false
                        return@withContext
                    }

                    if (FeatureFlags.isTestMode()) {
                        list.add(createTestTopics())
                    }

                    // For example, a fetch for one robot that returns 3 groups in test mode stores
                    // 4 groups. Writing the cache before posting true means observers find the
                    // data when notified.
                    topicsByRobot[robotCode] = list
                    topicsLiveData.value = true
                } else {
                    AppLogger.log(TAG, "getTopicList failed " + response.toErrString())
                    topicsLiveData.value = false
                }
            }
        }
    }
}
