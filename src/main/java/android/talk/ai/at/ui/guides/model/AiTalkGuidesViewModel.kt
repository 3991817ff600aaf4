package android.talk.ai.at.ui.guides.model

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.response.GeniusResponse
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AiTalkGuidesViewModel() : ViewModel()  {
    val syncResult = MutableLiveData<Boolean>()
    fun syncUserSettings(dailyDuration: Int, dailyStartHour: Int, dailyStartMin: Int, nickName: String, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            AiTalkRepository.getRetrofit() // 获取 Retrofit 实例
            val result = try {
                // 构建 JSON 请求体
                val json = JSONObject().apply {
                    put("dailyDuration", dailyDuration)
                    // Push time is sent as zero-padded "HH:mm", e.g. hour 7 and minute 5 give
                    // "07:05".
                    put("dailyPushTime", String.format("%02d", dailyStartHour) + ":" + String.format("%02d", dailyStartMin))
                    put("nickName", nickName)
                    put("status", 0)
                    put("userId", userId)
                }.toString()
                val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val call = AiTalkRepository.retrofitServices.syncUserSettings(requestBody)

                val apiResponse = call
                Log.d("logApiResponse", "response: "+ Gson().toJson(apiResponse))
                when(apiResponse.errorCode) {
                    // A rejected or expired token logs the user out, yet the response is still
                    // returned and its result posted below.
                    GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code, GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code ->{
                        GeniusUserManager.logoutAndGoHome()
                    }
                }
                apiResponse
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: "+  e.message, e)
                Log.d("logApiResponse", "response-error: "+  e.message)
                // 请求异常时以错误码 -1000 构造响应
                GeniusResponse<Any>(-1000, e.message)
            }
            // 在主线程处理结果
            withContext(Dispatchers.Main) {
                // Observers receive only the success flag; the error code and message are not
                // exposed.
                syncResult.postValue(result.isSuccess())
            }
        }
    }
}
