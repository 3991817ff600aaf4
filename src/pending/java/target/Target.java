/*
 * Defines how an image request talks to the place its result goes. It covers size lookup through a
 * callback, keeping the request, delivering placeholders and results, and lifecycle events
 * inherited from LifecycleListener.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;

public interface Target extends LifecycleListener {
    /**
     * The callback may be answered at once or later; removeSize withdraws one that is still
     * pending.
     */
    void getSize(NetworkListener networkListener);

    Request getRequest();

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceCleared(Drawable drawable);

    void onResourceReady(Object obj);

    void removeSize(NetworkListener networkListener);

    void setRequest(Request request);
}
