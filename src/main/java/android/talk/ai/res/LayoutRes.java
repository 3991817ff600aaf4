/*
 * Named int layout values, held as non-final static fields of an abstract class and read by name
 * at run time. Values rise strictly in the listed order, from 2131492909 to 2131493043, so no two
 * names share a value.
 */
package android.talk.ai.res;

public abstract class LayoutRes {
    /**
     * The seven activity_ entries from activity_about_about_us to activity_home fill 2131492909 to
     * 2131492915 without a gap.
     */
    public static int activity_about_about_us = 2131492909;
    public static int activity_about_report_center = 2131492910;
    public static int activity_ai_talk_banner_guides = 2131492911;
    public static int activity_ai_talk_banner_guides_view_holder = 2131492912;
    public static int activity_ai_talk_guides = 2131492913;
    public static int activity_ai_talk_guides_flow = 2131492914;
    public static int activity_home = 2131492915;
    /**
     * After activity_home the values jump by 19, to 2131492934 for activity_scenes.
     */
    public static int activity_scenes = 2131492934;
    public static int activity_scenes_object = 2131492935;
    public static int activity_splash_layout = 2131492936;
    public static int dialog_language_choose_layout = 2131492957;
    /**
     * fragment_ai_talk_guides_flow_1 to _9 hold 2131492959 to 2131492967, so each suffix n maps to
     * 2131492958 plus n; flow_5, for example, is 2131492963.
     */
    public static int fragment_ai_talk_guides_flow_1 = 2131492959;
    public static int fragment_ai_talk_guides_flow_2 = 2131492960;
    public static int fragment_ai_talk_guides_flow_3 = 2131492961;
    public static int fragment_ai_talk_guides_flow_4 = 2131492962;
    public static int fragment_ai_talk_guides_flow_5 = 2131492963;
    public static int fragment_ai_talk_guides_flow_6 = 2131492964;
    public static int fragment_ai_talk_guides_flow_7 = 2131492965;
    public static int fragment_ai_talk_guides_flow_8 = 2131492966;
    public static int fragment_ai_talk_guides_flow_9 = 2131492967;
    public static int fragment_challenge = 2131492968;
    public static int fragment_guide_interesting_view_holder = 2131492969;
    public static int fragment_guide_language_view_holder = 2131492970;
    /**
     * fragment_home and the nine fragment_home_ entries after it fill 2131492971 to 2131492980.
     */
    public static int fragment_home = 2131492971;
    public static int fragment_home_challenge_view_holder = 2131492972;
    public static int fragment_home_scenes_view_holder = 2131492973;
    public static int fragment_home_setting_view_holder = 2131492974;
    public static int fragment_home_talker_view_holder = 2131492975;
    public static int fragment_home_view_choose_level_item = 2131492976;
    public static int fragment_home_view_choose_level_pop = 2131492977;
    public static int fragment_home_view_choose_pop_item = 2131492978;
    public static int fragment_home_view_choose_talker_pop = 2131492979;
    public static int fragment_home_view_premium = 2131492980;
    public static int fragment_settings = 2131492981;
    public static int fragment_talkers = 2131492982;
    public static int layout_small_genies_floatwindows = 2131492983;
    public static int layout_splash_privacy_dialog = 2131492984;
    /**
     * ry_language_choose_item_layout jumps from 2131492984 to 2131493043, the last and highest
     * value.
     */
    public static int ry_language_choose_item_layout = 2131493043;
}
