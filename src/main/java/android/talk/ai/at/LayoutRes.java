package android.talk.ai.at;

/**
 * Layout ids the newer screens name through this holder; each is the generated R's value.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static int ai_talk_sub_new_product_item = R.layout.ai_talk_sub_new_product_item;
    public static int ai_talk_sub_privilege_item = R.layout.ai_talk_sub_privilege_item;
    public static int dialog_translatelanguage_list_layout = R.layout.dialog_translatelanguage_list_layout;
    public static int layout_item_ai_robot = R.layout.layout_item_ai_robot;
}
