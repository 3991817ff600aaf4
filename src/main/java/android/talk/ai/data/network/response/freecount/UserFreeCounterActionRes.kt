/*
 * Reports the word, sentence and chat allowances left, plus an expired flag, and any of these may
 * be null.
 */
package android.talk.ai.data.network.response.freecount

import androidx.annotation.Keep

@Keep
data class UserFreeCounterActionRes (
    val wordTimeLeft: Int? = null,
    val sentenceTimeLeft: Int? = null,
    val chatTimeLeft: Int? = null,
    val expired: Boolean? = null,
)
