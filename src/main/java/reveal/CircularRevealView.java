package reveal;

import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

/**
 * Simple interface to respond to a circular reveal.
 */
public interface CircularRevealView {

    /**
     * @param overlayDrawable {@link Drawable} overlay drawn over the reveal.
     */
    void setCircularRevealOverlayDrawable(Drawable overlayDrawable);

    /**
     * Setup this view for a cache.
     */
    void prepareRevealCache();

    /**
     * Clean up after caching the reveal.
     */
    void releaseRevealCache();

    /**
     * Update the circular reveal information.
     *
     * @param revealInfo The new circular reveal information.
     */
    void setRevealInfo(RevealInfo revealInfo);

    /**
     * @return The current circular reveal information.
     */
    RevealInfo getRevealInfo();

}
