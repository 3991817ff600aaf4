package android.talk.ai.data.manager

import android.talk.ai.base.utils.AppContextHolder
import android.talk.ai.data.define.AiTalkAppInfo
import android.util.Log
import g0.c_2
import g0.g_2
import g0.h_2
import g0.i_2
import j0.b_2
import java.nio.ByteBuffer

object GeniusWebSocketHelper {

    internal const val TAG = "tagWebSocket"

    private var mWsUrl = "ws://socket.example:8081/ws/connect"
    private var mWebSocketManager: h_2? = null
    private var mWebsocketSetting: i_2? = null


    fun getWsUrl(needReWrite: Boolean = false): String {
        return if (needReWrite) {
            GeniusChangeWebSocketManager.getWebSocketUrl()
        } else {
            GeniusChangeWebSocketManager.getWebSocketUrl() + "/ws/connect"
        }
    }

    fun initWebSocket(): h_2? {
        val setting = i_2()
        val connectUrl = getWsUrl().let {
            it + "?userId=${AiTalkAppInfo.getAITalkUserId()}"
        }
        Log.d(TAG, "initWebSocket: $connectUrl ${AiTalkAppInfo.getAITalkUserId()}--${AiTalkAppInfo.ipFromService}")
        setting.n(connectUrl)
        setting.m(30 * 1000)
        setting.o(60)
        setting.s(1)
        setting.q(true)
        setting.p(
            mapOf(
                "clientAppVersion" to AiTalkAppInfo.appVersion,
                "token" to AiTalkAppInfo.userSessionToken,
                "deviceId" to AiTalkAppInfo.getAITalkPhoneDeviceId(),
                "currentLinkUrl" to getWsUrl(true),
                "clientIp" to AiTalkAppInfo.ipFromService
            )
        )
        g_2.f(AppContextHolder.context)
        if (mWebSocketManager == null) {
            setting.r(false)
            mWebsocketSetting = setting

            mWebSocketManager = g_2.e(setting)?.apply {
                j(object :c_2() {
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

                    override fun onSendDataError(errorEvent: b_2?) {
                        super.onSendDataError(errorEvent)
                        Log.d(TAG, "onSendDataError")
                    }
                })
            }

            GeniusChangeWebSocketManager.initEvents()

            mWebSocketManager?.x()
        } else {
            if (isWebSettingChange(setting)) {
                setting.r(true)
                Log.d(TAG, "isWebSettingChange true")
                mWebSocketManager?.l()
                mWebSocketManager?.r(setting)
                mWebsocketSetting = setting
            } else {
                Log.d(TAG, "isWebSettingChange false")
            }
        }
        return mWebSocketManager
    }

    private fun isWebSettingChange(newSetting: i_2): Boolean {
        mWebsocketSetting?.apply {
            Log.d(TAG, "oldConnectUrl:${this.b()}")
            Log.d(TAG, "newConnectUrl:${newSetting.b()}")
            if (this.b() != newSetting.b()) {
                return true
            } else {
                val oldHeader = this.e().toString()
                val newHeader = newSetting.e().toString()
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
        mWebSocketManager?.q()
    }


    fun disConnect(listener: c_2? = null) {
        Log.d(TAG, "disConnect")
        if (listener != null) {
            mWebSocketManager?.t(listener)
        }
        mWebSocketManager?.l()
    }


    fun getWebSocketManager(): h_2? {
        return mWebSocketManager
    }

    fun isConnect(): Boolean {
        return mWebSocketManager?.p() ?: false
    }

}
