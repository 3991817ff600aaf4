package android.talk.ai.at;

/**
 * View ids the newer screens name through this holder; each is the generated R's value.
 */
public final class IdRes {
    private IdRes() {
    }

    public static int ry_language = R.id.ry_language;
}
