/*
 * Receives a loaded Drawable and sets it as the background of one View. The mode chosen at
 * construction selects a switch branch, and every branch, both here and in applyBackground, ends
 * in the same setBackground call with the drawable.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import target.SizedTarget;

public final class BackgroundTarget extends SizedTarget {
    public final int mode;
    public final View view;

    public BackgroundTarget(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    public final void applyBackground(Drawable drawable) {
        View view = this.view;
        switch (this.mode) {
            case 0:
                view.setBackground(drawable);
                return;
            case 1:
                view.setBackground(drawable);
                return;
            default:
                view.setBackground(drawable);
                return;
        }
    }

    @Override
    public final void onResourceCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The loaded resource arrives as Object and is cast, so a result that is not a Drawable
        // throws ClassCastException.
        Drawable drawable = (Drawable) obj;
        switch (this.mode) {
            case 0:
                applyBackground(drawable);
                return;
            case 1:
                applyBackground(drawable);
                return;
            default:
                applyBackground(drawable);
                return;
        }
    }
}
