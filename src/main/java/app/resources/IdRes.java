package app.resources;

/**
 * Holds view id values as public static ints, listed in name order with their values rising in
 * that same order.
 */
public abstract class IdRes {
  /**
   * Same value as CoreIdRes.action_container, so both names yield one id.
   */
  public static int action_container = 2131296319;
  
  public static int dashLine = 2131296430;
  
  public static int dialog = 2131296444;
  
  public static int itemContainer = 2131296539;
  
  public static int ivAvatar = 2131296542;
  
  public static int ivClose = 2131296546;
  
  public static int iv_progress = 2131296567;
  
  public static int lay_down = 2131296583;
  
  public static int ll_content = 2131296600;
  
  public static int mShadowLayout = 2131296616;
  
  public static int pressed = 2131296755;
  
  public static int pull_out = 2131296760;
  
  /**
   * rb_bottom_1, _2 and _4 take the consecutive values 2131296763 to 2131296765, so the number in
   * a name does not carry into its value.
   */
  public static int rb_bottom_1 = 2131296763;
  
  public static int rb_bottom_2 = 2131296764;
  
  public static int rb_bottom_4 = 2131296765;
  
  public static int ripple = 2131296779;
  
  public static int selected = 2131296830;
  
  public static int subTitle = 2131296875;
  
  /**
   * Same value as CoreIdRes.title.
   */
  public static int title = 2131296926;
  
  public static int tvContinue = 2131296945;
  
  public static int tvNo = 2131296955;
  
  public static int tvSubscriber = 2131296964;
  
  public static int tvSubtitle = 2131296965;
  
  public static int tvTitle = 2131296968;
  
  public static int tvYes = 2131296972;
  
  public static int tv_chat = 2131296975;
  
  public static int tv_setting = 2131296997;
  
  public static int tv_title_lesson = 2131297004;
  
  public static int view_holder = 2131297019;
  
  public static int view_indicator = 2131297020;
  
  /**
   * view_item_1, _2 and _5 are consecutive values as well, like the rb_bottom ids.
   */
  public static int view_item_1 = 2131297021;
  
  public static int view_item_2 = 2131297022;
  
  public static int view_item_5 = 2131297023;
  
  public static int view_progress = 2131297025;
}
