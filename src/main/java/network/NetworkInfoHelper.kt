package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.talk.ai.base.utils.AppContextUtils

/** Whether the device is online. */
object NetworkInfoHelper {
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val manager = AppContextUtils.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isNetworkConnected()

    @JvmStatic
    fun isConnected(): Boolean = isNetworkConnected()

    /** "wifi", "cellular", "ethernet" or "" (offline), for reports. */
    @JvmStatic
    fun getNetType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return ""
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ""
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> ""
        }
    }

    /** Whether mobile data carries the connection: "1" or "0". */
    @JvmStatic
    fun getDataNetworkType(context: Context): String = if (getNetType(context) == "cellular") "1" else "0"

    /** The mobile network operator's name, or "". */
    @JvmStatic
    fun getMobileNetworkCarrier(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager?)?.networkOperatorName ?: ""
}
