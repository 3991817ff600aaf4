package android.talk.ai.at;

/**
 * Layouts the pay pages name through this holder; each is the generated R's value.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static int ai_talk_sub_new_product_item = R.layout.ai_talk_sub_new_product_item;
    public static int ai_talk_sub_privilege_item = R.layout.ai_talk_sub_privilege_item;
}
