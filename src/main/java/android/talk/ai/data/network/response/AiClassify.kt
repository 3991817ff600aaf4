/*
 * Gson-mapped pair of an index and a classify string, which defaults to empty.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName

data class AiClassify(@SerializedName("index") val index: Int, @SerializedName("classify") val classify:String="")
