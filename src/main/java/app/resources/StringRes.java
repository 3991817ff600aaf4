package app.resources;

/**
 * Holds six string resource ids as public static ints, with consecutive values from 2131886412 to
 * 2131886417 following name order.
 */
public abstract class StringRes {
  public static int widget_bottom_dialog_item_count = 2131886412;
  
  public static int widget_bottom_dialog_item_count_title = 2131886413;
  
  public static int widget_bottom_dialog_item_zero = 2131886414;
  
  public static int widget_bottom_dialog_item_zero_title = 2131886415;
  
  public static int widget_bottom_dialog_title = 2131886416;
  
  public static int widget_common_dialog_text = 2131886417;
}
