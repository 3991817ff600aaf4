package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeOverlayUtils {
    public static final int[] MATERIAL_OVERLAY_ATTRS;
    public static final int[] THEME_ATTRS;

    // Wraps the context with the material theme overlay from the attributes, unless it is already wrapped with it.
    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributes, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attributes, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int materialOverlayThemeResId = a.getResourceId(0, 0);
        // The array is recycled before the early return so it is never leaked.
        a.recycle();
        boolean isWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == materialOverlayThemeResId;
        // A zero id means no overlay attribute is set. The same id on a ContextThemeWrapper means it is
        // already wrapped, so wrapping again is skipped.
        if (materialOverlayThemeResId == 0 || isWrapped) {
            return context;
        }
        ContextThemeWrapper themeOverlayContext = new ContextThemeWrapper(context, materialOverlayThemeResId);
        // This lookup passes no default style or resource, so it reads only the attribute set and
        // the context theme.
        a = context.obtainStyledAttributes(attributes, THEME_ATTRS);
        int themeResId = a.getResourceId(0, 0);
        materialOverlayThemeResId = a.getResourceId(1, 0);
        a.recycle();
        // android:theme wins over the theme attribute. It is applied with force=true, so its values override
        // the overlay's.
        themeResId = themeResId != 0 ? themeResId : materialOverlayThemeResId;
        if (themeResId != 0) {
            themeOverlayContext.getTheme().applyStyle(themeResId, true);
        }
        return themeOverlayContext;
    }

    static {
        // Order matters: getResourceId(0) and getResourceId(1) read these positions.
        THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
        MATERIAL_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};
    }
}
