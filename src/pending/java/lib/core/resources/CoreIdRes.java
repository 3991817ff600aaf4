package lib.core.resources;

/**
 * Holds view and tag id values as public static ints, listed in name order with values rising in
 * the same order. Two entries, action_container and title, carry the same values as the fields of
 * those names in IdRes, so either holder yields the same id for them.
 */
public abstract class CoreIdRes
{
  /**
   * This first value, 2131296276, is followed without a gap by the thirty-two
   * accessibility_custom_action entries, up to 2131296308.
   */
  public static int accessibility_action_clickable_span = 2131296276;
  
  /**
   * The custom action values follow the string order of the names, not numeric order: _0 is
   * 2131296277, _1 is 2131296278, _10 is 2131296279, and _2 only comes at 2131296289, so an action
   * number cannot be turned into its id by adding it to the _0 value.
   */
  public static int accessibility_custom_action_0 = 2131296277;
  
  public static int accessibility_custom_action_1 = 2131296278;
  
  public static int accessibility_custom_action_10 = 2131296279;
  
  public static int accessibility_custom_action_11 = 2131296280;
  
  public static int accessibility_custom_action_12 = 2131296281;
  
  public static int accessibility_custom_action_13 = 2131296282;
  
  public static int accessibility_custom_action_14 = 2131296283;
  
  public static int accessibility_custom_action_15 = 2131296284;
  
  public static int accessibility_custom_action_16 = 2131296285;
  
  public static int accessibility_custom_action_17 = 2131296286;
  
  public static int accessibility_custom_action_18 = 2131296287;
  
  public static int accessibility_custom_action_19 = 2131296288;
  
  public static int accessibility_custom_action_2 = 2131296289;
  
  public static int accessibility_custom_action_20 = 2131296290;
  
  public static int accessibility_custom_action_21 = 2131296291;
  
  public static int accessibility_custom_action_22 = 2131296292;
  
  public static int accessibility_custom_action_23 = 2131296293;
  
  public static int accessibility_custom_action_24 = 2131296294;
  
  public static int accessibility_custom_action_25 = 2131296295;
  
  public static int accessibility_custom_action_26 = 2131296296;
  
  public static int accessibility_custom_action_27 = 2131296297;
  
  public static int accessibility_custom_action_28 = 2131296298;
  
  public static int accessibility_custom_action_29 = 2131296299;
  
  public static int accessibility_custom_action_3 = 2131296300;
  
  public static int accessibility_custom_action_30 = 2131296301;
  
  public static int accessibility_custom_action_31 = 2131296302;
  
  public static int accessibility_custom_action_4 = 2131296303;
  
  public static int accessibility_custom_action_5 = 2131296304;
  
  public static int accessibility_custom_action_6 = 2131296305;
  
  public static int accessibility_custom_action_7 = 2131296306;
  
  public static int accessibility_custom_action_8 = 2131296307;
  
  public static int accessibility_custom_action_9 = 2131296308;
  
  /**
   * Same value as IdRes.action_container.
   */
  public static int action_container = 2131296319;
  
  public static int action_divider = 2131296321;
  
  public static int action_image = 2131296322;
  
  public static int action_text = 2131296328;
  
  public static int actions = 2131296329;
  
  public static int async = 2131296348;
  
  public static int blocking = 2131296366;
  
  public static int chronometer = 2131296402;
  
  public static int dialog_button = 2131296445;
  
  public static int forever = 2131296500;
  
  public static int icon = 2131296524;
  
  public static int icon_group = 2131296525;
  
  public static int info = 2131296535;
  
  public static int italic = 2131296538;
  
  public static int line1 = 2131296591;
  
  public static int line3 = 2131296592;
  
  public static int normal = 2131296715;
  
  public static int notification_background = 2131296717;
  
  public static int notification_main_column = 2131296718;
  
  public static int notification_main_column_container = 2131296719;
  
  public static int right_icon = 2131296777;
  
  public static int right_side = 2131296778;
  
  /**
   * The thirteen tag_ entries form an unbroken run from 2131296884 to 2131296896, each one more
   * than the entry before it in name order.
   */
  public static int tag_accessibility_actions = 2131296884;
  
  public static int tag_accessibility_clickable_spans = 2131296885;
  
  public static int tag_accessibility_heading = 2131296886;
  
  public static int tag_accessibility_pane_title = 2131296887;
  
  public static int tag_on_apply_window_listener = 2131296888;
  
  public static int tag_on_receive_content_listener = 2131296889;
  
  public static int tag_on_receive_content_mime_types = 2131296890;
  
  public static int tag_screen_reader_focusable = 2131296891;
  
  public static int tag_state_description = 2131296892;
  
  public static int tag_transition_group = 2131296893;
  
  public static int tag_unhandled_key_event_manager = 2131296894;
  
  public static int tag_unhandled_key_listeners = 2131296895;
  
  public static int tag_window_insets_animation_callback = 2131296896;
  
  /**
   * text and text2 hold the adjacent values 2131296903 and 2131296904.
   */
  public static int text = 2131296903;
  
  public static int text2 = 2131296904;
  
  public static int time = 2131296925;
  
  /**
   * Same value as IdRes.title, and the highest value in this holder.
   */
  public static int title = 2131296926;
}
