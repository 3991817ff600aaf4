/*
 * Request body that carries only a user ID, held as a nullable String.
 */
package android.talk.ai.data.network.request

import androidx.annotation.Keep

@Keep
data class AiTalkUserRequest(
    var userId: String?
)
