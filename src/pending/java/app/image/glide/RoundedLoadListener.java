/*
 * Waits for a View's first layout, then starts one Glide load of a Drawable. The request uses an
 * i_2 transformation and a w_2 built from the corner radius, receives the view's measured
 * dimensions, and reports to a RecognizerListener with variant 4 and the tag.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.l_2;
import com.bumptech.glide.load.resource.bitmap.i_2;
import com.bumptech.glide.load.resource.bitmap.w_2;
import com.bumptech.glide.n_2;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedLoadListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    public final float radius;
    public final String tag;

    public RoundedLoadListener(View view, Drawable drawable, float radius, String tag) {
        this.view = view;
        this.drawable = drawable;
        this.radius = radius;
        this.tag = tag;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(v, "v");
        View view = this.view;
        // Unregistered first, so layout passes after this one start no further loads.
        view.removeOnLayoutChangeListener(this);
        n_2 requestManager = com.bumptech.glide.b_2.e(view);
        // The radius is truncated to int, so 12.7 becomes 12.
        l_2 request = (l_2) requestManager.l(this.drawable).s(new i_2(), new w_2((int) this.radius));
        l_2 sized = (l_2) request.h(view.getMeasuredWidth(), view.getMeasuredHeight());
        sized.z(new RecognizerListener(view, this.tag, 4), sized);
    }
}
