package android.talk.ai.at;

/**
 * Color ids the chat screen names through this holder; each is the generated R's value.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static int color_eceff1 = R.color.color_eceff1;
    public static int none_image_view_or_error_white = R.color.none_image_view_or_error_white;
}
