/*
 * Holds integer resource identifiers for dimensions as non-final static fields, reached through
 * the class name and reassignable at runtime.
 */
package app.resource.ids;

/**
 * Abstract with no abstract members, so it cannot be instantiated and only acts as a holder for
 * these identifiers.
 */
public abstract class DimenIds {
  public static int compat_button_inset_horizontal_material = 2131165270;
  public static int compat_button_inset_vertical_material = 2131165271;
  public static int compat_button_padding_horizontal_material = 2131165272;
  public static int compat_button_padding_vertical_material = 2131165273;
  public static int compat_control_corner_material = 2131165274;
  public static int compat_notification_large_icon_max_height = 2131165275;
  public static int compat_notification_large_icon_max_width = 2131165276;
  /**
   * Within each related group, the identifiers rise by one in the order listed; for example, the
   * three fastscroll entries end in 331, 332 and 333.
   */
  public static int fastscroll_default_thickness = 2131165331;
  public static int fastscroll_margin = 2131165332;
  public static int fastscroll_minimum_range = 2131165333;
  public static int item_touch_helper_max_drag_scroll_per_frame = 2131165344;
  public static int item_touch_helper_swipe_escape_max_velocity = 2131165345;
  public static int item_touch_helper_swipe_escape_velocity = 2131165346;
  /**
   * The notification entries form one unbroken run from this field through
   * notification_top_pad_large_text. Each value is written out explicitly, so adding or reordering
   * fields changes no existing value.
   */
  public static int notification_action_icon_size = 2131165944;
  public static int notification_action_text_size = 2131165945;
  public static int notification_big_circle_margin = 2131165946;
  public static int notification_content_margin_start = 2131165947;
  public static int notification_large_icon_height = 2131165948;
  public static int notification_large_icon_width = 2131165949;
  public static int notification_main_column_padding_top = 2131165950;
  public static int notification_media_narrow_margin = 2131165951;
  public static int notification_right_icon_size = 2131165952;
  public static int notification_right_side_padding_top = 2131165953;
  public static int notification_small_icon_background_padding = 2131165954;
  public static int notification_small_icon_size_as_large = 2131165955;
  public static int notification_subtext_size = 2131165956;
  public static int notification_top_pad = 2131165957;
  public static int notification_top_pad_large_text = 2131165958;
}
