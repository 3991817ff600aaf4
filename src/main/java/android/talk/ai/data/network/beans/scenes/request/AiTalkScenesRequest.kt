/*
 * Bundles the local language, target language and level strings into one Gson-serialized JSON body
 * whose keys match the property names.
 */
package android.talk.ai.data.network.beans.scenes.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class from being stripped or renamed by code shrinking, so Gson can still read its
 * fields by reflection.
 */
@Keep
data class AiTalkScenesRequest(
    @SerializedName("localLanguage")
    var localLanguage: String,
    @SerializedName("targetLanguage")
    var targetLanguage: String,
    @SerializedName("level")
    var level: String,
)
