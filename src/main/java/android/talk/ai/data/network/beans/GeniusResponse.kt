/*
 * Generic reply envelope that Gson maps from the keys errCode, reason, data and result, where
 * isSuccess looks only at the error code being zero.
 */
package android.talk.ai.data.network.beans

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GeniusResponse<T>(

    @SerializedName("errCode")
    val errorCode: Int? = 0,

    @SerializedName("reason")
    val errMessage: String? = "",


    @SerializedName("data")
    val data: T? = null,

    @SerializedName("result")
    val result: Int? = -1,


    ) {

    fun isSuccess(): Boolean {
        return errorCode != null && errorCode == 0
    }
}
