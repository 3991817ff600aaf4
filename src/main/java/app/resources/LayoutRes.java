package app.resources;

/**
 * Holds ids for five layout resources as public static ints; the two widget_bottom_dialog entries
 * have adjacent values.
 */
public abstract class LayoutRes {
  public static int bottom_bar_navigation_layout = 2131492937;
  
  public static int flowing_progress_bar = 2131492958;
  
  public static int widget_bottom_dialog_layout = 2131493069;
  
  public static int widget_bottom_dialog_layout_item = 2131493070;
  
  public static int widget_common_dialog = 2131493071;
}
