/*
 * Maps drawable names to int values, one public static field per name, with no methods. The fields
 * are not final, so each read goes to the field at runtime, none can serve as a switch case label,
 * and a write from any code changes the value for every later reader. Values rise in declaration
 * order and stay inside a range that no other resource class here uses, so a value alone shows
 * which class declared it.
 */
package android.talk.ai.chat;

/**
 * Being abstract only blocks direct instantiation; everything is reached through the class name.
 */
public abstract class DrawableResources {
    /**
     * Enabled and disabled forms are separate fields with adjacent values, ai_icon_next 2131230842
     * and ai_icon_next_dis 2131230843. Nothing here links a pair, so code that changes an icon by
     * state must pick the field by name.
     */
    public static int ai_icon_next = 2131230842;

    public static int ai_icon_next_dis = 2131230843;

    /**
     * Values are not contiguous: btn_next is 2131230861 and btn_previous is 2131230863, with no
     * field holding 2131230862. Refer to fields by name rather than adding offsets to a neighbour.
     */
    public static int btn_next = 2131230861;

    public static int btn_previous = 2131230863;

    public static int btn_previous_dis = 2131230864;

    public static int btn_voice = 2131230870;

    public static int chat_icon_send = 2131230871;

    public static int follow_words_progressbar = 2131230880;

    public static int ic_help_bumble_tips = 2131230894;

    public static int ic_progress_bar_shadow = 2131230909;

    public static int icon_avatar_woman = 2131230913;

    public static int icon_back_black = 2131230914;

    public static int icon_cancel = 2131230915;

    public static int icon_chat_warning = 2131230916;

    public static int icon_check = 2131230917;

    public static int icon_check_done = 2131230918;

    public static int icon_close_black = 2131230919;

    public static int icon_down = 2131230922;

    public static int icon_exit = 2131230923;

    public static int icon_fanyi = 2131230924;

    public static int icon_fanyi_done = 2131230925;

    public static int icon_fav = 2131230926;

    public static int icon_fav_done = 2131230927;

    public static int icon_fav_small = 2131230928;

    public static int icon_fav_white = 2131230929;

    public static int icon_fav_white_done = 2131230930;

    /**
     * The numeric suffixes do not set the order. _1 is 2131230931, _10 is 2131230932, _5 is
     * 2131230933 and _finish is 2131230934, so _10 comes before _5 and a suffix cannot be turned
     * into an offset.
     */
    public static int icon_great_image_chat_1 = 2131230931;

    public static int icon_great_image_chat_10 = 2131230932;

    public static int icon_great_image_chat_5 = 2131230933;

    public static int icon_great_image_chat_finish = 2131230934;

    public static int icon_history = 2131230936;

    public static int icon_nav_back = 2131230938;

    public static int icon_play = 2131230939;

    public static int icon_retry = 2131230940;

    public static int icon_speak = 2131230942;

    public static int icon_stop = 2131230943;

    public static int icon_suggestion = 2131230944;

    public static int icon_task = 2131230945;

    public static int icon_tips_play = 2131230946;

    public static int icon_unfav = 2131230947;

    public static int icon_unfav_small = 2131230948;

    public static int icon_up = 2131230949;

    public static int image_avatar_theme_default = 2131230951;

    public static int image_avatar_theme_marvin = 2131230952;

    public static int image_avatar_trump = 2131230953;

    public static int image_history_empty = 2131230957;

    public static int img_celebrate = 2131230970;

    public static int img_level = 2131230974;

    public static int shape_chat_water_mask_bg = 2131231062;

    public static int shape_voice_recording_status = 2131231066;

    public static int talk_chat_background = 2131231071;

    public static int talk_chat_bubble_driver = 2131231072;

    public static int talk_chat_bubble_menu = 2131231073;

    public static int talk_chat_bubble_speaker = 2131231074;

    public static int talk_chat_bubble_teacher = 2131231075;

    public static int talk_chat_bubble_teacher_card = 2131231076;

    public static int talk_chat_bubble_user_correct = 2131231077;

    public static int talk_close_background = 2131231078;

    public static int talk_flowing_exit = 2131231079;

    public static int talk_flowing_exit_card_view = 2131231080;

    public static int talk_flowing_result_button_save = 2131231081;

    public static int talk_flowing_result_button_share = 2131231082;

    public static int talk_flowing_result_button_water = 2131231083;

    /**
     * point_1 through point_4 run from 2131231084 to 2131231087, one apart. Unlike the chat image
     * fields above, here the suffix order matches the value order.
     */
    public static int talk_flowing_result_point_1 = 2131231084;

    public static int talk_flowing_result_point_2 = 2131231085;

    public static int talk_flowing_result_point_3 = 2131231086;

    public static int talk_flowing_result_point_4 = 2131231087;

    public static int talk_flowing_skip_button = 2131231088;

    public static int talk_flowing_user_tips = 2131231089;

    public static int talk_grade_level_view = 2131231090;

    public static int talk_great_background = 2131231091;

    public static int talk_scenes_leve_objects_type_1 = 2131231099;

    public static int talk_scenes_leve_objects_type_2 = 2131231100;

    public static int talk_scenes_score_item_close = 2131231102;

    public static int talk_scenes_score_item_menu_layout = 2131231103;

    public static int talk_scenes_score_item_open = 2131231104;

    public static int talk_suggest_bubble = 2131231107;

    public static int talk_suggest_half_bubble = 2131231108;

    /**
     * women holds the largest value in the class, 2131231126. Together with ai_icon_next at
     * 2131230842, it bounds every value declared here.
     */
    public static int women = 2131231126;
}
