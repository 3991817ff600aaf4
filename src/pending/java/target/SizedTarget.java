/*
 * Target that never measures a view: it reports the original-size marker at once and keeps its
 * request in a field. Lifecycle and placeholder callbacks do nothing. Subclasses handle clearing
 * and result delivery.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;

import util.Util;

public abstract class SizedTarget implements Target {
    public Request request;
    public final int overrideHeight;
    public final int overrideWidth;

    public SizedTarget() {
        // Both dimensions are Integer.MIN_VALUE, the original-size marker. The constructor throws
        // if Util.isValidDimensions rejects that pair.
        if (Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.overrideWidth = Integer.MIN_VALUE;
            this.overrideHeight = Integer.MIN_VALUE;
            return;
        }
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
    }

    @Override
    public final Request getRequest() {
        return this.request;
    }

    /**
     * The size is answered synchronously, so removeSize has nothing to withdraw.
     */
    @Override
    public final void getSize(NetworkListener networkListener) {
        ((SingleRequest) networkListener).onSizeReady(this.overrideWidth, this.overrideHeight);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void removeSize(NetworkListener networkListener) {
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }
}
