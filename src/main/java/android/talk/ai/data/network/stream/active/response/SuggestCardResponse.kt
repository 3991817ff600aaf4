package android.talk.ai.data.network.stream.active.response

import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import android.talk.ai.data.network.beans.scenes.response.AiTalker
import androidx.annotation.Keep

@Keep
data class SuggestCardResponse (
    val celebrity:AiTalker? = null,
    val scene:AiTalkScenes? = null,
){
    // Prefers the celebrity's id when it is positive, otherwise falls back to the scene's id
    fun uniqueId():Long{
        // Scene id is returned without a positive check, and 0 when both parts are null.
        return celebrity?.sameId()?.takeIf { it>0 }?.let { celebrity.sameId() } ?: scene?.sameId() ?: 0
    }
}
