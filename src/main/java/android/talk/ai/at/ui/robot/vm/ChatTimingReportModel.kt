/*
 * Reports chat usage to the server and publishes the returned countdown and a limit-reached flag
 * through LiveData. startTimingReport creates a background HandlerThread and its Handler;
 * startPeriodicReport must follow it, since it sends a type 0 report and then schedules
 * TimingRunnable to send type 1 reports every 60 seconds. endTimingReport cancels the pending
 * ticks and sends a type 2 report, and stopTimingReport clears callbacks and quits the thread.
 * Each report runs in viewModelScope on the IO dispatcher, and its result is handled on the main
 * dispatcher.
 */
package android.talk.ai.at.ui.robot.vm

import android.os.Handler
import android.os.HandlerThread
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusUserManager
import android.talk.ai.data.network.request.AiTalkUserChatCntStatisticsRequest
import android.talk.ai.data.network.request.AiTalkUserTimingStatisticsRequest
import android.talk.ai.data.network.response.AiTalkUserTimingStatisticsResponse
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.base.activity.BaseViewModel
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkInfoHelper

class ChatTimingReportModel: BaseViewModel() {
    val tag = "tagUnityChatTimingReportModel"

    /**
     * Set only from successful type 0 and type 1 timing reports; type 2 results are never posted.
     */
    val countDownLiveData = MutableLiveData<Long>()
    /**
     * Set to true when a type 0 or type 1 timing report fails with error code 9011, and set to
     * false after a successful chat count report.
     */
    val limitReachedLiveData = MutableLiveData<Boolean>()


    /**
     * Stays null until startTimingReport runs; the safe calls then skip scheduling, so
     * startPeriodicReport alone sends only its first report.
     */
    private var handler: Handler? = null
    private var timingThread: HandlerThread? = null

    private val timingTask = TimingRunnable()

    // Reports every minute and reschedules itself
    private inner class TimingRunnable : Runnable {
        // Runs on the timing thread and posts itself again after each report, so ticks continue
        // until its callbacks are removed.
        override fun run() {
            userTimingReport(1)
            handler?.postDelayed(this, 60000)
        }
    }

    fun startTimingReport(from: String){
        AppLogger.log(tag, "startTimingReport from:" + from)
        // Each call replaces the stored thread and handler with new ones.
        timingThread = HandlerThread("TimingReport").apply {
            start()
            handler = Handler(looper)
        }
    }

    fun stopTimingReport(from: String){
        AppLogger.log(tag, "stopTimingReport from:" + from)
        // Removing the delayed TimingRunnable first matters because quitSafely still delivers
        // messages that are already due.
        handler?.removeCallbacksAndMessages(null)
        timingThread?.quitSafely()
    }

    /**
     * For example, a call at time 0 sends type 0 at once and type 1 at 60000 ms, 120000 ms and so
     * on.
     */
    fun startPeriodicReport() {
        userTimingReport(0)
        handler?.postDelayed(timingTask, 60000)
    }

    fun endTimingReport() {
        // Cancelling first keeps a queued type 1 tick from being sent after the final type 2
        // report.
        handler?.removeCallbacksAndMessages(null)
        userTimingReport(2)
    }

    fun userChatCntReport() {
        AppLogger.log(tag, "begin userChatCntReport")
        viewModelScope.launch(Dispatchers.IO) {
            val repository = AiTalkRepository
            repository.retrofit
            // Evaluates to the server response, or to a GeniusResponse with code -1000 carrying
            // the exception message. A token error triggers logout, but the response is still
            // returned and handled below.
            val response = try {
                // A missing or non-numeric user id becomes null here, whereas userTimingReport
                // sends an empty string instead.
                val request = AiTalkUserChatCntStatisticsRequest(
                    AiTalkAppInfo.getAITalkUserId()?.toLongOrNull()
                )

                val response = repository.retrofitServices.sessionChatCountStatistic(request)
                Log.d("logApiResponse", "response: ${Gson().toJson(response)}")

                if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }

                response
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccess()) {
                    AppLogger.log(tag, "userChatCntReport success")

                    limitReachedLiveData.postValue(false)
                } else {
                    AppLogger.log(tag, "userChatCntReport failed ${response.toErrString()}")
                    response.errorCode?.let {
                        when (it) {
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    fun userTimingReport(type: Int) {
        AppLogger.log(tag, "begin userTimingReport type:" + type)
        // Without a network the report is dropped silently; the periodic runnable still
        // reschedules, so the next tick tries again.
        if(!NetworkInfoHelper.isNetworkAvailable()) return
        viewModelScope.launch(Dispatchers.IO) {
            val repository = AiTalkRepository
            repository.retrofit
            val response = try {
                val request = AiTalkUserTimingStatisticsRequest(
                    AiTalkAppInfo.getAITalkUserId() ?: "",
                    type,
                    "video_chat"
                )
                val response = repository.retrofitServices.sessionTimingStatistic(request)
                Log.d("logApiResponse", "response: ${Gson().toJson(response)}")

                if (response.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code ||
                    response.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code
                ) {
                    GeniusUserManager.logoutAndGoHome()
                }

                response
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: ${e.message}", e)
                Log.d("logApiResponse", "response-error: ${e.message}")
                GeniusResponse(-1000, e.message)
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccess()) {
                    // A successful response with null data updates nothing.
                    var data = response.data as AiTalkUserTimingStatisticsResponse?
                    if(data != null){
                        AppLogger.log(tag, "userTimingReport success $type  countDown:${data.countDown}")
                        // Type 2 is the closing report, so its countdown is logged but not
                        // published.
                        if(type != 2){
                            countDownLiveData.postValue(data.countDown)
                        }
                    }
                } else {
                    AppLogger.log(tag, "userTimingReport type:" + type + ", failed ${response.toErrString()}")
                    response.errorCode?.let {
                        when (it) {
                            // For example, a type 1 report failing with 9011 posts true, while a
                            // type 2 report failing with the same code posts nothing.
                            9011 -> {
                                if(type != 2){
                                    limitReachedLiveData.postValue(true)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
