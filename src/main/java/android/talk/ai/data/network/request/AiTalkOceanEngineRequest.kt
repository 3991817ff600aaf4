/*
 * Builds a snapshot of device, network, locale and account attributes tagged with an event type,
 * to be sent as a request body. A caller passes an event type to the companion getRequest. It
 * creates a fresh instance and fills its fields from the Android settings provider, the app
 * context, global preferences and helper utilities. Current state is re-read on every call rather
 * than cached, and every value, flags included, is carried as a nullable String.
 */
package android.talk.ai.data.network.request

import android.annotation.SuppressLint
import android.provider.Settings
import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.talk.ai.base.utils.AppUtils
import android.talk.ai.base.utils.CryptoUtils
import android.talk.ai.base.utils.GeniusUtils
import android.talk.ai.base.utils.IpAddressUtils
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import config.FeatureFlags
import network.NetworkInfoHelper
import java.util.Locale
import java.util.TimeZone

/**
 * Every field starts as null and stays null unless getRequest or a caller sets it; idfa and uuid
 * are not assigned anywhere in this file.
 */
class AiTalkOceanEngineRequest {
    var androidId: String? = null
    var appId: String? = null
    var appVersion: String? = null
    var bid: String? = null
    var connectedVpn: String? = null
    var country: String? = null
    var dataNetwork: String? = null
    var deviceId: String? = null
    var deviceModel: String? = null
    var eventType: String? = null
    var idfa: String? = null
    var imei: String? = null
    var imsi: String? = null
    var ip: String? = null
    var isp: String? = null
    var language: String? = null
    var mac: String? = null
    var mobileNetworkCarrier: String? = null
    var netType: String? = null
    var oaid: String? = null
    var osType: String? = null
    var osVersion: String? = null
    var profileName: String? = null
    var pushToken: String? = null
    var rooted: String? = null
    var sessionId: String? = null
    var simcc: String? = null
    var simulator: String? = null
    var timezone: String? = null
    var ts: String? = null
    var ua: String? = null
    var userId: String? = null
    var uuid: String? = null
    var wifiSsid: String? = null

    companion object {

        /**
         * The HardwareIds suppression covers the reads of device identifiers below, and each call
         * returns a new object, so callers never share or mutate one another's request.
         */
        @SuppressLint("HardwareIds")
        fun getRequest(eventType: String): AiTalkOceanEngineRequest {
            return AiTalkOceanEngineRequest().apply {
                // ANDROID_ID goes through CryptoUtils.encode before it is stored, rather than
                // being kept as the raw settings value.
                androidId = CryptoUtils.encode(
                    Settings.Secure.getString(
                        AppContextHolder.getContext().contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                )
                appId = "com.sparktalk.app"
                bid = AppContextHolder.getContext().packageName
                country = GeniusUtils.getCountryCode()
                dataNetwork =
                    NetworkInfoHelper.getDataNetworkType(AppContextHolder.getContext())
                deviceModel = GeniusUtils.getDeviceName()
                deviceId = AiTalkAppInfo.getAITalkPhoneDeviceId()
                userId = AiTalkAppInfo.getAITalkUserId()
                language = Locale.getDefault().language
                mac = GeniusUtils.getMacAddress2(AppContextHolder.getContext())
                this.eventType = eventType
                connectedVpn =
                    if (GeniusUtils.isVpnConnected(AppContextHolder.getContext())) "0" else "1"
                osVersion = GeniusUtils.getOsVersion()
                profileName =
                    GeniusUtils.getLockScreenOwnerInfo(AppContextHolder.getContext())
                osType = "2"
                // Unlike pushToken below, no default is passed here, so a missing key yields
                // whatever the single-argument getString returns.
                oaid = AiTalkRepository.globalPrefs().getString("SP_KEY_OAID")
                appVersion = GeniusUtils.getVersionName()
                // Passing false selects the standard-time name even while daylight saving is in
                // effect, and Locale.US keeps the text independent of the device language.
                timezone = TimeZone.getDefault().getDisplayName(
                    false,
                    TimeZone.SHORT, Locale.US
                )
                //언어
                language = AiTalkAppInfo.getLocalLanguage()
                // Boolean checks are sent as the strings "1" for true and "0" for false.
                rooted = if (AppUtils.isRooted()) "1" else "0"
                simulator = if (GeniusUtils.isEmulator()) "1" else "0"
                wifiSsid = GeniusUtils.getWifiSsid(AppContextHolder.getContext())
                imei = GeniusUtils.getImei(AppContextHolder.getContext())
                // simcc is always sent as an empty string rather than left null.
                simcc = ""
                ip = IpAddressUtils.getIpAddress(AppContextHolder.getContext())
                netType = NetworkInfoHelper.getNetType(AppContextHolder.getContext())
                mobileNetworkCarrier =
                    NetworkInfoHelper.getMobileNetworkCarrier(AppContextHolder.getContext())
                // The empty-string default means a missing stored token is sent as "" instead of
                // null.
                pushToken =
                    AiTalkRepository.globalPrefs().getString("SP_KEY_JPUSH_TOKEN", "")
                sessionId = FeatureFlags.getSessionId()
                ua = GeniusUtils.getUserAgent(AppContextHolder.getContext())
                imsi = GeniusUtils.getSubscriberId2(AppContextHolder.getContext())
                isp = GeniusUtils.getOperatorName(AppContextHolder.getContext())

            }
        }
    }
}
