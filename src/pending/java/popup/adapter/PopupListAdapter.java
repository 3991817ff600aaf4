/*
 * Binds string items into the rows of a list popup. The value of type chooses the popup kind: 0
 * for an attach list, 1 for a bottom list, and any other value for a center list. d casts each
 * item to String and hands it to bindItemText. That method sets the text and the dark text colour,
 * then applies per-kind styling. For the bottom and center kinds, when the popup's F or C field is
 * not -1, the row whose position equals that field shows the check view and highlighted text, and
 * the other rows are dimmed.
 */
package popup.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.lxj.easyadapter.e_2;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.widget.CheckView;

import java.util.List;

import xpopup.resources.PopupStyle;
import xpopup.resources.ViewIds;
import xpopup.resources.XPopupColorIds;

public final class PopupListAdapter extends com.lxj.easyadapter.b_2 {
    public final BasePopupView popupView;
    /**
     * Picks the branch in bindItemText. 0 expects popupView to be an AttachListPopupView, 1 a
     * BottomListPopupView, and anything else a CenterListPopupView; a mismatch throws
     * ClassCastException when a row is bound.
     */
    public final int type;

    public PopupListAdapter(BasePopupView popupView, List mData, int mLayoutId, int type) {
        super(mData, mLayoutId);
        this.type = type;
        this.popupView = popupView;
    }

    /**
     * position is matched against the popup's F or C field to decide which row gets the check and
     * highlight colour.
     */
    public void bindItemText(e_2 holder, String text, final int position){

        switch (type){

            case 0:
            {
                ((TextView) holder.a(ViewIds.tv_text)).setText(text);
                ImageView imageView  = (ImageView) holder.b(ViewIds.iv_image);

                AttachListPopupView listPopup = (AttachListPopupView)this.popupView;

                com.bumptech.glide.e_2.z0(imageView, false);

                TextView textView = (TextView) holder.a(ViewIds.tv_text);

                listPopup.c.getClass();

                textView.setTextColor(listPopup.getResources().getColor(XPopupColorIds._xpopup_dark_color));

                ((LinearLayout) holder.a(ViewIds._ll_temp)).setGravity(Gravity.NO_GRAVITY);

            } break;
            case 1:
            {
                ((TextView) holder.a(ViewIds.tv_text)).setText(text);
                ImageView imageView  = (ImageView) holder.b(ViewIds.iv_image);

                BottomListPopupView listPopup = (BottomListPopupView)this.popupView;

                // The image lookup may return null, so the image is hidden only when it exists; 8
                // is View.GONE.
                if (imageView != null) {
                    imageView.setVisibility(8);
                }

                TextView textView = (TextView) holder.a(ViewIds.tv_text);

                listPopup.c.getClass();

                // Every row starts in the dark colour; when F is set, the branch below replaces
                // it.
                textView.setTextColor(listPopup.getResources().getColor(XPopupColorIds._xpopup_dark_color));

                // When F is -1, check mode is off: rows are centred and no check view is shown.
                // Otherwise, for example with F = 2, row 2 shows the check view and
                // PopupStyle.backgroundColor text. Every other row hides the check view and uses
                // the title colour.
                if (listPopup.F != -1) {
                    if (holder.b(ViewIds.check_view) != null) {
                        // Both outcomes are set explicitly, so a row's check state depends only on
                        // its position and not on what the holder showed before.
                        holder.a(ViewIds.check_view).setVisibility(position == listPopup.F ? View.VISIBLE : View.GONE);
                        ((CheckView) holder.a(ViewIds.check_view)).setColor(PopupStyle.backgroundColor);
                    }

                    textView.setTextColor(position == listPopup.F ?
                                                          PopupStyle.backgroundColor :
                                                          listPopup.getResources().getColor(XPopupColorIds._xpopup_title_color));

                    int gravity = Gravity.END;
                    // Text aligns to the end unless e_2.X returns false for the context, in which
                    // case it aligns to the start.
                    if (!com.bumptech.glide.e_2.X(listPopup.getContext())) gravity = Gravity.START;

                    textView.setGravity(gravity);

                } else {

                    if (holder.b(ViewIds.check_view) != null) {
                        holder.a(ViewIds.check_view).setVisibility(View.GONE);
                    }

                    textView.setGravity(Gravity.CENTER);

                }

            } break;
            // Any type other than 0 or 1 lands here, including negative values.
            default:
            {
                ((TextView) holder.a(ViewIds.tv_text)).setText(text);

                ImageView imageView  = (ImageView) holder.b(ViewIds.iv_image);

                CenterListPopupView listPopup = (CenterListPopupView)this.popupView;

                if (imageView != null) {
                    imageView.setVisibility(8);
                }

                TextView textView = (TextView) holder.a(ViewIds.tv_text);

                listPopup.c.getClass();

                textView.setTextColor(listPopup.getResources().getColor(XPopupColorIds._xpopup_dark_color));

                // Follows the same rule as the bottom-list branch, keyed on C instead of F.
                if (listPopup.C != -1) {

                    if (holder.b(ViewIds.check_view) != null) {
                        holder.a(ViewIds.check_view).setVisibility(position == listPopup.C ? View.VISIBLE : View.GONE);
                        ((CheckView) holder.a(ViewIds.check_view)).setColor(PopupStyle.backgroundColor);
                    }

                    textView.setTextColor(position == listPopup.C ?
                                                          PopupStyle.backgroundColor :
                                                          listPopup.getResources().getColor(XPopupColorIds._xpopup_title_color));

                    // Makes the same start/end choice as the bottom-list branch, written with
                    // GravityCompat constants.
                    textView.setGravity(!com.bumptech.glide.e_2.X(listPopup.getContext()) ? GravityCompat.START : GravityCompat.END);

                } else {

                    if (holder.b(ViewIds.check_view) != null) {
                        holder.a(ViewIds.check_view).setVisibility(View.GONE);
                    }

                    textView.setGravity(Gravity.CENTER);

                }

            }

        }

    }

    /**
     * All three cases behave the same, so type only matters inside bindItemText; an item that is
     * not a String throws ClassCastException.
     */
    @Override
    public final void d(e_2 holder, Object itemModel, int position) {
        switch (type) {

            case 0:
            {
                bindItemText(holder, (String) itemModel, position);
            } break;
            case 1:
            {
                bindItemText(holder, (String) itemModel, position);
            } break;
            default:
            {
                bindItemText(holder, (String) itemModel, position);
            }

        }

    }


}
