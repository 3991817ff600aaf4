package app.resources;

/**
 * Holds eight drawable ids in pairs, each icon with a _nor twin; the first three pairs have
 * consecutive values, while icon_setting_nor jumps to 2131623956.
 */
public abstract class DrawableRes {
  public static int icon_challenge = 2131623940;
  
  public static int icon_challenge_nor = 2131623941;
  
  public static int icon_chat = 2131623942;
  
  public static int icon_chat_nor = 2131623943;
  
  public static int icon_lesson = 2131623947;
  
  public static int icon_lesson_nor = 2131623948;
  
  public static int icon_setting = 2131623950;
  
  public static int icon_setting_nor = 2131623956;
}
