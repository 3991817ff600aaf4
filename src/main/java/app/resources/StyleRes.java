package app.resources;

/**
 * Holds the ids of two style resources as public static ints.
 */
public abstract class StyleRes {
  public static int BottomSheetDialogTheme = 2131951897;
  
  public static int CommonDialogStyle = 2131951901;
}
