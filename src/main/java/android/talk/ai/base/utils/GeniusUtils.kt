package android.talk.ai.base.utils

import android.talk.ai.base.utils.AppContextUtils as AppContextHolder
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object GeniusUtils {

    /**
     * Returns true on the first character in the U+4E00 to U+9FA5 range; an empty string gives
     * false.
     */
    fun containsChinese(text: String):Boolean {
        val pattern: Pattern = Pattern.compile("[\u4e00-\u9fa5]")
        val matcher: Matcher = pattern.matcher(text)
        return matcher.find()
    }

    /**
     * Returns null if the package manager cannot find this app's own package.
     */
    fun getVersionName(): String? {
        var versionName: String? = null
        try {
            val context = AppContextHolder.context
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    fun getLockScreenOwnerInfo(context: Context): String {
        var result = ""
        // A null setting fails the non-null assignment, and the catch then leaves the result as an
        // empty string.
        try {
            result = Settings.Secure.getString(
                context.contentResolver, "lock_screen_owner_info"
            )
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Keeps files whose names end with any of the given suffixes, so an empty list matches
     * nothing. Returns null if the path is not a directory or listing fails.
     */
    fun findSDCardFiles(path: String, fileTypes: List<String>): Array<File>? = getFindSDCardFile(path, ArrayList(fileTypes))

    fun getFindSDCardFile(path: String, fileTypes: ArrayList<String>): Array<File>? {
        var array: Array<File>? = null
        val file = File(path)
        if (file.isDirectory) {
            val filter: FilenameFilter =
                FilenameFilter { _, filename ->
                    var accept = false
                    for (i in 0 until fileTypes.size) {
                        if (filename.endsWith(fileTypes[i])) {
                            accept = true
                            break
                        }
                    }
                    accept
                }
            array = file.listFiles(filter)
            if (array == null) {
                return null
            }
            System.setProperty(".useLegacyMergeSort", "true")
            try {
                // Sorts oldest first by last-modified time.
                array.sortWith { f1, f2 ->
                    f1.lastModified().compareTo(f2.lastModified())
                }
            } catch (e: Exception) {
            }
        }
        return array
    }

    fun getSubscriberId2(context: Context): String {
        var subscriberId: String = ""
        try {
            val manager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            subscriberId = manager.subscriberId ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return subscriberId
    }

    /**
     * Matches the operator code against a fixed set. An unknown code, a null code or an exception
     * gives an empty string, never null.
     */
    fun getOperatorName(context: Context): String? {
        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val IMSI = manager.simOperator
            if (IMSI != null) {
                if (IMSI.equals("46000") || IMSI.equals("46002")) {
                    return "中国移动"
                } else if (IMSI.equals("46001")) {
                    return "中国联通"
                } else if (IMSI.equals("46003")) {
                    return "中国电信"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getImei(context: Context): String {
        var imei: String = ""
        try {
            val manager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Looked up by name through reflection, so a missing method, a denied permission or a
            // null result all give an empty string.
            val method = manager.javaClass!!.getMethod("getImei")
            val obj = method.invoke(manager)
            imei = obj as String? ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imei
    }

    fun getMacAddress2(context: Context): String {
        var macAddress: String = ""
        try {
            val manager: WifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // A null address fails the non-null assignment and is caught, leaving the empty
            // string.
            macAddress = manager.connectionInfo.macAddress
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return macAddress
    }

    fun getCountryCode(): String {
        val manager = AppContextHolder.context
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // A null ISO code falls back to "US". Otherwise it is upper-cased, so "cn" becomes "CN".
        var country = manager.networkCountryIso
        if (country == null) country = "US"
        else country = country.uppercase(Locale.getDefault())

        return country
    }

    fun getOsVersion(): String {
        var version: String = Build.VERSION.RELEASE
        // Caps the release string at 15 characters; a 20-character value keeps its first 15.
        if (version.length > 15) version = version.substring(0, 15)

        return version
    }

    fun getWifiSsid(context: Context): String {
        var ssid: String = ""
        try {
            val manager: WifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo: WifiInfo? = manager.connectionInfo
            if (wifiInfo != null) {
                ssid = wifiInfo.ssid
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ssid
    }

    fun getUserAgent(context: Context): String {
        var userAgent: String
        try {
            userAgent = WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            try {
                userAgent = System.getProperty("http.agent")
            } catch (e1: Exception) {
                e1.printStackTrace()
                return ""
            }
        }

        try {
            userAgent = System.getProperty("http.agent")
            val sb = StringBuffer()
            for (i in 0 until userAgent.length) {
                val c = userAgent[i];
                if (c.code <= 0x1f || c.code >= 0x7f) {
                    sb.append(String.format("\\u%04x", c.code.toInt()));
                } else {
                    sb.append(c);
                }
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun isVpnConnected(context: Context): Boolean {
        try {
            // From SDK 30 the check goes through the connectivity service instead of scanning
            // interfaces.
            if (Build.VERSION.SDK_INT >= 30) {
                return isEthernetConnected(context)
            } else {
                val niList: List<NetworkInterface>? =
                    NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) }
                if (niList != null) {
                    niList.forEach {
                        // Skips interfaces that are down or have no addresses before checking the
                        // name.
                        if (!it.isUp || it.interfaceAddresses.size == 0) {
                            return@forEach
                        }
                        if ("tun0" == it.name || "ppp0" == it.name) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return false;
    }

    /**
     * True only when the active network has the VPN transport. A missing network, missing
     * capabilities or an exception gives false.
     */
    fun isEthernetConnected(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val nw: Network? = cm.activeNetwork
            val na: NetworkCapabilities? = cm.getNetworkCapabilities(nw)
            if (na!=null) {
                if (na.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false;
    }

    fun isEmulator(): Boolean {
        // True if any one of these build-field checks matches.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk" == Build.PRODUCT
    }

    /**
     * Entries are flat and use only each file's name, so two files with the same name raise a
     * ZipException. It is caught as an IOException and gives false. An empty array writes an empty
     * archive and returns true.
     */
    fun zipFiles(zipFile: String, files: Array<File>?): Boolean {
        if (files == null)
            return false
        val file = File(zipFile)
        // Removes an existing archive first so the output starts empty.
        if (file.exists() && file.isFile)
            file.delete()

        var fis: FileInputStream? = null
        var zos: ZipOutputStream? = null
        var fos: FileOutputStream? = null
        try {
            var buffer = ByteArray(1024)
            fos = FileOutputStream(zipFile)
            zos = ZipOutputStream(fos)

            for (file in files) {
                fis = FileInputStream(file)
                // 创建压缩包中的文件条目，并设置文件名
                val zipEntry = ZipEntry(file.name)
                zipEntry.time = file.lastModified() // 设置文件修改时间
                zos.putNextEntry(zipEntry)

                // 读取文件内容并写入压缩包
                var len: Int = -1
                while (fis.read(buffer).also {len=it} > 0) {
                    zos.write(buffer, 0, len)
                }

                // 完成当前文件的压缩
                zos.closeEntry()
                fis.close()
            }

            zos.close()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // 关闭流
            zos?.close()
            fos?.close()
            fis?.close()
        }
        return false
    }

    fun getDeviceName():String {
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
    }

    /**
     * Treats null and empty the same.
     */
    fun isListEmpty(list: List<*>?) = list == null || list.isEmpty()

}
