/*
 * Maps nine color names to public static int values. Because the fields are not final, they are
 * not compile-time constants: each reader fetches the current value at runtime, and an assignment
 * anywhere changes what every later reader sees.
 */
package android.talk.ai.chat;

public abstract class ColorResources {
    public static int fav_tab_indicator_color = 2131099757;

    public static int fav_tab_layout_background = 2131099758;

    public static int fav_tab_text_select_color = 2131099759;

    public static int fav_tab_text_unselect_color = 2131099760;

    public static int flowing_action_disable = 2131099761;

    public static int flowing_action_enable = 2131099762;

    public static int ic_launcher_background = 2131099769;

    public static int none_image_view_or_error = 2131100397;

    public static int none_image_view_or_error_white = 2131100398;
}
