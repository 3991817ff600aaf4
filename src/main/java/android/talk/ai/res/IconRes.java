/*
 * Named int icon values, kept as non-final static fields of an abstract class and read by name at
 * run time. They rise strictly from 2131623936 to 2131623968, so each field has its own value.
 */
package android.talk.ai.res;

public abstract class IconRes {
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623939;
    public static int icon_challenge_nor = 2131623941;
    public static int icon_chat_nor = 2131623943;
    public static int icon_home_nor = 2131623944;
    public static int icon_home_premium_background = 2131623945;
    public static int icon_home_premium_logo = 2131623946;
    public static int icon_pro_next = 2131623949;
    /**
     * The thirteen icon_setting_ entries, from ambassor to test, fill 2131623951 to 2131623963
     * with no gap.
     */
    public static int icon_setting_ambassor = 2131623951;
    public static int icon_setting_app_review = 2131623952;
    public static int icon_setting_feedback = 2131623953;
    public static int icon_setting_group = 2131623954;
    public static int icon_setting_help = 2131623955;
    public static int icon_setting_nor = 2131623956;
    public static int icon_setting_purchase = 2131623957;
    public static int icon_setting_restore = 2131623958;
    public static int icon_setting_review = 2131623959;
    public static int icon_setting_share = 2131623960;
    public static int icon_setting_study_from = 2131623961;
    public static int icon_setting_study_to = 2131623962;
    public static int icon_setting_test = 2131623963;
    /**
     * The four nav_icon_ entries take 2131623965 to 2131623968 in order.
     */
    public static int nav_icon_challenge = 2131623965;
    public static int nav_icon_home = 2131623966;
    public static int nav_icon_setting = 2131623967;
    public static int nav_icon_taler = 2131623968;
}
