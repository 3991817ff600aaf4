/*
 * Shared popup constants: a duration of 300 and three colors parsed once from hex strings when the
 * class loads.
 */
package xpopup.resources;

import android.graphics.Color;

public abstract class PopupStyle {
    public static final int animDuration = 300;

    public static final int shadowColor = Color.parseColor("#55000000");
    public static final int backgroundColor = Color.parseColor("#121212");
    public static final int maskColor = Color.parseColor("#7F000000");
}
