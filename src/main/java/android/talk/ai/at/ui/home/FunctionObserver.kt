/*
 * Wraps a Kotlin (Any?) -> Unit lambda as a LiveData Observer that passes each changed value to
 * it. Equality and hash follow the wrapped function, so two wrappers around the same lambda count
 * as the same observer.
 */
package android.talk.ai.at.ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将kotlin回调转换为java接口回调.
 */
class FunctionObserver(val kind: Int, val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter with the same delegate is equal, whatever its
     * kind.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
