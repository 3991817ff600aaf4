package android.talk.ai.at;

/**
 * Layouts the robot choice names through this holder; each is the generated R's value.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static int layout_item_ai_robot = R.layout.layout_item_ai_robot;
}
