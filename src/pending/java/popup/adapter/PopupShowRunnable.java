/*
 * Lays out a PartShadowPopupView around the rect from c.a() and then runs its show steps, in two
 * passes selected by type. Type 1 sizes the content view to the space above or below that rect. It
 * also sets the inner view's gravity and optional capped height, then posts a type-2 runnable. Any
 * other type runs l(), j() and g() once, guarded by the A flag, and makes the inner view fully
 * opaque.
 */
package popup.adapter;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.PartShadowPopupView;

public final class PopupShowRunnable implements Runnable {
    public final PartShadowPopupView popupView;
    public final int type;

    public PopupShowRunnable(PartShadowPopupView popupView, int type){

        this.type = type;

        this.popupView = popupView;

    }

    @Override
    public void run() {

        switch (type){

            case 1:
            {
                if (popupView.c.f == null)
                    throw new IllegalArgumentException("atView() must be called before show()！");

                ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) popupView
                        .getPopupContentView()
                        .getLayoutParams();

                Rect rect = popupView.c.a();
                // This is the vertical centre of the rect. For example, top 300 and height 100
                // give 350, which is compared below against half the popup's measured height.
                int touchPoint = rect.top + (rect.height() / 2);

                View implView = popupView.getPopupImplView();

                FrameLayout.LayoutParams implParams = (FrameLayout.LayoutParams) implView.getLayoutParams();

                if (implParams == null) implParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Enum constants are never null, so these tests reduce to position alone. A centre
                // in the upper half (350 against a height of 1000 gives 350 <= 500) shows the
                // popup below; otherwise it shows above.
                boolean showBelow = false;
                if (touchPoint <= popupView.getMeasuredHeight() / 2) {
                    popupView.c.getClass();
                    showBelow = PopupPosition.Top != null;
                }
                if (!showBelow) {
                    popupView.c.getClass();
                    showBelow = PopupPosition.Bottom == null;
                }

                // Above: the content spans from the top down to rect.top, and the inner view sits
                // at its bottom edge; B is set to true for this side.
                if (!showBelow) {
                    //在上方显示
                    contentParams.height = rect.top;
                    popupView.B = true;
                    implParams.gravity = Gravity.BOTTOM;

                    // The height cap applies only when the maximum is positive; otherwise the
                    // inner view keeps its own height.
                    if (popupView.getMaxHeight() > 0) {
                        implParams.height = Math.min(implView.getMeasuredHeight(), popupView.getMaxHeight());
                    }

                } else {
                    //在下方显示
                    contentParams.height = popupView.getMeasuredHeight() - rect.bottom;
                    popupView.B = false;
                    // Below: the content starts at rect.bottom through topMargin and fills down to
                    // the popup's measured bottom.
                    contentParams.topMargin = rect.bottom;
                    implParams.gravity = Gravity.TOP;
                    if (popupView.getMaxHeight() > 0) {
                        implParams.height = Math.min(implView.getMeasuredHeight(), popupView.getMaxHeight());
                    }

                }

                popupView.getPopupContentView().setLayoutParams(contentParams);

                implView.setLayoutParams(implParams);

                // Posting runs the second pass later on the view's message queue, after these
                // layout params have been set.
                popupView.getPopupContentView().post(new PopupShowRunnable(popupView, 2));
                popupView.c.getClass();

                break;
            }
            default:
            {
                // A ensures the show steps run at most once, so a repeated type-2 run only resets
                // the alpha.
                if(popupView.A == false) {
                    popupView.A = true;
                    popupView.l();
                    popupView.j();
                    popupView.g();
                }

                popupView.getPopupImplView().setAlpha(1f);
            }
        }



    }
}
