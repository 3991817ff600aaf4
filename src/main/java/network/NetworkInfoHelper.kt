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
}
