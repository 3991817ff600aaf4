/*
 * Names int identifiers, one public static field each, with no methods or logic. The fields are
 * not final, so they are not compile-time constants. Each read fetches the field at runtime, none
 * can be a switch case label, and an assignment anywhere changes the value that every later reader
 * sees. Values rise in declaration order and lie in a range that no other resource class here
 * uses.
 */
package android.talk.ai.chat;

/**
 * Abstract with only static fields, so it is used through the class name and never instantiated
 * directly.
 */
public abstract class IdResources {
    /**
     * Field names mix camelCase, such as bottomBar, with snake_case, such as iv_cancel_send_voice.
     * Each must be written exactly as declared.
     */
    public static int bottomBar = 2131296369;

    public static int btnDelete = 2131296376;

    public static int buttonActionPeople = 2131296380;

    public static int buttonActionPhrase = 2131296381;

    public static int buttonActionWords = 2131296382;

    public static int cardView = 2131296387;

    public static int chatBody = 2131296398;

    public static int container = 2131296417;

    /**
     * empty is an ordinary nonzero value, 2131296474. It does not mark an absent or unset
     * identifier.
     */
    public static int empty = 2131296474;

    public static int flowingCard = 2131296499;

    public static int gridLayout = 2131296511;

    public static int imageView = 2131296531;

    public static int ivAvatar = 2131296542;

    public static int ivBack = 2131296543;

    public static int ivChaterTips = 2131296545;

    public static int ivClose = 2131296546;

    public static int ivFavorites = 2131296547;

    public static int ivImageView = 2131296551;

    public static int ivMenusExit = 2131296553;

    public static int ivMenusTasks = 2131296554;

    public static int ivPlayer = 2131296555;

    public static int ivPlayerLoading = 2131296556;

    public static int ivSpeakLottie = 2131296557;

    public static int ivSpeaker = 2131296558;

    public static int ivTranslation = 2131296559;

    public static int iv_cancel_send_voice = 2131296562;

    public static int iv_lottie = 2131296566;

    public static int iv_send_voice = 2131296568;

    public static int iv_start_record = 2131296570;

    public static int lav_scann = 2131296582;

    public static int levelText = 2131296589;

    public static int line = 2131296590;

    public static int ll_content = 2131296600;

    public static int ll_record = 2131296605;

    public static int ll_retry = 2131296606;

    public static int loadingProgress = 2131296609;

    public static int loadingTranslate = 2131296610;

    public static int messageCards = 2131296643;

    public static int messageTranslate = 2131296644;

    public static int messagesMenus = 2131296645;

    public static int pager = 2131296734;

    public static int playerView = 2131296748;

    public static int point = 2131296749;

    public static int popLayoutContainer = 2131296750;

    public static int progressBar = 2131296756;

    public static int progressLoading = 2131296757;

    public static int record_wave = 2131296766;

    public static int recyclerView = 2131296770;

    public static int recyclerViewContainer = 2131296771;

    public static int rl_wave = 2131296781;

    public static int rootView = 2131296782;

    public static int rth_view = 2131296785;

    public static int sceneTotalScore = 2131296792;

    public static int scenesActionLayout = 2131296793;

    public static int scenesFinishTime = 2131296795;

    public static int scenesNameLeaning = 2131296796;

    public static int scenesNameLocal = 2131296797;

    public static int score = 2131296798;

    public static int subTitle = 2131296875;

    public static int suggestLayout = 2131296878;

    public static int swipeBodyLayout = 2131296880;

    public static int swipeMenuLayout = 2131296881;

    public static int tab_layout = 2131296883;

    public static int talkTeacher = 2131296898;

    public static int talkerAvatar = 2131296899;

    public static int taskTitle = 2131296900;

    public static int taskTitleTranslated = 2131296901;

    public static int teachAvatar = 2131296902;

    /**
     * text, textOrigin and textTranslated hold 2131296903, 2131296909 and 2131296914. They are
     * distinct from tvTextOriginal and tvTranslateText further down, at 2131296967 and 2131296969.
     * Similar names do not share values, so swapping one for another selects a different id.
     */
    public static int text = 2131296903;

    public static int textOrigin = 2131296909;

    public static int textTranslated = 2131296914;

    /**
     * title (2131296926), titleBar (2131296927) and titleLayout (2131296929) are unrelated to
     * tvTitle (2131296968) and taskTitle (2131296900), despite the shared word.
     */
    public static int title = 2131296926;

    public static int titleBar = 2131296927;

    public static int titleLayout = 2131296929;

    public static int translateLayout = 2131296943;

    public static int tvLast = 2131296948;

    public static int tvNext = 2131296954;

    public static int tvNo = 2131296955;

    public static int tvNumCurrent = 2131296956;

    public static int tvNumTotal = 2131296957;

    public static int tvOtherTasksText = 2131296958;

    public static int tvProgress = 2131296959;

    public static int tvSave = 2131296960;

    public static int tvScoreDescription = 2131296961;

    public static int tvShare = 2131296962;

    public static int tvSubtitle = 2131296965;

    public static int tvSuggestExpand = 2131296966;

    public static int tvTextOriginal = 2131296967;

    public static int tvTitle = 2131296968;

    public static int tvTranslateText = 2131296969;

    public static int tvType = 2131296970;

    public static int tvYes = 2131296972;

    /**
     * tv_core and tv_core_error are adjacent, 2131296979 and 2131296980. They are still
     * independent fields.
     */
    public static int tv_core = 2131296979;

    public static int tv_core_error = 2131296980;

    public static int tv_recoding = 2131296995;

    public static int tv_top = 2131297005;

    public static int tv_translate_line = 2131297006;

    public static int tv_waitng_score = 2131297008;

    public static int voiceHelp = 2131297033;

    public static int voiceInputLayout = 2131297034;

    public static int voiceScoreLayout = 2131297035;

    /**
     * waterMark is the largest value here, 2131297037. With bottomBar at 2131296369, it bounds
     * every identifier in this class.
     */
    public static int waterMark = 2131297037;
}
