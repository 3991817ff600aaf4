package android.talk.ai.at;

/**
 * Layout ids the newer screens name through this holder; each is the generated R's value.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static int dialog_translatelanguage_list_layout = R.layout.dialog_translatelanguage_list_layout;
}
