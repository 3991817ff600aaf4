/*
 * Reply holding remaining word, sentence and chat allowances plus an expiry flag, all nullable.
 */
package android.talk.ai.data.network.beans.freecount

import androidx.annotation.Keep

@Keep
data class UserFreeCounterActionRes(

    val wordTimeLeft: Int? = null,

    val sentenceTimeLeft: Int? = null,

    val chatTimeLeft: Int? = null,

    val expired: Boolean? = null,
) {

}
