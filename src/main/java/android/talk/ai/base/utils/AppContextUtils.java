/*
 * Static holder for an application Context and main-looper Handlers, with helpers that post work
 * to the main thread. postToMainDelayed creates mainHandler lazily under handlerLock, and
 * postDelayed and runOnUiThread both go through it. The context field is not assigned in this
 * class, so it has to be set before the getters or getString are used.
 */
package android.talk.ai.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class AppContextUtils {
	public static Context context;
	public static Handler mainHandler;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Object handlerLock = new Object();

	public static void postToMainDelayed(final Runnable runnable, final long delayMillis) {
		// The lock ensures that concurrent first calls create just one Handler; the post itself
		// happens outside the lock.
		synchronized (handlerLock) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
		}
		mainHandler.postDelayed(runnable, delayMillis);
	}

    /** Runs on the main thread after delayMillis. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        postToMainDelayed(runnable, delayMillis);
    }

    /** Runs on the main thread: now when called there, else as soon as it gets to it. */
    public static void runOnUiThread(Runnable runnable) {
        // When called on the main thread the runnable runs synchronously and finishes before this
        // method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else postToMainDelayed(runnable, 0);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context context() {
        return context;
    }

    public static String getString(int resId) {
        // Throws if context has not been set.
        return context.getString(resId);
    }
}
