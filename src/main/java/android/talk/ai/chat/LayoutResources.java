/*
 * Maps layout names to mutable public static int values, with no methods. Values rise in
 * declaration order and form two unbroken runs split by a single outlier. Because the fields are
 * not final, reads happen at runtime and the values cannot be switch case labels.
 */
package android.talk.ai.chat;

public abstract class LayoutResources {
    /**
     * The activity_main_for_ fields, from activity_main_for_chatting through
     * activity_main_for_suggest, hold the 18 consecutive values 2131492916 to 2131492933.
     */
    public static int activity_main_for_chatting = 2131492916;

    public static int activity_main_for_favorites_history_empty = 2131492917;

    public static int activity_main_for_favorites_history_holder = 2131492918;

    public static int activity_main_for_favortites_history = 2131492919;

    public static int activity_main_for_favortites_history_menus = 2131492920;

    public static int activity_main_for_favortites_history_view = 2131492921;

    public static int activity_main_for_flowing_bottom = 2131492922;

    public static int activity_main_for_flowing_history = 2131492923;

    public static int activity_main_for_flowing_history_empty = 2131492924;

    public static int activity_main_for_flowing_phrase = 2131492925;

    public static int activity_main_for_flowing_result = 2131492926;

    public static int activity_main_for_flowing_result_item = 2131492927;

    public static int activity_main_for_flowing_task_dialog = 2131492928;

    public static int activity_main_for_flowing_task_dialog_actions = 2131492929;

    public static int activity_main_for_flowing_task_exit_dialog = 2131492930;

    public static int activity_main_for_flowing_task_grade_level_dialog = 2131492931;

    public static int activity_main_for_flowing_words = 2131492932;

    public static int activity_main_for_suggest = 2131492933;

    /**
     * dialog_help_tips_layout, at 2131492956, sits alone between the two runs. Values from
     * 2131492934 to 2131492955 and from 2131492957 to 2131493047 belong to no field here.
     */
    public static int dialog_help_tips_layout = 2131492956;

    /**
     * The talk_view_ fields run unbroken from 2131493048 to 2131493068. That is 21 values for 21
     * fields, ending at talk_view_suggest_title_bar.
     */
    public static int talk_view_chat_menu_actions = 2131493048;

    public static int talk_view_chat_menu_actions_player = 2131493049;

    public static int talk_view_chat_message_great = 2131493050;

    public static int talk_view_chat_text_cards = 2131493051;

    public static int talk_view_chat_text_translate = 2131493052;

    public static int talk_view_chat_title_avatar = 2131493053;

    public static int talk_view_chat_title_bar = 2131493054;

    public static int talk_view_chat_title_task_pop = 2131493055;

    public static int talk_view_chat_title_task_pop_item = 2131493056;

    public static int talk_view_chat_voice_input_layout = 2131493057;

    public static int talk_view_holder_chat_for_cards = 2131493058;

    public static int talk_view_holder_chat_for_speaker = 2131493059;

    public static int talk_view_holder_chat_for_teacher = 2131493060;

    public static int talk_view_holder_flowing_card = 2131493061;

    public static int talk_view_holder_flowing_phrase = 2131493062;

    public static int talk_view_holder_flowing_voice_score = 2131493063;

    public static int talk_view_holder_flowing_words = 2131493064;

    public static int talk_view_holder_for_user_speaking = 2131493065;

    public static int talk_view_holder_scenes_history = 2131493066;

    public static int talk_view_holder_suggest_suggests = 2131493067;

    public static int talk_view_suggest_title_bar = 2131493068;
}
