/*
 * Tints a color to suggest elevation. An overlay color from the theme is layered over the input
 * color with a fraction that grows logarithmically with elevation relative to screen density. An
 * accent tint may follow, and the input's own alpha is put back at the end. Theme values and
 * density are read once in the constructor.
 */
package material.elevation;

import android.content.Context;
import android.graphics.Color;

import app.resources2.RecognizerListener;
import colors.ColorMath;
import common.Utils;

public final class ElevationOverlay {
    /**
     * Used as the alpha of the accent tint; the static block rounds 5.1 to 5.
     */
    public static final int ELEVATION_DIST_SCALE;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final boolean enabled;
    public final float density;

    public final int compositeElevation(float elevation, int color) {
        float density = this.density;
        // From here on, elevation holds the overlay fraction.
        resolved: {
            // A non-positive density or a non-positive elevation gives a fraction of 0, so no
            // overlay is applied.
            if (!(density <= 0.0F)) {
                boolean raised = !(elevation <= 0.0F);
                if (raised) {
                    // For example, elevation 8 at density 2 gives log1p(4) ≈ 1.609. Times 4.5 plus
                    // 2 makes ≈ 9.24, so the fraction is about 0.092. The min caps the fraction at
                    // 1.
                    elevation = Math.min(((float) Math.log1p((double) (elevation / density)) * 4.5F + 2.0F) / 100.0F, 1.0F);
                    break resolved;
                }
            }

            elevation = 0.0F;
        }

        // The alpha is saved and the color made opaque before layering, then the saved alpha is
        // restored on return.
        int alpha = Color.alpha(color);
        color = ColorMath.withAlpha(color, 255);
        color = Utils.layerColor(color, elevation, this.overlayColor);
        // The accent tint applies only when some overlay was applied and the theme gave a non-zero
        // accent color.
        if (elevation > 0.0F && this.accentColor != 0) {
            color = ColorMath.composite(ColorMath.withAlpha(this.accentColor, ELEVATION_DIST_SCALE), color);
        }

        return ColorMath.withAlpha(color, alpha);
    }

    public ElevationOverlay(Context context) {
        boolean overlayEnabled = Utils.resolveBoolean(context, RecognizerListener.elevationOverlayEnabled, false);
        int overlay = Utils.resolveColor(context, RecognizerListener.elevationOverlayColor, 0);
        int accent = Utils.resolveColor(context, RecognizerListener.elevationOverlayAccentColor, 0);
        int surface = Utils.resolveColor(context, RecognizerListener.colorSurface, 0);
        float screenDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.density = screenDensity;
    }

    static {
        double value = 5.1000000000000005;
        ELEVATION_DIST_SCALE = (int) Math.round(value);
    }
}
