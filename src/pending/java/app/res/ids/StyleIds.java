/*
 * Static int constants naming style resource IDs for notification text and layout widgets. The
 * class is abstract, only read through the class, and its fields are not final.
 */
package app.res.ids;

public abstract class StyleIds {
    public static int TextAppearance_Compat_Notification = 2131952067;
    public static int TextAppearance_Compat_Notification_Info = 2131952068;
    public static int TextAppearance_Compat_Notification_Line2 = 2131952069;
    public static int TextAppearance_Compat_Notification_Time = 2131952070;
    public static int TextAppearance_Compat_Notification_Title = 2131952071;
    public static int Widget_Compat_NotificationActionContainer = 2131952427;
    public static int Widget_Compat_NotificationActionText = 2131952428;
    public static int Widget_Support_CoordinatorLayout = 2131952727;
}
