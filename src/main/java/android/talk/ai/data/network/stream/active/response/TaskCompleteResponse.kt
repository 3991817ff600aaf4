/*
 * Response holder with one nullable, mutable list of integers.
 */
package android.talk.ai.data.network.stream.active.response

import androidx.annotation.Keep

@Keep
data class TaskCompleteResponse (
    var taskNoCompletionList:ArrayList<Int>? = null,
)
