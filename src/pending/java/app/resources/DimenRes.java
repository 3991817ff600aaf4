package app.resources;

/**
 * Holds integer ids for three dimension resources, numbered in name order.
 */
public abstract class DimenRes {
  public static int dp_0 = 2131165328;
  
  public static int dp_15 = 2131165329;
  
  public static int dp_5 = 2131165330;
}
