/*
 * Holds integer identifiers for the app's text, grouped by screen: tab titles, chat and home
 * prompts, about, terms and feedback texts, learning and guide tips, and onboarding steps. Code
 * reads the fields directly. For example, AboutClickListener passes the four account-deletion
 * dialog ids to CommonDialogInfo to fill the title, subtitle and both buttons.
 */
package android.talk.ai.res;

/**
 * The class is abstract and has only static members, so it is never instantiated and serves purely
 * as a holder of named ids.
 */
public abstract class AppStringResources {
    /**
     * The fields are static but not final, so any code may reassign one at runtime, and every
     * later reader then sees the new value instead of the initial one.
     */
    public static int app_name = 2131886125;
    public static int title_talker = 2131886410;
    public static int title_home = 2131886408;
    public static int title_challenge = 2131886407;
    public static int title_settings = 2131886409;

    public static int unlock_sparktalk = 2131886411;
    public static int chat = 2131886150;
    public static int exit_application = 2131886183;
    public static int exit_tips_title = 2131886184;
    public static int default_prompt_guides = 2131886176;
    public static int default_prompt_genius = 2131886175;

    public static int app_about_us = 2131886113;
    public static int app_about_copyright = 2131886109;
    public static int app_terms = 2131886126;
    public static int app_about_delete_account = 2131886110;
    public static int app_about_delete_account_fail = 2131886111;
    public static int app_about_delete_account_success = 2131886112;
    public static int app_feed_back_title = 2131886124;
    public static int app_feed_back_input_title = 2131886122;
    public static int app_feed_back_input_hint = 2131886121;
    public static int app_feed_back_edit_name_hint = 2131886120;
    public static int app_feed_back_diagnostic = 2131886119;
    public static int app_feed_back_submit = 2131886123;
    /**
     * These four feed the account-deletion confirmation dialog, in title, subtitle, yes and no
     * order.
     */
    public static int app_feed_back_deleted_account_dialog_title = 2131886118;
    public static int app_feed_back_deleted_account_dialog_sub_title = 2131886117;
    public static int app_feed_back_deleted_account_dialog_btn_yes = 2131886116;
    public static int app_feed_back_deleted_account_dialog_btn_not = 2131886115;
    public static int app_terms_terms = 2131886128;
    public static int app_terms_policy = 2131886127;

    public static int app_about_use = 2131886114;
    public static int learn_plan = 2131886262;
    public static int learn_language_item = 2131886260;
    public static int learn_language_tips = 2131886261;
    public static int learn_target = 2131886263;
    public static int learn_base_phrase_tips = 2131886259;
    public static int privacy_policy_tips = 2131886380;
    public static int strar_learn_strip = 2131886402;
    public static int get_all_files_scene = 2131886228;
    public static int guide_6_tip_1 = 2131886241;
    public static int guide_6_tip_2 = 2131886242;
    public static int guide_6_tip_3 = 2131886243;
    public static int guide_7_tip_1 = 2131886244;
    public static int guide_7_tip_2 = 2131886245;
    public static int guide_7_tip_3 = 2131886246;
    public static int guide_8_tip_1 = 2131886247;
    public static int guide_8_tip_2 = 2131886248;
    public static int guide_8_tip_3 = 2131886249;
    public static int guide_8_tip_4 = 2131886250;
    public static int home_wellcome_nick_name = 2131886254;

    public static int primary = 2131886377;
    public static int primary_no_icon = 2131886378;
    public static int privacy_policy = 2131886379;
    public static int setting = 2131886396;
    public static int guide_welcome = 2131886251;
    /**
     * The guide steps come as title and subtitle pairs, and step 4 has two extra subtitles besides
     * its pair.
     */
    public static int guide_1_title = 2131886232;
    public static int guide_1_subtitle = 2131886231;
    public static int guide_2_title = 2131886234;
    public static int guide_2_subtitle = 2131886233;
    public static int guide_3_title = 2131886236;
    public static int guide_3_subtitle = 2131886235;
    public static int guide_4_title = 2131886240;
    public static int guide_4_subtitle = 2131886239;
    public static int guide_4_1_subtitle = 2131886237;
    public static int guide_4_2_subtitle = 2131886238;
    public static int mother_language = 2131886303;
    public static int learning = 2131886264;
    public static int how_can_i_call_you = 2131886255;
}
