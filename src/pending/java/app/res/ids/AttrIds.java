/*
 * Static int constants naming attribute resource IDs, one per attribute. The class is abstract, so
 * it is never instantiated, and its values are only read through the class.
 */
package app.res.ids;

public abstract class AttrIds {
    /**
     * The fields are not final, so they are not compile-time constants. Code that reads them
     * fetches the current value at runtime, and any assignment is seen everywhere.
     */
    public static int alpha = 2130968624;
    public static int coordinatorLayoutStyle = 2130968946;
    public static int font = 2130969134;
    public static int fontProviderAuthority = 2130969136;
    public static int fontProviderCerts = 2130969137;
    public static int fontProviderFetchStrategy = 2130969138;
    public static int fontProviderFetchTimeout = 2130969139;
    public static int fontProviderPackage = 2130969140;
    public static int fontProviderQuery = 2130969141;
    public static int fontStyle = 2130969143;
    public static int fontVariationSettings = 2130969144;
    public static int fontWeight = 2130969145;
    public static int keylines = 2130969272;
    public static int layout_anchor = 2130969284;
    public static int layout_anchorGravity = 2130969285;
    public static int layout_behavior = 2130969286;
    public static int layout_dodgeInsetEdges = 2130969335;
    public static int layout_insetEdge = 2130969345;
    public static int layout_keyline = 2130969346;
    public static int statusBarBackground = 2130969761;
    public static int ttcIndex = 2130969962;
}
