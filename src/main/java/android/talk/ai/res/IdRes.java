/*
 * Named int id values, kept as non-final static fields of an abstract class. Code reads them by
 * name at run time, and an assignment anywhere changes the value for every reader. Values rise
 * strictly from 2131296261 to 2131297018 in the listed order, so each name has its own value. The
 * four Linear names, listed first, hold the four lowest values, 2131296261 to 2131296264.
 */
package android.talk.ai.res;

public abstract class IdRes {
    public static int LinearAppUse = 2131296261;
    public static int LinearDeletedAccount = 2131296262;
    public static int LinearDiagnostic = 2131296263;
    public static int LinearPrivacy = 2131296264;
    public static int aiGeniusLayout = 2131296332;
    public static int appTerms = 2131296343;
    public static int appVersion = 2131296344;
    public static int at_genius = 2131296349;
    public static int background = 2131296356;
    public static int banner_guide = 2131296358;
    public static int banner_indicator = 2131296359;
    /**
     * blurview4 and bottombar are 2131296367 and 2131296371, a gap of four; values here are
     * ordered but often not adjacent.
     */
    public static int blurview4 = 2131296367;
    public static int bottombar = 2131296371;
    public static int btn_agree = 2131296377;
    public static int btn_disagree = 2131296378;
    public static int ck_terms = 2131296405;
    public static int cl_get = 2131296406;
    public static int classifyTypeLayout = 2131296407;
    public static int container = 2131296417;
    /**
     * editName and editText take the adjacent values 2131296469 and 2131296470.
     */
    public static int editName = 2131296469;
    public static int editText = 2131296470;
    public static int et_name = 2131296480;
    public static int fcv_guide_container = 2131296485;
    public static int fl_container = 2131296496;
    public static int guide_layout = 2131296515;
    public static int imageCheck = 2131296530;
    public static int imageView = 2131296531;
    public static int itemView = 2131296540;
    /**
     * ivAvatar, ivBack and ivBackArrow are consecutive, at 2131296542 to 2131296544.
     */
    public static int ivAvatar = 2131296542;
    public static int ivBack = 2131296543;
    public static int ivBackArrow = 2131296544;
    public static int ivGenius = 2131296548;
    public static int ivGeniusbg = 2131296549;
    public static int ivHistory = 2131296550;
    public static int ivLocked = 2131296552;
    public static int iv_bg = 2131296561;
    public static int iv_item_pic_view = 2131296565;
    public static int iv_start = 2131296569;
    public static int iv_status = 2131296571;
    public static int iv_sub_success = 2131296572;
    public static int iv_welcome_bg = 2131296573;
    public static int iv_women = 2131296574;
    /**
     * lav_loading_1 to lav_loading_4 take 2131296578 to 2131296581 in order, and lav_scann follows
     * at 2131296582.
     */
    public static int lav_loading_1 = 2131296578;
    public static int lav_loading_2 = 2131296579;
    public static int lav_loading_3 = 2131296580;
    public static int lav_loading_4 = 2131296581;
    public static int lav_scann = 2131296582;
    public static int levelLayout = 2131296588;
    public static int line = 2131296590;
    /**
     * The four ll_ entries with number suffixes run from 2131296596 to 2131296599 in name order as
     * text, which places ll_30000 between ll_24 and ll_8000.
     */
    public static int ll_1000 = 2131296596;
    public static int ll_24 = 2131296597;
    public static int ll_30000 = 2131296598;
    public static int ll_8000 = 2131296599;
    public static int ll_interesting = 2131296601;
    public static int ll_language = 2131296602;
    public static int ll_language_not_open = 2131296603;
    public static int ll_plan = 2131296604;
    public static int ll_terms = 2131296607;
    public static int mobile_navigation = 2131296648;
    /**
     * The seven nav*_2_nav* ids fill 2131296680 to 2131296686 with no gap.
     */
    public static int nav1_2_nav2 = 2131296680;
    public static int nav2_2_nav3 = 2131296681;
    public static int nav3_2_nav4_1 = 2131296682;
    public static int nav4_2_nav4_2 = 2131296683;
    public static int nav4_2_nav5 = 2131296684;
    public static int nav5_2_nav6 = 2131296685;
    public static int nav6_2_nav7 = 2131296686;
    public static int nav_guide_flow_navigation = 2131296688;
    public static int navigation_challenge = 2131296696;
    /**
     * navigation_flow_1 to navigation_flow_7, with 4_1 and 4_2 in place of 4, are eight ids
     * filling 2131296697 to 2131296704.
     */
    public static int navigation_flow_1 = 2131296697;
    public static int navigation_flow_2 = 2131296698;
    public static int navigation_flow_3 = 2131296699;
    public static int navigation_flow_4_1 = 2131296700;
    public static int navigation_flow_4_2 = 2131296701;
    public static int navigation_flow_5 = 2131296702;
    public static int navigation_flow_6 = 2131296703;
    public static int navigation_flow_7 = 2131296704;
    /**
     * navigation_home, navigation_settings and navigation_talker are consecutive from 2131296706,
     * while navigation_challenge sits apart at 2131296696.
     */
    public static int navigation_home = 2131296706;
    public static int navigation_settings = 2131296707;
    public static int navigation_talker = 2131296708;
    public static int np_choose_time = 2131296721;
    /**
     * The four objectives ids are consecutive, from 2131296722 to 2131296725.
     */
    public static int objectivesLocal = 2131296722;
    public static int objectivesLocalText = 2131296723;
    public static int objectivesTarget = 2131296724;
    public static int objectivesTargetTitle = 2131296725;
    public static int popLayoutContainer = 2131296750;
    public static int premiumLayout = 2131296754;
    public static int progressBar = 2131296756;
    public static int recyclerView = 2131296770;
    public static int rl_start = 2131296780;
    public static int rootView = 2131296782;
    public static int ry_language = 2131296787;
    public static int scenesActionsLayout = 2131296794;
    /**
     * subLayout and subTitle hold 2131296874 and 2131296875, after a gap of 80 from
     * scenesActionsLayout at 2131296794.
     */
    public static int subLayout = 2131296874;
    public static int subTitle = 2131296875;
    public static int tailText = 2131296897;
    public static int textView = 2131296915;
    public static int title = 2131296926;
    public static int titleBar = 2131296927;
    public static int titleText = 2131296930;
    public static int tvCopyRight = 2131296946;
    public static int tvEditTextCount = 2131296947;
    public static int tvLevel = 2131296949;
    /**
     * tvName through tvNameTarget hold 2131296950 to 2131296953 without a gap.
     */
    public static int tvName = 2131296950;
    public static int tvNameLeaning = 2131296951;
    public static int tvNameLocal = 2131296952;
    public static int tvNameTarget = 2131296953;
    /**
     * tvNumCurrent and tvNumTotal are adjacent, at 2131296956 and 2131296957.
     */
    public static int tvNumCurrent = 2131296956;
    public static int tvNumTotal = 2131296957;
    public static int tvSubmitEmail = 2131296963;
    public static int tvType = 2131296970;
    public static int tvWellCome = 2131296971;
    /**
     * From tv_cancel on, the snake-case tv_ names continue the rise, crossing from 2131296999 for
     * tv_status to 2131297000 for tv_subtitle.
     */
    public static int tv_cancel = 2131296974;
    public static int tv_confirm = 2131296976;
    public static int tv_content = 2131296977;
    public static int tv_content_bg = 2131296978;
    public static int tv_get = 2131296982;
    public static int tv_interesting = 2131296983;
    public static int tv_level = 2131296984;
    /**
     * tv_loading_1 to tv_loading_4 take 2131296985 to 2131296988, so each shares only its suffix
     * number, not its value, with a lav_loading id.
     */
    public static int tv_loading_1 = 2131296985;
    public static int tv_loading_2 = 2131296986;
    public static int tv_loading_3 = 2131296987;
    public static int tv_loading_4 = 2131296988;
    public static int tv_name = 2131296989;
    public static int tv_not_open = 2131296990;
    public static int tv_open = 2131296991;
    public static int tv_plan = 2131296993;
    public static int tv_privacy_policy_tips = 2131296994;
    public static int tv_start = 2131296998;
    public static int tv_status = 2131296999;
    public static int tv_subtitle = 2131297000;
    public static int tv_tip = 2131297002;
    public static int tv_title = 2131297003;
    public static int tv_turor_profile = 2131297007;
    public static int tv_welcome = 2131297009;
    public static int underline = 2131297011;
    /**
     * view_bottom_hold holds the highest value here, 2131297018.
     */
    public static int view_bottom_hold = 2131297018;
}
