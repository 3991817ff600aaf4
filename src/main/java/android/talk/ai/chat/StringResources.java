/*
 * Maps string names to mutable public static int values, with no methods. Values rise in
 * declaration order, from app_name at 2131886125 to you_not_save_history_class at 2131886426, with
 * gaps between groups. Because the fields are not final, each read fetches the current value at
 * runtime, and none can be a switch case label.
 */
package android.talk.ai.chat;

public abstract class StringResources {
    public static int app_name = 2131886125;

    public static int book_menu = 2131886131;

    public static int cant_recognize = 2131886146;

    /**
     * As with the drawable fields, the suffix order is _1, _10, _5, _finish, with values
     * 2131886151 to 2131886154. The matching titles follow at 2131886155 to 2131886158. A title
     * sits four above its subtitle, for example subtitle_5 at 2131886153 and title_5 at
     * 2131886157, but nothing in this class ties them together beyond their names.
     */
    public static int chat_great_subtitle_1 = 2131886151;

    public static int chat_great_subtitle_10 = 2131886152;

    public static int chat_great_subtitle_5 = 2131886153;

    public static int chat_great_subtitle_finish = 2131886154;

    public static int chat_great_title_1 = 2131886155;

    public static int chat_great_title_10 = 2131886156;

    public static int chat_great_title_5 = 2131886157;

    public static int chat_great_title_finish = 2131886158;

    public static int chat_response_error = 2131886159;

    /**
     * level_0 through level_3 hold 2131886160 through 2131886163, each one more than the last.
     */
    public static int chat_response_level_0 = 2131886160;

    public static int chat_response_level_1 = 2131886161;

    public static int chat_response_level_2 = 2131886162;

    public static int chat_response_level_3 = 2131886163;

    public static int chat_response_wait = 2131886164;

    public static int chat_speaker_correct_expand = 2131886165;

    public static int chat_speaker_correct_right = 2131886166;

    public static int chat_speaker_correct_stowed = 2131886167;

    public static int collection_folder = 2131886170;

    public static int common_phrase = 2131886171;

    /**
     * congradulation (2131886172) is unrelated to RawResources.congratulations (2131820544). They
     * are separate fields in separate classes with values in different ranges.
     */
    public static int congradulation = 2131886172;

    public static int current_language_level = 2131886174;

    public static int delete = 2131886177;

    public static int finish_dialog = 2131886197;

    /**
     * The continue-dialog fields span 2131886198 to 2131886201, and the exit-dialog fields span
     * 2131886202 to 2131886205. Within each group, the button_no, button_yes, sub_title and title
     * fields follow that order.
     */
    public static int flowing_continue_dialog_button_no = 2131886198;

    public static int flowing_continue_dialog_button_yes = 2131886199;

    public static int flowing_continue_dialog_sub_title = 2131886200;

    public static int flowing_continue_dialog_title = 2131886201;

    public static int flowing_exit_dialog_button_no = 2131886202;

    public static int flowing_exit_dialog_button_yes = 2131886203;

    public static int flowing_exit_dialog_sub_title = 2131886204;

    public static int flowing_exit_dialog_title = 2131886205;

    /**
     * The flowing_speaker_scenes_ fields fill the 14 consecutive values 2131886206 to 2131886219.
     */
    public static int flowing_speaker_scenes_dialog_recommend = 2131886206;

    public static int flowing_speaker_scenes_dialog_tips_phrase = 2131886207;

    public static int flowing_speaker_scenes_dialog_tips_phrase_translate = 2131886208;

    public static int flowing_speaker_scenes_dialog_tips_word = 2131886209;

    public static int flowing_speaker_scenes_dialog_tips_word_translate = 2131886210;

    public static int flowing_speaker_scenes_dialog_title = 2131886211;

    public static int flowing_speaker_scenes_empty_toast = 2131886212;

    public static int flowing_speaker_scenes_fen = 2131886213;

    public static int flowing_speaker_scenes_progress = 2131886214;

    public static int flowing_speaker_scenes_score_water_mark = 2131886215;

    public static int flowing_speaker_scenes_type_chat_talk = 2131886216;

    public static int flowing_speaker_scenes_type_chat_task = 2131886217;

    public static int flowing_speaker_scenes_type_phrase = 2131886218;

    public static int flowing_speaker_scenes_type_words = 2131886219;

    public static int flowing_speaker_word_good_fen = 2131886220;

    public static int flowing_speaker_word_sorry_fen = 2131886221;

    public static int flowing_system_save_image_fail = 2131886222;

    public static int flowing_system_save_image_success = 2131886223;

    public static int flowing_system_share_content = 2131886224;

    public static int flowing_system_share_image_fail = 2131886225;

    public static int flowing_system_share_title = 2131886226;

    public static int following_say = 2131886227;

    /**
     * history_class (2131886253) and you_not_save_history_class (2131886426) share a suffix but
     * lie far apart in value. Neither can be derived from the other.
     */
    public static int history_class = 2131886253;

    public static int menu_tips = 2131886302;

    public static int not_have_save_content = 2131886369;

    public static int phrase = 2131886376;

    public static int radio_denied_request_msg = 2131886381;

    public static int reply_tips = 2131886382;

    public static int retry = 2131886386;

    public static int save = 2131886387;

    public static int save_content_tips = 2131886388;

    public static int save_history_empty_tips = 2131886389;

    public static int score_now = 2131886390;

    public static int send_five_message_tips = 2131886395;

    public static int share = 2131886397;

    public static int stop_recording = 2131886401;

    public static int talk_practise = 2131886403;

    public static int talk_scenes_prompt_empty_greeting = 2131886404;

    public static int talk_scenes_prompt_head_tips = 2131886405;

    public static int talk_scenes_prompt_translate_local = 2131886406;

    public static int words = 2131886418;

    public static int words_learn = 2131886419;

    /**
     * The largest value in the class, 2131886426.
     */
    public static int you_not_save_history_class = 2131886426;
}
