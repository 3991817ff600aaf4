/*
 * SharedPreferences key strings for one-time guide and help tips, skipped-version and rating
 * prompts, install attribution, push token and device identifiers. Each value equals its
 * constant's name, except the engine-type key, which ends in an underscore because it is a prefix
 * that callers extend with a suffix to form per-type keys.
 */
package android.talk.ai.data.sharepref;

/**
 * 全局配置的Key
 *
 * SharedPreferences存放的一些配置的key
 *
 */

public final class GeniusGlobalPrefKeys {

    /**
     * Single shared instance; the private constructor keeps it the only one, though every key is
     * static and reachable without it.
     */
    public static final GeniusGlobalPrefKeys INSTANCE = new GeniusGlobalPrefKeys();

    private GeniusGlobalPrefKeys(){

    }

    /** 进入界面第一次显示手势引导提示 */
    public static final String SP_KEY_ENTER_FIRST_GUIDE = "SP_KEY_ENTER_FIRST_GUIDE";

    /** 首页视频名字 */
    public static final String SP_KEY_HOME_VIDEO_NAME = "SP_KEY_HOME_VIDEO_NAME";

    /** 帮助提示-语音输入 */
    public static final String SP_KEY_SHOW_HELP_VOICE_INPUT_TIPS = "SP_KEY_SHOW_HELP_VOICE_INPUT_TIPS";

    /** 帮助提示-对话帮助 */
    public static final String SP_KEY_SHOW_HELP_HELP_TIPS = "SP_KEY_SHOW_HELP_HELP_TIPS";

    /** 帮助提示-退出 */
    public static final String SP_KEY_SHOW_HELP_EXIT_TIPS = "SP_KEY_SHOW_HELP_EXIT_TIPS";


    /** 版本忽略提示，本地存储 */
    public static final String SP_KEY_SKIP_VERSION = "SP_KEY_SKIP_VERSION";


    /** 激活的时间 */
    public static final String SP_KEY_OCEAN_ENGINE_ACTIVE_TIME = "SP_KEY_OCEAN_ENGINE_ACTIVE_TIME";
    /** 巨量引擎类型状态的Key前缀 */
    public static final String SP_KEY_OCEAN_ENGINE_TYPE = "SP_KEY_OCEAN_ENGINE_TYPE_";

    public static final String SP_KEY_JPUSH_TOKEN = "SP_KEY_JPUSH_TOKEN";

    /** 安装渠道 */
    public static final String SP_KEY_INSTALL_CHANNEL = "SP_KEY_INSTALL_CHANNEL";

    /** 推广活动 */
    public static final String SP_KEY_CAMPAIGN = "SP_KEY_CAMPAIGN";

    /** 用户提示评分 */
    public static final String SP_KEY_SHOW_SCORE_ZH_TIPS = "SP_KEY_SHOW_SCORE_ZH_TIPS";

    /** OAID */
    public static final String SP_KEY_OAID = "SP_KEY_OAID";

    /** 设备id */
    public static final String SP_KEY_DEVICEID = "SP_KEY_DEVICEID";

}
