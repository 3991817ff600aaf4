/*
 * Keeps a list of WebSocket server addresses fetched over HTTP and chooses which one the socket
 * should use, moving to the next entry when disconnects keep repeating. When the process starts,
 * and on later returns to the foreground at least 30 minutes after the last successful fetch, the
 * list is requested. A successful response replaces linesList, resets the cursor, selects the
 * first entry and reconnects if a socket is currently connected. Disconnect events post a delayed
 * MyRunnable that advances to the next address and reconnects, and a connect event cancels it. All
 * of this state is shared through this singleton.
 */
package android.talk.ai.data.manager

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.GeniusUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.event.GeniusNetworkChangedReceiver
import android.talk.ai.data.network.request.ServerListRequest
import android.talk.ai.data.network.response.GeniusResponse
import android.talk.ai.data.network.response.ServerListInfo
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import logging.AppLogger
import logging.AppContext
import com.google.gson.Gson
import com.zhangke.websocket.WebSocketEventListener
import logging.AppLogger as LogHelper
import android.talk.ai.base.utils.PermissionChecker as PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkInfoHelper

object GeniusChangeWebSocketManager {

    private const val TAG = "GeniusChangeWebSocketManager"
    /**
     * Cursor into linesList: after changeLine it points at the entry after selectUrl, wrapping
     * back to 0.
     */
    private var index = 0
    /**
     * Emptied at the start of every fetch response, by setWebSocketUrlList and on process destroy;
     * onDisconnect only schedules a switch while it is non-empty.
     */
    val linesList: MutableList<ServerListInfo> = mutableListOf()
    private const val REQUEST_SERVER_LIST_TIME = "REQUEST_SERVER_LIST_TIME"
    /**
     * Compared with the whole number of minutes in checkLastRequestTime.
     */
    private const val distanceMinTime = 30 //minute
    /**
     * Set true in onCreate and cleared at the end of every onStart, so only the first onStart
     * after creation fetches unconditionally.
     */
    var isColdStart: Boolean = true

    var isColdStartReceiver: Boolean = true

    /**
     * Empty until the first changeLine; getWebSocketUrl then falls back to the default address.
     */
    private var selectUrl: String = ""

    /**
     * A registration failure is logged and swallowed so startup continues without the receiver.
     */
    private fun registerNetworkChangedReceiver(context: Context) {
        //  Register Network Changed Receiver
        if (PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            try {
                val intentFilter = IntentFilter()
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                context.registerReceiver(GeniusNetworkChangedReceiver(), intentFilter)
            } catch (e: Exception) {
                LogHelper.error(TAG, "Network Receiver Register Failed：", e)
            }
        } else {
            LogHelper.warn(TAG, "Not Agree With Permission，Receiver Can Not Register")
        }
    }

    /**
     * Example with 3 entries and index 2: entry 2 is chosen, index becomes 3 and wraps to 0, so
     * the next call picks entry 0. An empty list or an out-of-range index yields the default
     * address. The log shows index after advancing.
     */
    fun changeLine(): String {
        if (linesList.isEmpty()) {
            selectUrl = "wss://chat.example:8081"
        } else {
            if (index < linesList.size) {

                selectUrl = linesList[index].url
                index++

                if (index >= linesList.size) {
                    index = 0
                }
            } else {
                selectUrl = "wss://chat.example:8081"
            }
        }

        AppLogger.log(TAG, "changeLine:" + selectUrl + "---" + index)

        return selectUrl
    }


    /**
     * A missing timestamp reads as 0, giving a huge distance and true. Integer division makes 29
     * min 59 s count as 29, so false; a clock set backwards gives a negative value, also false.
     */
    fun checkLastRequestTime(): Boolean {
        val beforeTime = AiTalkRepository.useSharePrefs().getLong(REQUEST_SERVER_LIST_TIME, 0)
        val currentTime = System.currentTimeMillis()
        val distanceTime = (currentTime - beforeTime) / 1000 / 60
        AppLogger.log(TAG, "distanceTime:" + distanceTime)
        return distanceTime >= distanceMinTime

    }


    /**
     * Fire-and-forget on IO. Token error codes log the user out, and an exception becomes a
     * response with code -1000 and its message. Only a non-null data value is stored, on the main
     * thread.
     */
    fun getIpFromService() {
        val scope = CoroutineScope(Dispatchers.IO);

        scope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val result = try {
                val data = AiTalkRepository.retrofitServices.getIpFromService();
                Log.d("logApiResponse", "response: " + Gson().toJson(data))
                if (data.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || data.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
                data;
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e);
                Log.d("logApiResponse", "response-error: " + e.message);
                GeniusResponse<String>(-1000, e.message);
            }

            withContext(Dispatchers.Main) {
                AppLogger.logWithContext(AppContext.context, "result:" + Gson().toJson(result))
                if (result.data != null) {
                    AiTalkAppInfo.ipFromService = result.data ?: ""

                }
            }
        };


    }

    /**
     * Does nothing when no user is logged in; errors are handled as in getIpFromService.
     */
    fun getLinesFromHttp(formType: String = "WebSocket_Default") {
        if (!GeniusUserManager.isLogin()) return

        val scope = CoroutineScope(Dispatchers.IO);

        scope.launch(Dispatchers.IO) {
            AiTalkRepository.retrofit
            val result = try {
                val data = AiTalkRepository.retrofitServices.getServerList(
                    ServerListRequest(
                        GeniusUtils.getOperatorName(AppContextHolder.context) ?: "",
                        userId = AiTalkAppInfo.getAITalkUserId()?.toLongOrNull()
                    )
                );
                Log.d("logApiResponse", "response: " + Gson().toJson(data))
                if (data.errorCode == GeniusResponse.ErrorCodes.INCORRECT_TOKEN.code || data.errorCode == GeniusResponse.ErrorCodes.TOKEN_EXPIRED.code) {
                    GeniusUserManager.logoutAndGoHome()
                }
                data;
            } catch (e: Exception) {
                Log.e("logApiResponse", "response-error: " + e.message, e);
                Log.d("logApiResponse", "response-error: " + e.message);
                GeniusResponse<List<ServerListInfo>>(-1000, e.message);
            }

            withContext(Dispatchers.Main) {
                // Cleared even on failure, so changeLine then returns the default and onDisconnect
                // stops scheduling switches. The timestamp is saved only on success, so a failed
                // fetch is retried at the next onStart.
                linesList.clear()
                if (result.isSuccess()) {
                    result.data?.let {
                        // A success with null data leaves the list empty but still records the
                        // time.
                        setWebSocketUrlList(it.toMutableList(), formType)
                    }
                    AiTalkRepository.useSharePrefs().putLong(REQUEST_SERVER_LIST_TIME, System.currentTimeMillis())
                }
            }
        };
    }

    /**
     * Reconnects only while the current socket reports connected. "Net_Change", the default
     * "WebSocket_Default" and any other value match no action.
     */
    fun reconnectNetworkChanged(formType: String) {
        when (formType) {
            "WebSocket_Response" -> {
                val wm = GeniusWebSocketHelper.webSocketManager
                if ((wm != null && wm.connection?.isConnected == true)) {
                    GeniusWebSocketHelper.disConnect()
                    GeniusWebSocketHelper.initWebSocket()
                    AppLogger.log(TAG, "reconnectNetworkChanged:" + formType + "--" + getWebSocketUrl())
                } else {
                    AppLogger.log(TAG, "reconnectNetworkChanged:" + formType + "--" + getWebSocketUrl() + "--false")
                }

            }

            "Server_Response" -> {
                val wm = GeniusWebSocketHelper.webSocketManager
                if ((wm != null && wm.connection?.isConnected == true)) {
                    GeniusWebSocketHelper.disConnect()
                    GeniusWebSocketHelper.initWebSocket()

                }
            }

            "Net_Change" -> {
            }

        }

    }

    /**
     * Each call registers another receiver and another observer.
     */
    fun registerLifecycleOwner() {
        registerNetworkChangedReceiver(AppContextHolder.context)
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                isColdStart = true
                isColdStartReceiver = true
                AppLogger.log(TAG, "onCreate:" + isColdStart)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                linesList.clear()
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                AppLogger.log(TAG, "onStart:" + isColdStart)
                // A warm start refetches only if checkLastRequestTime allows it.
                if (!isColdStart) {
                    if (checkLastRequestTime()) {
                        AppLogger.log(TAG, "isColdStart:getLinesFromHttp:" + isColdStart)
                        getLinesFromHttp()
                    }
                } else {
                    // cold start
                    AppLogger.log(TAG, "isColdStart:getLinesFromHttp:" + isColdStart)
                    getLinesFromHttp()
                }

                // Cleared after both branches, so every later onStart goes through the time check.
                isColdStart = false
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                AppLogger.log(TAG, "onStop:" + isColdStart)
            }
        })
    }

    /**
     * Delay in milliseconds before MyRunnable runs after a qualifying disconnect.
     */
    var reconnectDurTime: Long = 1000L

    /**
     * Does nothing if MyRunnable was never created.
     */
    fun removeTask(from: String = "") {
        AppLogger.log(TAG, "removeTask: from:" + from)

        myRunnable?.let {
            AppContextHolder.handler.removeCallbacks(it)
        }
    }

    /**
     * Moves to the next address, then reconnects through the "WebSocket_Response" branch, which
     * acts only if the socket is still connected.
     */
    class MyRunnable : Runnable {
        override fun run() {
            changeLine()
            reconnectNetworkChanged(formType = "WebSocket_Response")
            AppLogger.log(TAG, "onDisconnect: runnable")


        }
    }

    /**
     * One instance is reused so that removeTask can cancel the pending post.
     */
    var myRunnable: MyRunnable? = null
    /**
     * Restarts rotation so the first entry, or the default, is selected.
     */
    fun resetData() {
        index = 0
        changeLine()
    }

    /**
     * index is reset before changeLine so the new list starts at entry 0.
     */
    fun setWebSocketUrlList(it: List<ServerListInfo>, formType: String = "WebSocket_Default") {
        linesList.clear()
        linesList.addAll(it)
        AppLogger.log(TAG, "size:" + linesList.size)

        index = 0
        changeLine()
        reconnectNetworkChanged(formType = formType)

    }

    fun getWebSocketUrl(): String {
        return if (selectUrl.isEmpty()) {
            "wss://chat.example:8081"
        } else {
            selectUrl
        }
    }

    /**
     * If webSocketManager is null at call time, no listener is attached.
     */
    fun initEvents() {
        GeniusWebSocketHelper.webSocketManager?.addListener(object : WebSocketEventListener{
            override fun onDisconnect(count: Int) {
                // Cancelling first keeps at most one MyRunnable pending.
                removeTask(from = "onDisconnect")
                if (NetworkInfoHelper.isNetworkConnected() && linesList.size > 0) {
                    // A null connection or flag is treated as open.
                    val webSocketIsOpen = GeniusWebSocketHelper.webSocketManager?.connection?.isEnabled ?: true
                    AppLogger.log(TAG, "onDisconnect: count" + count + "--" + webSocketIsOpen)
                    if (!webSocketIsOpen) {
                        // Example: when not open, counts 0, 3, 6… schedule a switch; when open,
                        // the branch below uses 0, 2, 4….
                        if (count % 3 == 0) {
                            if (myRunnable == null) myRunnable = MyRunnable()
                            AppContextHolder.handler.postDelayed(myRunnable!!, reconnectDurTime)
                        }
                    } else {
                        if (count % 2 == 0) {
                            if (myRunnable == null) myRunnable = MyRunnable()
                            AppContextHolder.handler.postDelayed(myRunnable!!, reconnectDurTime)
                        }
                    }
                }
            }

            // A successful connection cancels any switch still waiting.
            override fun onConnected(count: Int) {
                AppLogger.log(TAG, "onConnected: count" + count)
                removeTask(from = "onConnected")
            }
        })
    }


}
