package app.resources;

/**
 * Pairs each array of attribute ids with int constants giving the position of one attribute inside
 * that array. Each index constant is only a position in its array, so reordering an array without
 * renumbering its indices makes a lookup by index land on a different attribute id.
 */
public abstract class StyleableRes {
  /**
   * Two entries, so its indices are 0 and 1.
   */
  public static int[] AttachButton = new int[] { 2130968974, 2130968975 };
  
  public static int AttachButton_customIsAttach = 0;
  
  public static int AttachButton_customIsDrag = 1;
  
  /**
   * Thirty-four entries, indexed 0 to 33 by the ShadowLayout_ constants below; for example
   * ShadowLayout[ShadowLayout_hl_shadowColor] is ShadowLayout[13], which is 2130969184.
   */
  public static int[] ShadowLayout = new int[] { 
      2130968833, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 
      2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 
      2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 
      2130969201, 2130969202, 2130969203, 2130969204 };
  
  /**
   * Entry 0 holds 2130968833, apart from the run in entries 1 to 33, which rises by one from
   * 2130969172.
   */
  public static int ShadowLayout_clickable = 0;
  
  public static int ShadowLayout_hl_angle = 1;
  
  public static int ShadowLayout_hl_bindTextView = 2;
  
  public static int ShadowLayout_hl_centerColor = 3;
  
  public static int ShadowLayout_hl_cornerRadius = 4;
  
  public static int ShadowLayout_hl_cornerRadius_leftBottom = 5;
  
  public static int ShadowLayout_hl_cornerRadius_leftTop = 6;
  
  public static int ShadowLayout_hl_cornerRadius_rightBottom = 7;
  
  public static int ShadowLayout_hl_cornerRadius_rightTop = 8;
  
  public static int ShadowLayout_hl_endColor = 9;
  
  public static int ShadowLayout_hl_layoutBackground = 10;
  
  public static int ShadowLayout_hl_layoutBackground_clickFalse = 11;
  
  public static int ShadowLayout_hl_layoutBackground_true = 12;
  
  public static int ShadowLayout_hl_shadowColor = 13;
  
  public static int ShadowLayout_hl_shadowHidden = 14;
  
  public static int ShadowLayout_hl_shadowHiddenBottom = 15;
  
  public static int ShadowLayout_hl_shadowHiddenLeft = 16;
  
  public static int ShadowLayout_hl_shadowHiddenRight = 17;
  
  public static int ShadowLayout_hl_shadowHiddenTop = 18;
  
  public static int ShadowLayout_hl_shadowLimit = 19;
  
  public static int ShadowLayout_hl_shadowOffsetX = 20;
  
  public static int ShadowLayout_hl_shadowOffsetY = 21;
  
  public static int ShadowLayout_hl_shadowSymmetry = 22;
  
  public static int ShadowLayout_hl_shapeMode = 23;
  
  public static int ShadowLayout_hl_startColor = 24;
  
  public static int ShadowLayout_hl_strokeColor = 25;
  
  public static int ShadowLayout_hl_strokeColor_true = 26;
  
  public static int ShadowLayout_hl_strokeWith = 27;
  
  public static int ShadowLayout_hl_stroke_dashGap = 28;
  
  public static int ShadowLayout_hl_stroke_dashWidth = 29;
  
  public static int ShadowLayout_hl_text = 30;
  
  public static int ShadowLayout_hl_textColor = 31;
  
  public static int ShadowLayout_hl_textColor_true = 32;
  
  public static int ShadowLayout_hl_text_true = 33;
  
  /**
   * Seven entries, indexed 0 to 6 by the SwipeLayout_ constants; the ids are not contiguous, so an
   * index cannot be worked out from an id by subtraction.
   */
  public static int[] SwipeLayout = new int[] { 2130968732, 2130968832, 2130969013, 2130969353, 2130969665, 2130969710, 2130969936 };
  
  public static int SwipeLayout_bottomEdgeSwipeOffset = 0;
  
  public static int SwipeLayout_clickToClose = 1;
  
  public static int SwipeLayout_drag_edge = 2;
  
  public static int SwipeLayout_leftEdgeSwipeOffset = 3;
  
  public static int SwipeLayout_rightEdgeSwipeOffset = 4;
  
  public static int SwipeLayout_show_mode = 5;
  
  public static int SwipeLayout_topEdgeSwipeOffset = 6;
  
  /**
   * Three entries; SwipeMenuLayout_swipeEnable, index 2, selects 2130969781.
   */
  public static int[] SwipeMenuLayout = new int[] { 2130969236, 2130969354, 2130969781 };
  
  public static int SwipeMenuLayout_ios = 0;
  
  public static int SwipeMenuLayout_leftSwipe = 1;
  
  public static int SwipeMenuLayout_swipeEnable = 2;
}
