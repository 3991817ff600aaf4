package android.talk.ai.at;

/**
 * String ids the chat screen names through this holder; each is the generated R's value.
 */
public final class StringRes {
    private StringRes() {
    }

    public static int app_name = R.string.app_name;
    public static int chat_great_subtitle_1 = R.string.chat_great_subtitle_1;
    public static int chat_great_subtitle_10 = R.string.chat_great_subtitle_10;
    public static int chat_great_subtitle_5 = R.string.chat_great_subtitle_5;
    public static int chat_great_subtitle_finish = R.string.chat_great_subtitle_finish;
    public static int chat_great_title_1 = R.string.chat_great_title_1;
    public static int chat_great_title_10 = R.string.chat_great_title_10;
    public static int chat_great_title_5 = R.string.chat_great_title_5;
    public static int chat_great_title_finish = R.string.chat_great_title_finish;
    public static int chat_response_level_1 = R.string.chat_response_level_1;
    public static int chat_response_level_2 = R.string.chat_response_level_2;
    public static int chat_response_level_3 = R.string.chat_response_level_3;
    public static int flowing_exit_dialog_button_no = R.string.flowing_exit_dialog_button_no;
    public static int flowing_exit_dialog_button_yes = R.string.flowing_exit_dialog_button_yes;
    public static int flowing_exit_dialog_sub_title = R.string.flowing_exit_dialog_sub_title;
    public static int flowing_exit_dialog_title = R.string.flowing_exit_dialog_title;
    public static int flowing_speaker_scenes_type_phrase = R.string.flowing_speaker_scenes_type_phrase;
    public static int flowing_speaker_scenes_type_words = R.string.flowing_speaker_scenes_type_words;
    public static int genius_net_error = R.string.genius_net_error;
    public static int radio_denied_request_msg = R.string.radio_denied_request_msg;
    public static int score_zh_tips = R.string.score_zh_tips;
    public static int talk_scenes_prompt_empty_greeting = R.string.talk_scenes_prompt_empty_greeting;
    public static int translate_failed_limit = R.string.translate_failed_limit;
    public static int call_ela = R.string.call_ela;
    public static int genius_request_failed = R.string.genius_request_failed;
    public static int grant_permission_required = R.string.grant_permission_required;
    public static int home_wellcome_nick_name = R.string.home_wellcome_nick_name;
    public static int time_out_response = R.string.time_out_response;
    public static int translate_failed = R.string.translate_failed;
    public static int unlock_sparktalk = R.string.unlock_sparktalk;
}
