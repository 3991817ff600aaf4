/*
 * Tracks one streaming chat session for the talk screen, publishing quota, countdown, suggest
 * cards and messages through LiveData fields that the screen observes. Each network method uses
 * the same pattern. It launches on the IO dispatcher in viewModelScope and calls a retrofit
 * service with the current session code or user id. It logs the result as JSON and logs the user
 * out when the error code is an incorrect or expired token. Any exception becomes a response with
 * code -1000, and the method then switches to Main to publish the outcome. Session lifecycle runs
 * through onTalkInfoLoaded, which closes a stale reported session before reporting the current one
 * as active.
 */
package android.talk.ai.at.ui.chat

import android.talk.ai.at.ui.base.TalkStreamViewModel
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkUserChatCntStatisticsRequest
import android.talk.ai.data.network.request.AiTalkUserTimingStatisticsRequest
import android.talk.ai.data.network.response.AiTalkFromInfo
import android.talk.ai.data.network.response.AiTalkUserTimingStatisticsResponse
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.beans.GeniusResponse as ServiceResponse
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo
import android.talk.ai.data.network.stream.active.response.TaskCompleteResponse
import android.talk.ai.data.network.stream.active.request.StreamSessionComplete
import android.talk.ai.data.network.stream.active.request.StreamSessionSuggest
import android.talk.ai.data.network.stream.active.response.SuggestCardResponse
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import items.TextContent
import items.ChatExtras
import items.SendStateValue
import items.SpeakerPayload
import items.SpeakerMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TalkActivityViewModel : TalkStreamViewModel() {

    var enabled = false

    val loading = MutableLiveData<Boolean>(false)
    /**
     * Plain list rather than LiveData, so changes to it are not pushed to observers.
     */
    val items = ArrayList<AiTalkScenesEntryInfo>()
    val taskStatus = MutableLiveData<Boolean>()

    val sessionDetails = MutableLiveData<Boolean>()
    val tokenState = MutableLiveData<Int>()
    val sending = MutableLiveData<Boolean>(false)
    val messages = MutableLiveData<SpeakerMessage>()
    val suggestCards = MutableLiveData<SuggestCardResponse>()
    val remainingChatCount = MutableLiveData<Int>()
    val remainingTimingCount = MutableLiveData<Int>()
    val isUserRightsExpired = MutableLiveData<Boolean>()
    /**
     * Filled only by userTimingReport, and only for a type other than 2.
     */
    val countDown = MutableLiveData<Int>()

    /**
     * Null counts count as zero, and any non-null suggestCards value returns true whatever the
     * counts are. Example: chat null and timing 0 gives 0 > 0, so false unless cards exist. Chat 0
     * and timing 3 gives true.
     */
    fun hasRemainingQuota(): Boolean {
        return (remainingChatCount.value ?: 0) + (remainingTimingCount.value ?: 0) > 0 || suggestCards.value != null
    }

    /**
     * Reads the previously reported session code, defaulting to empty. Example: stored "A" and
     * current "B" shuts down A, then activates B. Stored empty or equal to the current code skips
     * the shutdown and only refreshes.
     */
    override fun onTalkInfoLoaded(aiTalkFromInfo: AiTalkFromInfo) {
        val lastSessionCode = AiTalkRepository.useSharePrefs().getString("SP_KEY_LAST_ACTIVE_SESSION_CODE", "")
        // 如果新的session和上一次报活的session不是同一个，则关闭上一次报活的session
        if (! TextUtils.equals(lastSessionCode, getSessionCode()) && !TextUtils.isEmpty(lastSessionCode)) {
            // The empty callback means nothing waits for the old session to close before the new
            // one is reported.
            requestSessionShutdown(lastSessionCode) {}
        }
        refreshSession()
    }

    /**
     * 获取用户聊天状态
     */
    fun userChatCntReport() {
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response: GeniusResponse<*> = try {
                // A missing or non-numeric user id becomes null in the request rather than
                // failing.
                val request = AiTalkUserChatCntStatisticsRequest(AiTalkAppInfo.getAITalkUserId()?.toLongOrNull())
                val result = AiTalkRepository.retrofitServices.sessionChatCountStatistic(request)
                Log.d("logApiResponse", "response: " + Gson().toJson(result))
                // token 无效或过期时退出登录
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                    || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e)
                Log.d("logApiResponse", "response-error: " + e.message)
                // Turning the exception into a response lets the Main block treat network failures
                // like server errors.
                GeniusResponse<Any>(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                // Only a failed response with code 9011 has an effect; a successful response
                // publishes nothing.
                if(!response.isSuccess()) {
                    when(response.errorCode) {
                        9011 -> {
                            isUserRightsExpired.postValue(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取计时状态
     */
    fun userTimingReport(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response: GeniusResponse<AiTalkUserTimingStatisticsResponse> = try {
                // A missing user id is sent as an empty string, and the scene tag is fixed to
                // "text_chat".
                val request = AiTalkUserTimingStatisticsRequest(AiTalkAppInfo.getAITalkUserId() ?: "", type, "text_chat")
                val result = AiTalkRepository.retrofitServices.sessionTimingStatistic(request)
                Log.d("logApiResponse", "response: " + Gson().toJson(result))
                // token 无效或过期时退出登录
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                    || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e)
                Log.d("logApiResponse", "response-error: " + e.message)
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                if(response.isSuccess()) {
                    response.data?.run {
                        // Type 2 never updates countDown. Other types replace it with the server
                        // value converted to Int.
                        if(type != 2) {
                            this@TalkActivityViewModel.countDown.postValue(this.countDown.toInt())
                        }
                    }
                } else {
                    when(response.errorCode) {
                        9011 -> {
                            // As with the countdown, type 2 suppresses the expired flag even when
                            // code 9011 comes back.
                            if(type != 2) {
                                isUserRightsExpired.postValue(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 关闭会话
     */
    fun requestSessionShutdown(finish: () -> Unit = {}) {
        // Closes whatever session code is current at call time. The default callback does nothing.
        requestSessionShutdown(getSessionCode(), finish)
    }

    fun refreshSession() {
        requestSessionActive(getSessionCode())
    }

    fun requestSessionSuggestCardsByTimer() {
        // The request is built before launching, so it uses the session code current at call time
        // even if it changes during the request.
        val suggest = StreamSessionSuggest(getSessionCode())
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response: ServiceResponse<SuggestCardResponse> = try {
                val result = AiTalkRepository.retrofitServices.streamChatSuggestion(suggest)
                Log.d("logApiResponse", "response: " + Gson().toJson(result))
                // token 无效或过期时退出登录
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                    || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e)
                Log.d("logApiResponse", "response-error: " + e.message)
                ServiceResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                // suggestCards changes only when the response carries a celebrity or a scene.
                // Otherwise the previous cards stay, and so does the true result of
                // hasRemainingQuota. The value is set directly because this block already runs on
                // Main.
                if(response.data?.celebrity != null) {
                    suggestCards.value = response.data
                } else if (response.data?.scene != null) {
                    suggestCards.value = response.data
                }
            }
        }
    }

    fun insertSingleSpeakerMessage(toast: String?) {
        Log.d("TalkActivityViewModel", "insertSingleSpeakerMessage $toast")
        // Null or empty text posts nothing, so the elvis fallback below only satisfies the type.
        if(!TextUtils.isEmpty(toast)) {
            val now = System.currentTimeMillis()
            // The message is stamped with the current time, and its send state is fixed at 4.
            val toMessage = SpeakerMessage(
                SpeakerPayload(
                    now, TextContent(toast ?: ""), ChatExtras(), SendStateValue(4)
                )
            )
            // postValue delivers only the latest value if several posts arrive before the main
            // thread handles them.
            messages.postValue(toMessage)
        }
    }

    /**
     * The callback runs on Main with the response data, which may be null. The caller must handle
     * that null for both failures and empty results.
     */
    fun requestSessionTasksStatus(finishedIndex: (TaskCompleteResponse?) -> Unit) {
        val complete = StreamSessionComplete(getSessionCode())
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val response: ServiceResponse<TaskCompleteResponse> = try {
                val result = AiTalkRepository.retrofitServices.streamChatTasksStatus(complete)
                Log.d("logApiResponse", "response: " + Gson().toJson(result))
                // token 无效或过期时退出登录
                if (result.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code
                    || result.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
                result
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e)
                Log.d("logApiResponse", "response-error: " + e.message)
                ServiceResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                // The callback fires once per call, whether or not the request succeeded.
                finishedIndex.invoke(response.data)
            }
        }
    }

    companion object

}
