/*
 * Describes one robot persona: its code, name, gender, description, avatar and photo URLs, and
 * voice name.
 */
package android.talk.ai.data.network.response.robot

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, so the class also has a no-argument constructor.
 */
data class AiRobot(
    @SerializedName("avatarUrl")
    var avatarUrl: String = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("describe")
    var describe: String = "",
    @SerializedName("gender")
    var gender: String = "",
    @SerializedName("msVoiceName")
    var msVoiceName: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("photoUrl")
    var photoUrl: String = ""
)
