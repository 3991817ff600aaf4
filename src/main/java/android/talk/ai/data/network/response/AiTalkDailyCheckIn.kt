/*
 * Gson-mapped duration and unit, whose Kotlin defaults are 2 and "分钟".
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName

data class AiTalkDailyCheckIn(@SerializedName("duration") val duration:Int=2, @SerializedName("unit") val unit:String="分钟")
