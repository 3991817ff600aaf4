/*
 * Android view id constants marked @IdRes, so lint reports them where a non-id int is expected.
 * The fields are public static and not final, so any code can reassign them and later readers see
 * the current value.
 */
package xpopup.resources;

import androidx.annotation.IdRes;

public abstract class ViewIds {

    /**
     * A lookup such as findViewById with one of these values finds a view only if some view in the
     * searched hierarchy carries that id; otherwise it returns null.
     */
    @IdRes
    public static int _ll_temp = 2131296274;

    @IdRes
    public static int attachPopupContainer = 2131296350;

    @IdRes
    public static int bottomPopupContainer = 2131296370;

    @IdRes
    public static int bubbleContainer = 2131296379;

    @IdRes
    public static int centerPopupContainer = 2131296392;

    @IdRes
    public static int check_view = 2131296399;

    @IdRes
    public static int container = 2131296417;

    @IdRes
    public static int drawerContentContainer = 2131296461;

    @IdRes
    public static int drawerLayout = 2131296462;

    @IdRes
    public static int et_input = 2131296479;

    @IdRes
    public static int fullPopupContainer = 2131296503;

    @IdRes
    public static int iv_image = 2131296564;

    @IdRes
    public static int loadProgress = 2131296608;

    @IdRes
    public static int loadview = 2131296611;

    @IdRes
    public static int pager = 2131296734;

    @IdRes
    public static int photoViewContainer = 2131296745;

    @IdRes
    public static int placeholderView = 2131296747;

    @IdRes
    public static int positionPopupContainer = 2131296752;

    @IdRes
    public static int recyclerView = 2131296770;

    @IdRes
    public static int tv_cancel = 2131296974;

    @IdRes
    public static int tv_confirm = 2131296976;

    @IdRes
    public static int tv_content = 2131296977;

    @IdRes
    public static int tv_pager_indicator = 2131296992;

    @IdRes
    public static int tv_save = 2131296996;

    @IdRes
    public static int tv_text = 2131297001;

    @IdRes
    public static int tv_title = 2131297003;

    @IdRes
    public static int vv_divider = 2131297036;

    @IdRes
    public static int xpopup_divider = 2131297047;

    @IdRes
    public static int xpopup_divider1 = 2131297048;

    @IdRes
    public static int xpopup_divider2 = 2131297049;
}
