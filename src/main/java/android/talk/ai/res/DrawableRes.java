/*
 * Named int drawable values held as static fields of an abstract class, so callers read them by
 * name and never make an instance. Values rise strictly in the listed order, from 2131230844 to
 * 2131231120, so no two fields share a value. The fields are not final, so their values are read
 * at run time and can be reassigned. The whole range lies above every color and dimension value
 * and below every icon, id and layout value in this package.
 */
package android.talk.ai.res;

public abstract class DrawableRes {
    /**
     * The four app_about_feedback entries take the consecutive values 2131230844 to 2131230847,
     * with the edit and cursor pair first and the disable and enable pair after.
     */
    public static int app_about_feedback_edit = 2131230844;
    public static int app_about_feedback_edit_cursor = 2131230845;
    public static int app_about_feedback_submit_disable = 2131230846;
    public static int app_about_feedback_submit_enable = 2131230847;
    public static int app_about_us_wrapper = 2131230848;
    public static int app_background = 2131230849;
    /**
     * A gap follows app_background: the next value is 2131230852, three above 2131230849, so the
     * numbers are ordered but not contiguous.
     */
    public static int bg_plan = 2131230852;
    public static int bg_splash_background = 2131230853;
    public static int bottom_navigation_item_background = 2131230854;
    public static int bottom_navigation_item_color = 2131230855;
    public static int bottom_navigation_item_icon = 2131230856;
    public static int btn_next = 2131230861;
    public static int btn_next_checked = 2131230862;
    public static int btn_start_bg = 2131230869;
    /**
     * The three checkbox entries run from 2131230872 to 2131230874 without a gap.
     */
    public static int checkbox_radio_no = 2131230872;
    public static int checkbox_radio_yes = 2131230873;
    public static int checkbox_select_circle = 2131230874;
    public static int guide_9_background = 2131230881;
    public static int guide_9_below = 2131230882;
    public static int home_scenes_card_view = 2131230883;
    public static int ic_launcher_background = 2131230898;
    public static int ic_launcher_foreground = 2131230899;
    public static int ic_scenes_placeholder_bg = 2131230911;
    public static int icon_down = 2131230922;
    public static int icon_head_64 = 2131230935;
    public static int icon_lock_talker = 2131230937;
    public static int icon_selected = 2131230941;
    public static int image_celebrate = 2131230954;
    public static int image_challenge_1 = 2131230955;
    public static int image_challenge_2 = 2131230956;
    public static int image_scenes_people = 2131230958;
    public static int image_scenes_picture = 2131230959;
    /**
     * img1 to img4 hold 2131230960 to 2131230963. The img_ entries after them continue the run up
     * to img_progress_bar_1 at 2131230976, skipping 2131230970, 2131230973 and 2131230974.
     */
    public static int img1 = 2131230960;
    public static int img2 = 2131230961;
    public static int img3 = 2131230962;
    public static int img4 = 2131230963;
    public static int img_1000 = 2131230964;
    public static int img_3000 = 2131230965;
    public static int img_7_24 = 2131230966;
    public static int img_8000 = 2131230967;
    public static int img_ai_w = 2131230968;
    public static int img_bg = 2131230969;
    public static int img_genius_head = 2131230971;
    public static int img_head = 2131230972;
    public static int img_lisa_nor = 2131230975;
    public static int img_progress_bar_1 = 2131230976;
    /**
     * The eight lan_ entries fill 2131230978 to 2131230985 with no gap, one value each.
     */
    public static int lan_cn = 2131230978;
    public static int lan_es = 2131230979;
    public static int lan_fr = 2131230980;
    public static int lan_gb = 2131230981;
    public static int lan_jp = 2131230982;
    public static int lan_kr = 2131230983;
    public static int lan_pt = 2131230984;
    public static int lan_sa = 2131230985;
    public static int logo = 2131230986;
    /**
     * Values jump here from 2131230986 for logo to 2131231058, the largest gap in this class.
     */
    public static int right_arrow_icon = 2131231058;
    public static int selector_bottom_tab_home = 2131231059;
    public static int selector_privacy_policy_btn_bg = 2131231060;
    public static int shape_bg_r_16 = 2131231061;
    public static int shape_privacy_policy_dialog_bg = 2131231064;
    public static int talk_16dp_201c3a_background = 2131231067;
    public static int talk_16dp_4237a0_background = 2131231068;
    public static int talk_16dp_4237a0_background_disable = 2131231069;
    public static int talk_16dp_eceff1_background = 2131231070;
    /**
     * talk_guide_1_bg, at 2131231092, sits 22 above the talk_16dp entry before it at 2131231070.
     */
    public static int talk_guide_1_bg = 2131231092;
    public static int talk_input_background = 2131231093;
    public static int talk_next_background = 2131231094;
    public static int talk_scenes_leve_description = 2131231095;
    public static int talk_scenes_leve_description_16 = 2131231096;
    public static int talk_scenes_leve_objects = 2131231097;
    public static int talk_scenes_leve_objects_index = 2131231098;
    public static int talk_scenes_leve_text = 2131231101;
    public static int talk_scenes_turor_bg = 2131231105;
    public static int talk_scenes_turor_text_bg = 2131231106;
    /**
     * The five talker_ entries run from 2131231109 to 2131231113 consecutively.
     */
    public static int talker_background = 2131231109;
    public static int talker_guide_home_tip__background = 2131231110;
    public static int talker_pop_background = 2131231111;
    public static int talker_pop_border = 2131231112;
    public static int talker_tip_background = 2131231113;
    public static int title_icon_back_black = 2131231115;
    public static int title_icon_back_black_white = 2131231116;
    public static int title_icon_back_left = 2131231117;
    /**
     * water_mask holds the highest value here, 2131231120.
     */
    public static int water_mask = 2131231120;
}
