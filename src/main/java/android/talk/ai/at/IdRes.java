package android.talk.ai.at;

/**
 * View ids the newer screens name through this holder; each is the generated R's value.
 */
public final class IdRes {
    private IdRes() {
    }

    public static int iv_head = R.id.iv_head;
    public static int tv_intro = R.id.tv_intro;
    public static int tv_original_price = R.id.tv_original_price;
    public static int tv_product = R.id.tv_product;
    public static int tv_product_name = R.id.tv_product_name;
    public static int tv_product_price = R.id.tv_product_price;
    public static int tv_recomend = R.id.tv_recomend;
    public static int tv_tag = R.id.tv_tag;
    public static int tv_title = R.id.tv_title;
    public static int nav_go_login = R.id.nav_go_login;
    public static int ry_language = R.id.ry_language;
    public static int iv_avatar = R.id.iv_avatar;
    public static int tv_robot_current_tag = R.id.tv_robot_current_tag;
    public static int tv_robot_desc = R.id.tv_robot_desc;
    public static int tv_robot_name = R.id.tv_robot_name;
}
