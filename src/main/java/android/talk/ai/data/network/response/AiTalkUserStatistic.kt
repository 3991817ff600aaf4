/*
 * Usage statistics parsed by Gson; every parameter has a default, so missing keys read as 0 or
 * false.
 */
package android.talk.ai.data.network.response

import com.google.gson.annotations.SerializedName

data class AiTalkUserStatistic(
    @SerializedName("chatDuration")
    val chatDuration: Int = 0,
    @SerializedName("chatTimes")
    val chatTimes: Int = 0,
    @SerializedName("giftDuration")
    val giftDuration: Int = 0,
    @SerializedName("leftDuration")
    val leftDuration: Int = 0,
    @SerializedName("userLevel")
    val userLevel: Int = 0,
    @SerializedName("existOncePayRights")
    val hasInAppRight: Boolean = false
) {
    /**
     * Names the raw userLevel numbers, since userLevel itself stays a plain Int; callers compare
     * it with value, for example 3 matches YEARLY_UNLIMITED.
     */
    enum class UserLevel(val value: Int) {
        /**
         * 普通用户
         */
        NORMAL(0),

        /**
         * 月付费（时长限制）
         */
        MONTHLY_LIMITED(1),

        /**
         * 年付费（时长限制）
         */
        YEARLY_LIMITED(2),

        /**
         * 年费，无时长限制
         */
        YEARLY_UNLIMITED(3)
    }
}
