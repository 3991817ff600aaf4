/*
 * Holds one talk topic's code, title, question text and integer sort value, each read from the
 * JSON key of the same name.
 */
package android.talk.ai.data.network.response.robot

import com.google.gson.annotations.SerializedName

data class AiTalkTopicDetail(
    @SerializedName("code")
    val code: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("sort")
    val sort: Int,
)
