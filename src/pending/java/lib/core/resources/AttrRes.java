package lib.core.resources;

/**
 * Holds attribute resource ids as public static ints, in name order with rising values.
 */
public abstract class AttrRes {
    public static int alpha = 2130968624;

    public static int font = 2130969134;

    /**
     * The seven fontProvider entries take consecutive values 2130969136 to 2130969142, and
     * fontStyle, fontVariationSettings and fontWeight continue the run to 2130969145; font sits
     * two below the run at 2130969134.
     */
    public static int fontProviderAuthority = 2130969136;

    public static int fontProviderCerts = 2130969137;

    public static int fontProviderFetchStrategy = 2130969138;

    public static int fontProviderFetchTimeout = 2130969139;

    public static int fontProviderPackage = 2130969140;

    public static int fontProviderQuery = 2130969141;

    public static int fontProviderSystemFontFamily = 2130969142;

    public static int fontStyle = 2130969143;

    public static int fontVariationSettings = 2130969144;

    public static int fontWeight = 2130969145;

    public static int lStar = 2130969273;

    public static int nestedScrollViewStyle = 2130969532;

    public static int queryPatterns = 2130969645;

    public static int shortcutMatchRequired = 2130969700;

    public static int ttcIndex = 2130969962;
}
