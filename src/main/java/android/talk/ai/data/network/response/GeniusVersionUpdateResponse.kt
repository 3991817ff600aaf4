/*
 * Mutable Gson-mapped description of an available app update: its type, notes, title, download
 * url, version and an md5 digest.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GeniusVersionUpdateResponse : Serializable {
    @SerializedName("type")
    var type = 0

    @SerializedName("content")
    var content = ""

    @SerializedName("md5")
    var md5 = ""

    @SerializedName("title")
    var title = ""

    @SerializedName("url")
    var url = ""

    @SerializedName("version")
    var version = ""
}
