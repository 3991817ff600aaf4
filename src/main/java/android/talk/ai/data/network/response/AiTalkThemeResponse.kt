/*
 * Carries one theme entry parsed by Gson, with each field bound to its JSON key. Every field is
 * nullable and defaults to null, so a key missing from the response stays null.
 */
package android.talk.ai.data.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept through code shrinking so that Gson can still build it by reflection.
 */
@Keep
data class AiTalkThemeResponse(
    @SerializedName("classifyCode")
    val classifyCode: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("explanation")
    val explanation: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("pmpt")
    val pmpt: String? = null,
    @SerializedName("sample")
    val sample: String? = null,
    @SerializedName("showInHomepage")
    val showInHomepage: Int? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("title")
    val title: String? = null
)
