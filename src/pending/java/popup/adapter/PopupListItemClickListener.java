/*
 * Handles a click on a row for one of three list popups, chosen by type with the same mapping as
 * PopupListAdapter. For the bottom and center kinds, when the popup's F or C field is not -1, it
 * stores the clicked position there. It then refreshes the adapter so bindItemText moves the check
 * mark. In every kind, e() is called afterwards whenever c.c is true.
 */
package popup.adapter;

import com.bumptech.glide.e_2;
import com.lxj.easyadapter.b_2;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;

public final class PopupListItemClickListener extends e_2 {
    public final BasePopupView popupView;
    public final b_2 adapter;
    public final int type;

    public PopupListItemClickListener(BasePopupView popupView, PopupListAdapter adapter, int type) {

        super();

        this.type = type;
        this.popupView = popupView;
        this.adapter = adapter;

    }

    @Override
    public final void h0(int position) {

        switch (type){

            case 0: {

                AttachListPopupView listPopup = (AttachListPopupView)this.popupView;

                if (listPopup.c.c) {
                    listPopup.e();
                }

            } break;
            case 1: {


                BottomListPopupView listPopup = (BottomListPopupView)this.popupView;


                // If the field is -1 it stays -1, so clicks never switch check mode on.
                if (listPopup.F != -1) {
                    listPopup.F = position;
                    adapter.notifyDataSetChanged();
                }

                if (listPopup.c.c) {
                    listPopup.e();
                }

            } break;
            default:
            {

                CenterListPopupView listPopup = (CenterListPopupView)this.popupView;

                if (listPopup.C != -1) {
                    listPopup.C = position;
                    adapter.notifyDataSetChanged();
                }
                if (listPopup.c.c) {
                    listPopup.e();
                }

            }
        }

    }
}
