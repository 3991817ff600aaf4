/*
 * Carries optional word, sentence and chat counts as a mutable request body.
 */
package android.talk.ai.data.network.response.freecount

import androidx.annotation.Keep

@Keep
data class UserFreeCounterActionReq (
    var wordCount: Int? = null,
    var sentenceCount: Int? = null,
    var chatCount: Int? = null,
)
