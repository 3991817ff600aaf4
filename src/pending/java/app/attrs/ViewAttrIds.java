/*
 * Int arrays paired with index constants: each index field names a position in the array sharing
 * its prefix, so CircleLoadingView_loadingColor, 4, selects 2130969377. Arrays and indexes are
 * non-final static fields, so any change to an array's order or length needs matching index
 * updates.
 */
package app.attrs;

public abstract class ViewAttrIds {
    public static int[] CircleLoadingView = {2130968636, 2130969008, 2130969009, 2130969030, 2130969377};
    public static int CircleLoadingView_arcWidth = 0;
    public static int CircleLoadingView_dotAngle = 1;
    public static int CircleLoadingView_dotSize = 2;
    public static int CircleLoadingView_durationTime = 3;
    public static int CircleLoadingView_loadingColor = 4;
    /**
     * Four values, indexed 0 to 3 by the DefaultCloseView_ constants below.
     */
    public static int[] DefaultCloseView = {2130968846, 2130969226, 2130969534, 2130969999};
    public static int DefaultCloseView_closeShapeType = 0;
    public static int DefaultCloseView_inRangeColor = 1;
    public static int DefaultCloseView_normalColor = 2;
    public static int DefaultCloseView_zoomSize = 3;
    /**
     * Eight values in ascending order; TasksCompletedView_radius, 7, picks the last one,
     * 2130969648.
     */
    public static int[] TasksCompletedView = {2130968821, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969648};
    public static int TasksCompletedView_circleColor = 0;
    public static int TasksCompletedView_progressBgColor = 1;
    public static int TasksCompletedView_progressColor = 2;
    public static int TasksCompletedView_progressText = 3;
    public static int TasksCompletedView_progressTextColor = 4;
    public static int TasksCompletedView_progressTextSize = 5;
    public static int TasksCompletedView_progressWidth = 6;
    public static int TasksCompletedView_radius = 7;
}
