/*
 * Request body carrying only a user id, which may be null.
 */
package android.talk.ai.data.network.beans.request

import androidx.annotation.Keep

@Keep
data class AiTalkUserRequest(
    var userId: String?
) {
}
