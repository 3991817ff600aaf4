package android.talk.ai.at;

/**
 * View ids the robot choice names through this holder; each is the generated R's value.
 */
public final class IdRes {
    private IdRes() {
    }

    public static int iv_avatar = R.id.iv_avatar;
    public static int tv_robot_current_tag = R.id.tv_robot_current_tag;
    public static int tv_robot_desc = R.id.tv_robot_desc;
    public static int tv_robot_name = R.id.tv_robot_name;
}
