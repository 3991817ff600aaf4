/*
 * Request body pairing a user id with an integer isLocal value.
 */
package android.talk.ai.data.network.beans.request

import androidx.annotation.Keep

@Keep
data class AiTalkLanguageRequest(
    var userId: String,
    var isLocal: Int
) {
}
