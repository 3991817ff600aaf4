/*
 * Holds integer resource identifiers for attributes as static fields, reached through the class
 * name. The fields are not final, so they can be reassigned at runtime, and each use reads the
 * current value instead of a compile-time constant. The class is abstract and declares nothing
 * else, so it is never instantiated.
 */
package app.resource.ids;

public abstract class AttrIds {
  public static int alpha = 2130968624;
  public static int fastScrollEnabled = 2130969092;
  public static int fastScrollHorizontalThumbDrawable = 2130969093;
  public static int fastScrollHorizontalTrackDrawable = 2130969094;
  public static int fastScrollVerticalThumbDrawable = 2130969095;
  public static int fastScrollVerticalTrackDrawable = 2130969096;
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
  public static int layoutManager = 2130969283;
  public static int recyclerViewStyle = 2130969657;
  public static int reverseLayout = 2130969664;
  public static int spanCount = 2130969726;
  public static int stackFromEnd = 2130969742;
  public static int ttcIndex = 2130969962;
}
