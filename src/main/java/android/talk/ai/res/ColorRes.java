/*
 * Named int color values held as static fields of an abstract class and read by name. Values rise
 * strictly in the listed order, from 2131099682 to 2131100429, so no two names share a value.
 */
package android.talk.ai.res;

public abstract class ColorRes {
    /**
     * These fields are not final, so none is a constant expression: none can serve as a switch
     * case label, and any assignment changes the value that every reader sees.
     */
    public static int aitalk_nav_tab_selected_color = 2131099682;
    public static int app_terms_link_color = 2131099687;
    public static int black = 2131099692;
    public static int color_19132f = 2131099707;
    public static int color_37314e = 2131099708;
    public static int color_eceff1 = 2131099709;
    public static int nav_view_item_color_selected = 2131100393;
    public static int nav_view_item_color_unselected = 2131100394;
    public static int nav_view_item_icon_selected = 2131100395;
    public static int nav_view_item_icon_unselected = 2131100396;
    public static int none_image_view_or_error = 2131100397;
    public static int purple_200 = 2131100409;
    public static int purple_500 = 2131100410;
    public static int purple_700 = 2131100411;
    public static int teal_200 = 2131100425;
    public static int teal_700 = 2131100426;
    public static int white = 2131100429;
}
