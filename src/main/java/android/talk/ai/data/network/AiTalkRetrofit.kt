/*
 * Builds two lazily created Retrofit clients, one for the main API and one for payments, each on
 * its own OkHttp client with 30-second timeouts, connection retry and no following of redirects
 * that switch between HTTP and HTTPS. Every request on either client passes first through
 * OkHttpClientHeaders, which stamps device, network, locale and app headers, and then through
 * GeniusLoggingInterceptor. Initialization chains lazily: reading retrofitClient builds
 * okHttpClient, which reads okHttpBuilder, so changes to a public builder only count if made
 * before its client is first used. requestSync wraps one suspend API call, logs the result as JSON
 * and turns non-cancellation failures into an error response.
 */
package android.talk.ai.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.talk.ai.base.MyApplication
import android.talk.ai.base.utils.AppInfoUtils
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.interceptor.GeniusLoggingInterceptor
import android.telephony.TelephonyManager
import android.util.Log
import com.google.gson.Gson
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AiTalkRetrofit {
    /**
     * Application interceptors run in the order added, so headers are attached before the logging
     * interceptor sees the request.
     */
    val okHttpBuilder: OkHttpClient.Builder by lazy(SYNCHRONIZED) {
        OkHttpClient.Builder().apply {
            followSslRedirects(false)// 是否默认跟随重定向 false
            retryOnConnectionFailure(true) // 是否重连
            connectTimeout(30000, MILLISECONDS)//连接超时时间
            readTimeout(30000, MILLISECONDS) // 读取超时时间
            writeTimeout(30000, MILLISECONDS) // 写操作 超时时间
            addInterceptor(OkHttpClientHeaders()) // header拦截器
            // 拦截器
            // 网络请求拦截 记得放在最后添加
            addInterceptor(GeniusLoggingInterceptor())
        }
    }

    /**
     * Same settings as okHttpBuilder but a separate instance, so the payment client can be
     * reconfigured without touching the main one.
     */
    val okHttpBuilderPay: OkHttpClient.Builder by lazy(SYNCHRONIZED) {
        OkHttpClient.Builder().apply {
            followSslRedirects(false)// 是否默认跟随重定向 false
            retryOnConnectionFailure(true) // 是否重连
            connectTimeout(30000, MILLISECONDS)//连接超时时间
            readTimeout(30000, MILLISECONDS) // 读取超时时间
            writeTimeout(30000, MILLISECONDS) // 写操作 超时时间
            addInterceptor(OkHttpClientHeaders()) // header拦截器
            // 拦截器
            // 网络请求拦截 记得放在最后添加
            addInterceptor(GeniusLoggingInterceptor())
        }
    }

    /**
     * Built once, on first use of retrofitClient; SYNCHRONIZED keeps concurrent first callers from
     * creating two clients.
     */
    private val okHttpClient: OkHttpClient by lazy (SYNCHRONIZED) {
        okHttpBuilder.run { build() }
    }

    private val okHttpClientPay: OkHttpClient by lazy(SYNCHRONIZED) {
        okHttpBuilderPay.build()
    }

    val retrofitClient: Retrofit by lazy(SYNCHRONIZED) {
        Retrofit.Builder().run {
            // The system property overrides the default host; Retrofit rejects a base URL whose
            // path does not end in "/", so an override with a path needs the trailing slash.
            baseUrl(System.getProperty("aitalk.api.url", "https://api.service.example"))
            client(okHttpClient)
            addConverterFactory(GsonConverterFactory.create())
            build()
        }
    }


    /**
     * Payment counterpart of retrofitClient, backed by okHttpClientPay rather than okHttpClient.
     */
    val retrofitClientPay: Retrofit by lazy(SYNCHRONIZED) {
        Retrofit.Builder().run {
            baseUrl(System.getProperty("aitalk.pay.url", "https://pay.service.example"))
            client(okHttpClientPay)
            addConverterFactory(GsonConverterFactory.create())
            build()
        }
    }




    class OkHttpClientHeaders : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Every header is recomputed on each call, so clientTime (epoch milliseconds) is the
            // send time. addHeader appends, so a request that already sets one of these names
            // carries both values. appVersion falls back to "", isoCountryCode to "US" only when
            // null (an empty string passes through), and deviceId must be non-null because !!
            // throws there and the call fails.
            val original: Request = chain.request()
            // clientIp: with mobile data connected, it takes the first non-loopback IPv4 address
            // found across all interfaces; otherwise, if Wi-Fi is connected, it reads
            // WifiManager's int address low byte first, e.g. 0x0101A8C0 gives 192.168.1.1. No
            // match, a caught error, or a null MyApplication.instance yields an empty header
            // value; a null Wi-Fi NetworkInfo throws through !!.
            val request = original.newBuilder()
                .addHeader(
                    "Content-Type",
                    "application/json;charset=utf-8"
                )
                .addHeader(
                    "deviceId",
                    AiTalkAppInfo.getAITalkPhoneDeviceId()!!
                )
                .addHeader(
                    "clientIp",
                    "${
                        MyApplication.instance?.let {
                            val connectivityManager =
                                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val infoMobile =
                                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                            val infoWifi =
                                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                            if (infoMobile?.isConnected == true) {
                                try {
                                    val ls: List<NetworkInterface> =
                                        Collections.list(NetworkInterface.getNetworkInterfaces())
                                    for (networkInterface in ls) {
                                        val lls: List<InetAddress> =
                                            Collections.list(networkInterface.inetAddresses)
                                        for (inetAddress in lls) {
                                            if (!inetAddress.isLoopbackAddress) {
                                                if (inetAddress is Inet4Address) {
                                                    return@let inetAddress.hostAddress
                                                }
                                            }
                                        }
                                    }
                                } catch (ex: SocketException) {
                                    ex.printStackTrace()
                                }
                            } else if (infoWifi!!.isConnected) {
                                try {
                                    val wifiManager =
                                        it.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                    val ipAddress: Int = wifiManager.connectionInfo.ipAddress
                                    return@let ("${ipAddress and 0xFF}.${ipAddress shr 8 and 0xFF}.${ipAddress shr 16 and 0xFF}.${ipAddress shr 24 and 0xFF}")
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                            return@let ""
                        } ?: ""
                    }"
                )
                .addHeader(
                    "appVersion",
                    AppInfoUtils.getVersionName(MyApplication.instance) ?: ""
                )
                .addHeader("manufacture", Build.MANUFACTURER)
                .addHeader("deviceModel", Build.MODEL)
                .addHeader(
                    "isSimulator",
                    // emulator detection from build properties
                    if (Build.FINGERPRINT.startsWith("generic")
                        || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.contains("Emulator")
                        || Build.MODEL.contains("Android SDK built for x86")
                        || Build.MANUFACTURER.contains("Genymotion")
                        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                        || "google_sdk" == Build.PRODUCT
                    ) "1" else "0"
                )
                .addHeader(
                    "rooted",
                    if (AppInfoUtils.isRooted) "1" else "0"
                )
                .addHeader("osVersion", Build.VERSION.RELEASE)
                .addHeader("clientTime", Date().time.toString())
                .addHeader(
                    "timezone",
                    TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US)
                )
                .addHeader("language", Locale.getDefault().language).addHeader(
                    "isoCountryCode",
                    (MyApplication.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                        ?: "US"
                )
                .addHeader("appId", "com.example.chatapp")
                .addHeader("appType", "8005")
                .addHeader("platform", "android")
                .build()
            // GeniusLoggingInterceptor, added after this one, receives the rebuilt request, so its
            // log includes these headers.
            return chain.proceed(request)
        }
    }

    /**
     * Lets only CancellationException escape. Any other failure becomes code -1000 with the
     * exception message, which may be null. A cancelled coroutine rethrows and stops.
     */
    suspend fun <T : Any> requestSync(block: suspend () -> GeniusResponse<T>) : GeniusResponse<T> {
        return try {
            // The block runs in the caller's coroutine context; requestSync does not switch
            // dispatchers.
            val response = block()
            // The whole response is serialized with a new Gson instance on every successful call.
            Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
            response
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // Only the message is logged, not the stack trace, so the failure's origin is not kept
            // here.
            Log.d("logApiResponse", "response-error: ${ex.message}")
            // Network and conversion exceptions thus reach callers as the same response type as
            // server replies; Errors, which are not Exceptions, still propagate.
            GeniusResponse<T>(errorCode = -1000, errMessage = ex.message)
        }
    }
}
