/*
 * Android color resource ids marked @ColorRes; resolve them through a Context or Resources color
 * lookup rather than using them as colors. Fields are static and not final, so they can be
 * reassigned.
 */
package xpopup.resources;

import androidx.annotation.ColorRes;

public abstract class XPopupColorIds {

    @ColorRes
    public static int _xpopup_content_color = 2131099648;

    @ColorRes
    public static int _xpopup_dark_color = 2131099649;

    @ColorRes
    public static int _xpopup_light_color = 2131099650;

    @ColorRes
    public static int _xpopup_list_dark_divider = 2131099651;

    @ColorRes
    public static int _xpopup_list_divider = 2131099652;

    @ColorRes
    public static int _xpopup_title_color = 2131099653;

    @ColorRes
    public static int _xpopup_white_color = 2131099654;
}
