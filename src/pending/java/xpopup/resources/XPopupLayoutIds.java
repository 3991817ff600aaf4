/*
 * Android layout resource ids marked @LayoutRes, the kind of value LayoutInflater.inflate or
 * setContentView take. As in the other id holders here, the fields are static but not final, so an
 * assignment at run time changes what every later reader gets.
 */
package xpopup.resources;

import androidx.annotation.LayoutRes;

public abstract class XPopupLayoutIds {

    /**
     * Passing one of these ints where a color or view id is expected compiles, but lint reports it
     * because of the annotation.
     */
    @LayoutRes
    public static int _xpopup_adapter_text = 2131492864;

    @LayoutRes
    public static int _xpopup_adapter_text_match = 2131492865;

    @LayoutRes
    public static int _xpopup_attach_impl_list = 2131492866;

    @LayoutRes
    public static int _xpopup_attach_popup_view = 2131492867;

    @LayoutRes
    public static int _xpopup_bottom_impl_list = 2131492868;

    @LayoutRes
    public static int _xpopup_bottom_popup_view = 2131492869;

    @LayoutRes
    public static int _xpopup_bubble_attach_popup_view = 2131492870;

    @LayoutRes
    public static int _xpopup_center_impl_confirm = 2131492871;

    @LayoutRes
    public static int _xpopup_center_impl_list = 2131492872;

    @LayoutRes
    public static int _xpopup_center_impl_loading = 2131492873;

    @LayoutRes
    public static int _xpopup_center_popup_view = 2131492874;

    @LayoutRes
    public static int _xpopup_divider = 2131492875;

    @LayoutRes
    public static int _xpopup_drawer_popup_view = 2131492876;

    @LayoutRes
    public static int _xpopup_fullscreen_popup_view = 2131492877;

    @LayoutRes
    public static int _xpopup_image_viewer_popup_view = 2131492878;

    @LayoutRes
    public static int _xpopup_partshadow_popup_view = 2131492879;

    @LayoutRes
    public static int _xpopup_position_popup_view = 2131492880;
}
