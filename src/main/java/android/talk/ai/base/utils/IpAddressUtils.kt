package android.talk.ai.base.utils

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's own IPv4 address (first non-loopback interface), or "" when it has none. */
object IpAddressUtils {
    @JvmStatic
    fun getIpAddress(context: Context): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }
}
