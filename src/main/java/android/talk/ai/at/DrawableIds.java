package android.talk.ai.at;

/**
 * Drawable ids the chat screen names through this holder; each is the generated R's value.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static int ai_icon_next = R.drawable.ai_icon_next;
    public static int ai_icon_next_dis = R.drawable.ai_icon_next_dis;
    public static int btn_previous = R.drawable.btn_previous;
    public static int btn_previous_dis = R.drawable.btn_previous_dis;
    public static int dialog_common_btn_left = R.drawable.dialog_common_btn_left;
    public static int dialog_common_btn_right = R.drawable.dialog_common_btn_right;
    public static int ic_check_done = R.drawable.ic_check_done;
    public static int icon_fanyi = R.drawable.icon_fanyi;
    public static int icon_fanyi_done = R.drawable.icon_fanyi_done;
    public static int icon_fav_small = R.drawable.icon_fav_small;
    public static int icon_great_image_chat_1 = R.drawable.icon_great_image_chat_1;
    public static int icon_great_image_chat_10 = R.drawable.icon_great_image_chat_10;
    public static int icon_great_image_chat_5 = R.drawable.icon_great_image_chat_5;
    public static int icon_great_image_chat_finish = R.drawable.icon_great_image_chat_finish;
    public static int icon_fav_white = R.drawable.icon_fav_white;
    public static int icon_fav_white_done = R.drawable.icon_fav_white_done;
    public static int icon_unfav_small = R.drawable.icon_unfav_small;
    public static int ai_talk_sub_btn_bg = R.drawable.ai_talk_sub_btn_bg;
    public static int ai_talk_sub_btn_unable_bg = R.drawable.ai_talk_sub_btn_unable_bg;
    public static int bg_robot_avator = R.drawable.bg_robot_avator;
}
