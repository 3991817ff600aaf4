/*
 * Keeps one process-wide WebSocket connection built from the current user's identity and session
 * data. The first initWebSocket call creates the manager, attaches a listener that only logs, sets
 * up GeniusChangeWebSocketManager's events and connects. Later calls reconnect only when the URL
 * or headers differ from the stored setting. Before the first init, reconnect and disConnect do
 * nothing and isConnect returns false.
 */
package android.talk.ai.data.manager

import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.data.define.AiTalkAppInfo
import android.util.Log
import com.zhangke.websocket.SimpleListener
import com.zhangke.websocket.WebSocketHandler
import com.zhangke.websocket.WebSocketManager
import com.zhangke.websocket.WebSocketSetting
import com.zhangke.websocket.response.ErrorResponse
import java.nio.ByteBuffer

object GeniusWebSocketHelper {

    internal const val TAG = "tagWebSocket"

    private var mWsUrl = "ws://socket.example:8081/ws/connect"
    private var mWebSocketManager: WebSocketManager? = null
    private var mWebsocketSetting: WebSocketSetting? = null


    fun getWsUrl(needReWrite: Boolean = false): String {
        return if (needReWrite) {
            GeniusChangeWebSocketManager.getWebSocketUrl()
        } else {
            GeniusChangeWebSocketManager.getWebSocketUrl() + "/ws/connect"
        }
    }

    /**
     * Only the first call creates the manager; the return value is null if WebSocketHandler.init
     * returned null.
     */
    fun initWebSocket(): WebSocketManager? {
        val setting = WebSocketSetting()
        val connectUrl = getWsUrl().let {
            it + "?userId=${AiTalkAppInfo.getAITalkUserId()}"
        }
        Log.d(TAG, "initWebSocket: $connectUrl ${AiTalkAppInfo.getAITalkUserId()}--${AiTalkAppInfo.ipFromService}")
        setting.connectUrl = connectUrl
        setting.connectTimeout = 30 * 1000
        setting.connectionLostTimeout = 60
        setting.reconnectFrequency = 1
        setting.setProcessDataOnBackground(true)
        // Rebuilt on each call and compared as text, so a refreshed token, version, device id,
        // link URL or client IP counts as a change.
        setting.httpHeaders = (
            mapOf(
                "clientAppVersion" to AiTalkAppInfo.appVersion,
                "token" to AiTalkAppInfo.userSessionToken,
                "deviceId" to AiTalkAppInfo.getAITalkPhoneDeviceId(),
                "currentLinkUrl" to getWsUrl(true),
                "clientIp" to AiTalkAppInfo.ipFromService
            )
        )
        WebSocketHandler.registerNetworkChangedReceiver(AppContextHolder.context)
        if (mWebSocketManager == null) {
            // The first connection does not reconnect on network changes; only replacement
            // settings turn this on.
            setting.setReconnectWithNetworkChanged(false)
            mWebsocketSetting = setting

            mWebSocketManager = WebSocketHandler.init(setting)?.apply {
                addListener(object : SimpleListener() {
                    override fun onConnectFailed(e: Throwable?) {
                        super.onConnectFailed(e)
                        Log.d(TAG, "onConnectFailed Called "+e?.message)
                    }

                    override fun onConnected() {
                        super.onConnected()
                        Log.d(TAG, "onConnected Called")
                    }

                    override fun onDisconnect() {
                        super.onDisconnect()
                        Log.d(TAG, "onDisconnect  Called")
                    }

                    override fun <T : Any?> onMessage(
                        data: String?,
                        parseData: T?
                    ) {
                        super.onMessage(data, parseData)
                        Log.d(TAG, "onMessage string")
                    }

                    override fun <T : Any?> onMessage(
                        byteBuffer: ByteBuffer?,
                        parseData: T?
                    ) {
                        super.onMessage(byteBuffer, parseData)
                        Log.d(TAG, "onMessage bytes")
                    }

                    override fun onSendDataError(errorEvent: ErrorResponse?) {
                        super.onSendDataError(errorEvent)
                        Log.d(TAG, "onSendDataError")
                    }
                })
            }

            // Runs after the listener is attached and before start, so the events exist before the
            // first connect attempt.
            GeniusChangeWebSocketManager.initEvents()

            mWebSocketManager?.start()
        } else {
            // A changed setting disconnects, reconnects with the new setting and stores it for the
            // next comparison.
            if (isWebSettingChange(setting)) {
                setting.setReconnectWithNetworkChanged(true)
                Log.d(TAG, "isWebSettingChange true")
                mWebSocketManager?.disConnect()
                mWebSocketManager?.reconnect(setting)
                mWebsocketSetting = setting
            } else {
                Log.d(TAG, "isWebSettingChange false")
            }
        }
        return mWebSocketManager
    }

    /**
     * Returns false when no setting is stored. Headers are compared as toString text only when the
     * URLs match, which works because mapOf keeps its insertion order.
     */
    private fun isWebSettingChange(newSetting: WebSocketSetting): Boolean {
        mWebsocketSetting?.apply {
            Log.d(TAG, "oldConnectUrl:${this.connectUrl}")
            Log.d(TAG, "newConnectUrl:${newSetting.connectUrl}")
            if (this.connectUrl != newSetting.connectUrl) {
                return true
            } else {
                val oldHeader = this.httpHeaders.toString()
                val newHeader = newSetting.httpHeaders.toString()
                Log.d(TAG, "oldHeader:$oldHeader")
                Log.d(TAG, "newHeader:$newHeader")
                if (oldHeader != newHeader) {
                    return true
                }
            }
        }
        return false
    }

    fun reconnect() {
        mWebSocketManager?.reconnect()
    }


    /**
     * The manager is kept after disconnecting, so reconnect or initWebSocket can reuse it.
     */
    fun disConnect(listener: SimpleListener? = null) {
        Log.d(TAG, "disConnect")
        if (listener != null) {
            mWebSocketManager?.removeListener(listener)
        }
        mWebSocketManager?.disConnect()
    }


    val webSocketManager: WebSocketManager?
        get() = mWebSocketManager

    fun isConnect(): Boolean {
        return mWebSocketManager?.isConnect() ?: false
    }

}
