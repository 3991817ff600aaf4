package com.jaldarix.pushservice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 内置推送的额外数据
 */
@Keep
data class PushInnerData (
        @SerializedName("type")
        var type: Int = 0
) : Serializable
