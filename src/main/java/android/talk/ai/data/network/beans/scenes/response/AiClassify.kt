/*
 * Gson maps the JSON index and classify keys onto this pair of values.
 */
package android.talk.ai.data.network.beans.scenes.response

import com.google.gson.annotations.SerializedName

data class AiClassify(
    @SerializedName("index") val index: Int,
    @SerializedName("classify") val classify: String = ""
)
