/*
 * Gives app code one shared object that tells whether the caller is on the main thread and posts
 * runnables to a handler on the main looper. The instance is created lazily by double-checked
 * locking on the class. The handler inside `handlerHolder` is also created on the first `post`,
 * under the holder's lock.
 */
package app.mainthread

import android.os.Looper
import kotlin.jvm.internal.n_2

class MainThreadHelper : n_2() {
    companion object {
        @Volatile
        @JvmField
        var instance: MainThreadHelper? = null

        @JvmField
        val dispatcher = Dispatcher(1)

        @JvmStatic
        fun getInstance(): MainThreadHelper {
            // `@Volatile` makes the fully built instance visible to other threads, and the lock is
            // taken only until the first creation.
            if (instance == null) {
                synchronized(MainThreadHelper::class.java) {
                    if (instance == null) {
                        instance = MainThreadHelper()
                    }
                }
            }
            return instance!!
        }
    }

    @JvmField
    val handlerHolder = HandlerHolder()

    fun isMainThread(): Boolean {
        // Compares thread identity, so it is true only on the thread that owns the main looper.
        return Looper.getMainLooper().thread === Thread.currentThread()
    }

    fun post(runnable: Runnable) {
        val holder = handlerHolder
        // The main-thread handler is created lazily on first use
        if (holder.mainHandler == null) {
            // The second check under the lock ensures that concurrent first posts create only one
            // handler.
            synchronized(holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = HandlerHolder.createHandler(Looper.getMainLooper())
                }
            }
        }
        holder.mainHandler!!.post(runnable)
    }
}
