package android.talk.ai.at;

/**
 * String ids the chat screen names through this holder; each is the generated R's value.
 */
public final class StringRes {
    private StringRes() {
    }

    public static int app_name = R.string.app_name;
    public static int app_about_delete_account_fail = R.string.app_about_delete_account_fail;
    public static int app_about_delete_account_success = R.string.app_about_delete_account_success;
    public static int app_about_logout_account_success = R.string.app_about_logout_account_success;
    public static int cancel = R.string.cancel;
    public static int clear = R.string.clear;
    public static int clear_history = R.string.clear_history;
    public static int clear_history_content = R.string.clear_history_content;
    public static int listening_en = R.string.listening_en;
    public static int tap_mic_to_speak_en = R.string.tap_mic_to_speak_en;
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
    public static int genius_request_failed = R.string.genius_request_failed;
    public static int notification_denied_request_msg = R.string.notification_denied_request_msg;
    public static int radio_denied_request_msg = R.string.radio_denied_request_msg;
    public static int score_zh_tips = R.string.score_zh_tips;
    public static int talk_scenes_prompt_empty_greeting = R.string.talk_scenes_prompt_empty_greeting;
    public static int translate_failed_limit = R.string.translate_failed_limit;
    public static int no_rights = R.string.no_rights;
    public static int pay_agreement = R.string.pay_agreement;
    public static int pay_agreement_checked_error = R.string.pay_agreement_checked_error;
    public static int pay_agreement_content = R.string.pay_agreement_content;
    public static int unload_spark_talk = R.string.unload_spark_talk;
    public static int code_send_failed = R.string.code_send_failed;
    public static int get_captcha = R.string.get_captcha;
    public static int get_captcha_again = R.string.get_captcha_again;
    public static int get_captcha_count_down_pattern = R.string.get_captcha_count_down_pattern;
    public static int get_phone_code_extra = R.string.get_phone_code_extra;
    public static int login_failed = R.string.login_failed;
    public static int login_hint = R.string.login_hint;
    public static int pls_agree_to_the_privacy_agreement_and_terms_of_use = R.string.pls_agree_to_the_privacy_agreement_and_terms_of_use;
    public static int uninstall_app = R.string.uninstall_app;
    public static int call_ela = R.string.call_ela;
    public static int grant_permission_required = R.string.grant_permission_required;
    public static int home_wellcome_nick_name = R.string.home_wellcome_nick_name;
    public static int time_out_response = R.string.time_out_response;
    public static int translate_failed = R.string.translate_failed;
    public static int unlock_sparktalk = R.string.unlock_sparktalk;
}
