/*
 * Gson-serializable holder for one optional metadata string, kept by @Keep.
 */
package com.jaldarix.pushservice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PushMetaData(
        @SerializedName("metaData")
        var metaData: String? = null
) : Serializable
