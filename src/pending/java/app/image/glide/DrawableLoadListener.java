/*
 * Defers a Glide load of a Drawable into a View until that View has been laid out, so the measured
 * width and height can be passed into the request. Each listener removes itself on its first
 * layout callback, so it starts at most one load. Kind 0 builds a plain request, while any other
 * kind adds extra options and an i_2 transformation. Both hand a RecognizerListener carrying the
 * tag to the request.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.l_2;
import com.bumptech.glide.load.engine.o_2;
import com.bumptech.glide.load.engine.p_2;
import com.bumptech.glide.load.resource.bitmap.i_2;
import com.bumptech.glide.n_2;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableLoadListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final View view;
    public final Drawable drawable;
    public final String tag;

    // Called when layout is computed; triggers deferred Glide load with correct size.
    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or2, int ob) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(v, "v");
                // Unregistering first keeps later layout passes from starting another load. Here
                // view is still the field, since the local of that name is declared on the next
                // line.
                view.removeOnLayoutChangeListener(this);
                View view = this.view;
                // The sizes are read after layout, so a view measured as 0 by 0 passes zeros.
                l_2 request = (l_2) com.bumptech.glide.b_2.e(view).l(drawable).h(view.getMeasuredWidth(), view.getMeasuredHeight());
                // The final int picks the RecognizerListener variant: 0 for this kind, 3 for the
                // other.
                request.z(new RecognizerListener(view, tag, 0), request);
                return;
            default:
                Intrinsics.checkNotNullParameter(v, "v");
                this.view.removeOnLayoutChangeListener(this);
                View view2 = this.view;
                n_2 requestManager = com.bumptech.glide.b_2.e(view2);
                l_2 builder = new l_2(requestManager.c, requestManager, Drawable.class, requestManager.d).A(drawable);
                o_2 strategy = p_2.a;
                l_2 sized = (l_2) ((l_2) builder.v((com.bumptech.glide.request.e_2) new com.bumptech.glide.request.e_2().d(strategy)).r(new i_2(), true)).h(view2.getMeasuredWidth(), view2.getMeasuredHeight());
                sized.z(new RecognizerListener(view2, tag, 3), sized);
                return;
        }
    }

    public DrawableLoadListener(View view, Drawable drawable, String str, int i) {
        this.kind = i;
        this.view = view;
        this.drawable = drawable;
        this.tag = str;
    }
}
