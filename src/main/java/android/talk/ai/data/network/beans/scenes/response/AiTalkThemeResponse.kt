/*
 * Holds one theme entry as Gson reads it from JSON, with each field bound to its JSON key by
 * @SerializedName.
 */
package android.talk.ai.data.network.beans.scenes.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a JSON key that is absent leaves its field null.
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
