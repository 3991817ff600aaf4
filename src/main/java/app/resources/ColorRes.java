/*
 * Holds six color resource ids as public static ints in an abstract class, read through the class
 * name rather than an instance.
 */
package app.resources;

public abstract class ColorRes {
  public static int default_shadow_color = 2131099710;
  
  public static int default_shadowback_color = 2131099711;
  
  public static int default_textColor = 2131099712;
  
  public static int free_count_count_text_color = 2131099765;
  
  public static int free_count_zero_text_color = 2131099766;
  
  public static int subs_textColor = 2131100418;
}
