/*
 * A FrameLayout the user can drag with a finger inside its parent, clamped to the parent's bounds,
 * which bounces to the nearer left or right edge when released after a drag. Dragging and snapping
 * come from the customIsDrag and customIsAttach XML attributes, both defaulting to true.
 * ACTION_DOWN records the parent's size and window offset, which ACTION_MOVE and ACTION_UP then
 * read, so those values are only current once a gesture has started with a down event.
 */
package android.talk.ai.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import app.resources.StyleableRes;

public class AttachButton extends FrameLayout {

    public AttachButton(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.AttachButton);
        isAttach = typedArray.getBoolean(StyleableRes.AttachButton_customIsAttach, true);
        isDrag = typedArray.getBoolean(StyleableRes.AttachButton_customIsDrag, true);
        typedArray.recycle();
    }

    // 父布局的高
    public int parentHeight = 0;
    // 控制是否拖拽可用
    public boolean isDrag;
    // 父布局的宽
    public int parentWidth = 0;
    // 上次触摸点的Y坐标
    public float touchY;
    // 上次触摸点的X坐标
    public float touchX;
    // 父布局Y轴起始点
    public int parentOffsetY = 0;
    public boolean dragging = false;

    public boolean isAttach = false;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true even when no child handles the event claims the whole gesture, so this
        // view keeps receiving MOVE and UP events after DOWN.
        super.dispatchTouchEvent(event);
        // 返回true 消耗本次事件。
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (isDrag) {
            final float touchNewX = event.getRawX();
            final float touchNewY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录按下时的位置
                    dragging = false;
                    touchX = touchNewX;
                    touchY = touchNewY;

                    // 检查父布局是否为null，如果不是，获取其测量高度和宽度
                    final ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        final int[] location = new int[2];
                        parent.getLocationInWindow(location);
                        parentHeight = parent.getMeasuredHeight();
                        parentWidth = parent.getMeasuredWidth();
                        // Kept so ACTION_MOVE can compare the raw touch Y against the parent's top
                        // and bottom.
                        parentOffsetY = location[1]; // 获取父布局相对于窗口的位置
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Snapping only follows a real drag, so a tap leaves the view where it is;
                    // because dragging is true here, onTouchEvent returns without calling super,
                    // so no click fires after a drag.
                    if (isAttach && dragging) {
                        // 抬起时，根据当前 X 轴位置将控件吸附到左侧或右侧。
                        final float halfParentWidth = parentWidth / 2;
                        // touchX is the raw X of the last accepted move: with parentWidth 1000,
                        // 480 animates x to 0 and 520 to 1000 minus the view's width.
                        if (touchX <= halfParentWidth) {
                            // 左吸附
                            animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0)
                                    .start();
                        } else {
                            // 右吸附
                            animate().setInterpolator(new BounceInterpolator()).setDuration(500)
                                    .x(parentWidth - getWidth()).start();
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A move whose raw point falls outside the parent's area is ignored, so the
                    // view stops following until the finger comes back inside.
                    if (touchNewX >= 0 && touchNewX <= parentWidth && touchNewY >= parentOffsetY
                            && touchNewY <= (parentHeight + parentOffsetY)) {
                        final float offsetX = touchNewX - touchX;
                        final float offsetY = touchNewY - touchY;
                        if (!dragging) {
                            // 移动超过2个像素就算是拖拽。
                            if (Math.sqrt(offsetY * offsetY + offsetX * offsetX) < 2.0) {
                                dragging = false;
                            } else {
                                dragging = true;
                            }
                        }
                        float newX = getX() + offsetX;
                        float newY = getY() + offsetY;
                        // Keep the view inside the parent's bounds
                        final float upXScrollDistance = parentWidth - getWidth();
                        final float upYScrollDistance = parentHeight - getHeight();
                        if (newX < 0) {
                            newX = 0;
                        } else if (newX > (upXScrollDistance)) {
                            newX = upXScrollDistance;
                        }
                        if (newY < 0) {
                            newY = 0;
                        } else if (newY > (upYScrollDistance)) {
                            newY = upYScrollDistance;
                        }
                        setX(newX);
                        setY(newY);
                        // Updated only for accepted moves, so each offset is measured from the
                        // last point the view actually followed.
                        touchX = touchNewX;
                        touchY = touchNewY;
                    }

                default:
                    // ignore
            }
        }
        // 拖拽时消耗事件，否则交给父类处理。
        return dragging || super.onTouchEvent(event);
    }
}
