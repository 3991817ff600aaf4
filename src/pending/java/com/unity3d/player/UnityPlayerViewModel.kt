/*
 * A ViewModel that makes three network calls on the IO dispatcher through AiTalkRepository's
 * service and passes results to the UI through LiveData. Each call takes the same path: build a
 * request, call the service, log the response as JSON, and log out and go home on either token
 * error code. Any thrown exception becomes a GeniusResponse with code -1000, and the call then
 * switches to Main to act on success or failure. Topic results land in topicListData, and the two
 * report calls set isUserRightsExpired when the server answers with error code 9011.
 */
package com.unity3d.player

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkUserChatCntStatisticsRequest
import android.talk.ai.data.network.request.AiTalkUserTimingStatisticsRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.response.robot.AiTalkTopics
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class UnityPlayerViewModel : ViewModel() {
    val TAG = "tagVideoChatViewModel"
    /**
     * Set only on Main, and only when a successful response carries non-null data, so a failed
     * load leaves the previous list in place.
     */
    val topicListData = MutableLiveData<List<AiTalkTopics>>()
    /**
     * Only ever set to true here and never reset, so observers see the expiry flag stay on once
     * raised.
     */
    val isUserRightsExpired = MutableLiveData<Boolean>()
    fun getTopicList() {
        AppLogger.d(TAG, "begin getTopicList")
        val mRepository = AiTalkRepository
        viewModelScope.launch(Dispatchers.IO) {
            mRepository.retrofit
            // The try is used as an expression, so response is either the service's reply or the
            // fallback built in the catch block.
            val response: GeniusResponse<*> = try {
                val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
                val jsonObject = JSONObject()
                jsonObject.put("robotCode", "EnglishTeacher")
                val body: RequestBody = jsonObject.toString().toRequestBody(mediaType)
                // apply returns the reply itself, so the logging and token check run as side steps
                // and the reply still becomes the value of the try.
                mRepository.retrofitServices.getTopicList(body).apply {
                    Log.d("logApiResponse", "response: ${Gson().toJson(this)}")
                    if (errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                        // The logout runs on the IO coroutine, and the same reply is still passed
                        // on to the Main block below.
                        GeniusUserManager.logoutAndGoHome()
                    }
                }
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                // -1000 marks a failure raised locally, such as a network or parsing exception,
                // rather than a code sent by the server.
                GeniusResponse<Any>(-1000, e.message)
            }
            // 使用Main线程更新UI
            withContext(Dispatchers.Main) {
                if (response.isSuccess) {
                    AppLogger.d(TAG, "getTopicList success")
                    (response.data as List<AiTalkTopics>?)?.let {
                        topicListData.value = it
                    }
                } else {
                    AppLogger.d(TAG, "getTopicList failed ${response.toErrString()}")

                }
            }
        }
    }

    fun userChatCntReport() {
        AppLogger.d(TAG, "begin userChatCntReport")
        val mRepository = AiTalkRepository
        viewModelScope.launch(Dispatchers.IO) {
            mRepository.retrofit
            val response: GeniusResponse<*> = try {
                val request = AiTalkUserChatCntStatisticsRequest(
                    aiTalkUserId = AiTalkAppInfo.getAITalkUserId().toIntOrNull()
                )
                mRepository.retrofitServices.sessionChatCountStatistic(request).apply {
                    Log.d("logApiResponse", "response: ${Gson().toJson(this)}")
                    if (errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                        GeniusUserManager.logoutAndGoHome()
                    }
                }
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                GeniusResponse<Any>(-1000, e.message)
            }
            // 使用Main线程更新UI
            withContext(Dispatchers.Main) {
                if (response.isSuccess) {
                    AppLogger.d(TAG, "userChatCntReport success")
                } else {
                    AppLogger.d(TAG, "userChatCntReport failed ${response.toErrString()}")
                    // Only 9011 is acted on; every other failure code is just logged.
                    when(response.errorCode) {
                        9011 -> {
                            isUserRightsExpired.postValue(true)
                        }
                    }
                }
            }
        }
    }

    fun userTimingReport(type: Int) {
        AppLogger.d(TAG, "begin userTimingReport")
        val mRepository = AiTalkRepository
        viewModelScope.launch(Dispatchers.IO) {
            mRepository.retrofit
            val response: GeniusResponse<*> = try {
                // The caller's type is sent as the duration. The user id goes as the raw string,
                // unlike the count report, and the session mode is fixed to video_chat.
                val request = AiTalkUserTimingStatisticsRequest(
                    aiTalkUserId = AiTalkAppInfo.getAITalkUserId(),
                    duration = type,
                    sessionMode = "video_chat"
                )
                mRepository.retrofitServices.sessionTimingStatistic(request).apply {
                    Log.d("logApiResponse", "response: ${Gson().toJson(this)}")
                    if (errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                        GeniusUserManager.logoutAndGoHome()
                    }
                }
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                GeniusResponse<Any>(-1000, e.message)
            }
            // 使用Main线程更新UI
            withContext(Dispatchers.Main) {
                if (response.isSuccess) {
                    AppLogger.d(TAG, "userTimingReport success")
                } else {
                    AppLogger.d(TAG, "userTimingReport failed ${response.toErrString()}")
                    // Same handling as the count report: 9011 raises isUserRightsExpired, and
                    // other codes only log.
                    when(response.errorCode) {
                        9011 -> {
                            isUserRightsExpired.postValue(true)
                        }
                    }
                }
            }
        }
    }
}
