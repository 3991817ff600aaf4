/*
 * Follows the same deferred-load pattern as the other layout listeners, but the request applies a
 * caller-supplied RoundedCornersTransformation. That transformation center-crops to the requested
 * output size and rounds the corners. The RecognizerListener receives variant 1 and the tag.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.l_2;
import com.bumptech.glide.n_2;

import kotlin.jvm.internal.Intrinsics;

public final class TransformLoadListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    public final RoundedCornersTransformation transformation;
    public final String tag;

    public TransformLoadListener(View view, Drawable drawable, RoundedCornersTransformation transformation, String str) {
        this.view = view;
        this.drawable = drawable;
        this.transformation = transformation;
        this.tag = str;
    }

    // Called when the View's layout size is known; triggers the deferred Glide load with correct dimensions.
    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(v, "v");
        View view = this.view;
        // Removing itself before loading limits each listener to one load, even if layout repeats.
        view.removeOnLayoutChangeListener(this);
        n_2 requestManager = com.bumptech.glide.b_2.e(view);
        l_2 request = (l_2) requestManager.l(this.drawable).r(this.transformation, true);
        // The measured width and height are read after layout, so they reflect the laid-out view.
        l_2 sized = (l_2) request.h(view.getMeasuredWidth(), view.getMeasuredHeight());
        sized.z(new RecognizerListener(view, this.tag, 1), sized);
    }
}
