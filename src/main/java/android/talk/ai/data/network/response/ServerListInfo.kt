/*
 * One server endpoint entry mapped by Gson: a numeric type, a domain, a port kept as text, a
 * protocol and a full url.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServerListInfo : Serializable {
    @SerializedName("type")
    var type = 0

    @SerializedName("domain")
    var domain = ""

    @SerializedName("port")
    var port = ""

    @SerializedName("protocol")
    var protocol = ""

    @SerializedName("url")
    var url = ""
}
