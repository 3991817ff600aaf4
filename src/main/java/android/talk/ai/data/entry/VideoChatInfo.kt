/*
 * Serializable, @Keep-annotated record of one video chat character: numeric id, name, voice name,
 * gender, and Android resource ids for its videos and background image.
 */
package android.talk.ai.data.entry

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoChatInfo(
    var id: Int = 1,
    var name: String = "",
    var voiceName: String = "",
    var gender: Int = 0,
    var silentVideoResId: Int = 0, // mute
    var speakVideoResId: Int = 0, // Speak
    var videoResId: Int = 0, // video
    var bgImageResId: Int = 0 // BG image
) : Serializable
