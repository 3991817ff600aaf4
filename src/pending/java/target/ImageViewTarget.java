/*
 * Connects an image request to an ImageView. The request is stored as a view tag, placeholders and
 * results are shown in the view, and an animatable result is started and stopped with the
 * lifecycle. Size comes from SizeDeterminer; when it is not yet known, getSize queues the callback
 * and registers one pre-draw listener. SizeDeterminerLayoutListener is expected to answer that
 * queue after layout. setResourceInternal casts to ImageTypedTarget, so only that subclass can
 * display results.
 */
package target;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.R;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;

import java.util.ArrayList;

import layout.SizeDeterminerLayoutListener;

public abstract class ImageViewTarget extends BaseTarget {
    /**
     * Fixed resource id used as the view-tag key, so the request is kept apart from the view's
     * plain tag.
     */
    public static final int viewTagKey;
    public Animatable animatable;
    public final View view;
    public final SizeDeterminer sizeDeterminer;

    static {
        int i = R.id.glide_custom_view_target_tag;
        viewTagKey = i;
    }

    public ImageViewTarget(ImageView imageView) {
        com.bumptech.glide.e_2.l(imageView);
        this.view = imageView;
        this.sizeDeterminer = new SizeDeterminer(imageView);
    }

    public final void setResourceInternal(Object obj) {
        // Any other subclass fails here with ClassCastException.
        ImageTypedTarget imageTypedTarget = (ImageTypedTarget) this;
        int i = imageTypedTarget.resourceType;
        View view2 = imageTypedTarget.view;
        // Resource type 0 carries a Bitmap, every other type a Drawable.
        switch (i) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                ((ImageView) view2).setImageBitmap(bitmap);
                break;
            default:
                Drawable drawable = (Drawable) obj;
                ((ImageView) view2).setImageDrawable(drawable);
                break;
        }
        // An animatable result is started at once and kept so onStart and onStop can resume and
        // pause it. A null or static result clears the field.
        if (obj instanceof Animatable) {
            Animatable animatable2 = (Animatable) obj;
            this.animatable = animatable2;
            animatable2.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public final Request getRequest() {
        Object tag = this.view.getTag(viewTagKey);
        if (tag != null) {
            // Any other object stored under this key is rejected rather than treated as having no
            // request.
            if (tag instanceof Request) {
                return (Request) tag;
            }
            throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
        }
        return null;
    }

    @Override
    public final void getSize(NetworkListener networkListener) {
        SizeDeterminer sizeDeterminer2 = this.sizeDeterminer;
        int width = sizeDeterminer2.getWidth();
        int height = sizeDeterminer2.getHeight();
        boolean z = true;
        // A dimension counts as known if it is positive or Integer.MIN_VALUE, the original-size
        // marker. For example, width 300 with height 0 is incomplete, so the request waits.
        boolean z2 = width > 0 || width == Integer.MIN_VALUE;
        if (height <= 0 && height != Integer.MIN_VALUE) {
            z = false;
        }
        if (z2 && z) {
            ((SingleRequest) networkListener).onSizeReady(width, height);
            return;
        }
        // Size not known yet: wait for the next pre-draw pass.
        ArrayList arrayList = sizeDeterminer2.waitingCallbacks;
        // The check keeps duplicates out, so a repeated request is answered once.
        if (!arrayList.contains(networkListener)) {
            arrayList.add(networkListener);
        }
        // At most one pre-draw listener is registered per determiner, however many callbacks wait.
        if (sizeDeterminer2.preDrawListener == null) {
            SizeDeterminerLayoutListener listener = new SizeDeterminerLayoutListener(sizeDeterminer2);
            sizeDeterminer2.preDrawListener = listener;
            sizeDeterminer2.view.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // Clearing first drops the old bitmap or drawable and its animatable before the
        // placeholder is shown.
        setResourceInternal((Object) null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        setResourceInternal((Object) null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onResourceCleared(Drawable drawable) {
        SizeDeterminer sizeDeterminer2 = this.sizeDeterminer;
        ViewTreeObserver viewTreeObserver = sizeDeterminer2.view.getViewTreeObserver();
        // Removing a listener through a dead observer throws IllegalStateException, so it is only
        // done while the observer is alive.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(sizeDeterminer2.preDrawListener);
        }
        // Resetting these lets a later getSize register a fresh listener and queue.
        sizeDeterminer2.preDrawListener = null;
        sizeDeterminer2.waitingCallbacks.clear();
        Animatable animatable2 = this.animatable;
        if (animatable2 != null) {
            // The running animation is stopped before the result is cleared, because
            // setResourceInternal(null) only drops the reference.
            animatable2.stop();
        }
        setResourceInternal((Object) null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object obj) {
        setResourceInternal(obj);
    }

    @Override
    public final void onStart() {
        Animatable animatable2 = this.animatable;
        if (animatable2 != null) {
            animatable2.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable2 = this.animatable;
        if (animatable2 != null) {
            animatable2.stop();
        }
    }

    @Override
    public final void removeSize(NetworkListener networkListener) {
        // Only the callback is dropped; an already registered pre-draw listener stays attached.
        this.sizeDeterminer.waitingCallbacks.remove(networkListener);
    }

    @Override
    public final void setRequest(Request request) {
        // Storing the request on the view keeps it with the view, so getRequest finds it from any
        // target built for that view.
        this.view.setTag(viewTagKey, request);
    }

    @Override
    public final String toString() {
        return getDescription();
    }

    public final String getDescription() {
        return "Target for: " + this.view;
    }
}
