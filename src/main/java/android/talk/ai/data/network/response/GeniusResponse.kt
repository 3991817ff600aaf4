/*
 * Generic envelope mapping a server reply's Result, ErrCode, Reason and data fields onto one typed
 * object.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeniusResponse<out T>(
    @SerializedName("ErrCode")
    val errorCode: Int? = 0,
    @SerializedName("Reason")
    val errMessage: String? = "",
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("Result")
    val result: Int? = -1
) {
    /**
     * Success hinges only on result being 1; errorCode is ignored and data may still be null.
     */
    fun isSuccess() = result == 1

    fun toErrString(): String {
        return "errorCode:$errorCode reason:$errMessage result:$result"
    }

    enum class ErrorCodes(val code: Int) {
        INCORRECT_CAPTCHA(6005),
        INCORRECT_TOKEN(6006),
        TOKEN_EXPIRED(6007),
        REACH_SEND_CAPTCHA_LIMIT(9009),
    }
}
