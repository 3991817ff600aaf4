/*
 * Groups topic details under a classify label with its own sort value, and reads the list from the
 * JSON key topicDetailList into topicList.
 */
package android.talk.ai.data.network.response.robot

import com.google.gson.annotations.SerializedName

data class AiTalkTopics(
    @SerializedName("classify")
    val classify: String,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("topicDetailList")
    val topicList: List<AiTalkTopicDetail>,
)
