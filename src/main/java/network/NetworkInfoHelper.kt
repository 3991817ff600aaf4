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

    /** "wifi", "mobile", "ethernet" or "none": how the device is online. */
    @JvmStatic
    fun getNetType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return "none"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "none"
        }
    }

    /** Whether mobile data is on: "1" or "0". */
    @JvmStatic
    fun getDataNetworkType(context: Context): String = if (getNetType(context) == "mobile") "1" else "0"

    /** The name of the mobile network's operator, or "" without a SIM. */
    @JvmStatic
    fun getMobileNetworkCarrier(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager?)?.networkOperatorName ?: ""
}
