package android.talk.ai.base.utils

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's own address on its network. */
object IpAddressUtils {
    /** The first IPv4 address of an interface that is up and not loopback, or "". */
    @JvmStatic
    fun getIpAddress(context: Context): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }
}
