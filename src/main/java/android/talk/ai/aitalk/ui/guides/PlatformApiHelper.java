/*
 * Static calls into newer platform types: building a DisplayCutout, setting a window's cutout mode
 * and casting to ImageDecoder.Source.
 */
package android.talk.ai.aitalk.ui.guides;

import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowManager;

import java.util.List;

/** Static helpers around newer platform APIs. */
public abstract class PlatformApiHelper {
    public static DisplayCutout createDisplayCutout(Rect safeInsets, List boundingRect) {
        return new DisplayCutout(safeInsets, boundingRect);
    }

    public static void doNothing() {
    }

    public static void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        // 1 is the platform's short-edges value, which lets the window extend into cutouts on the
        // short screen edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void acceptImageSource(Object information) {
        // Only the cast runs here, so an object that is not an ImageDecoder.Source throws
        // ClassCastException.
        ImageDecoder.Source source = (ImageDecoder.Source) information;
    }
}
