/*
 * Maps seven style names to mutable public static int values. They rise from DialogAnimation1 at
 * 2131951902 to TransparentTheme at 2131952353, with wide gaps between fields.
 */
package android.talk.ai.chat;

public abstract class StyleResources {

    public static int DialogAnimation1 = 2131951902;

    public static int FavoriteTabLayout = 2131951903;

    public static int FavoriteTabLayoutText = 2131951904;

    public static int FullscreenDialogStyle = 2131951905;

    public static int ProgressBarFollowWords = 2131951940;

    public static int TaskFinishBottomDialog = 2131952018;

    public static int TransparentTheme = 2131952353;
}
