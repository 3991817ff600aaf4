/*
 * Holds one guide-option row for the adapter: it keeps the row binding and the click callback, and
 * fixes the height of the binding's LinearLayout at 64 dp when created.
 */
package adapter;

import android.talk.ai.base.utils.AppContextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.text.NavButtonsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class InterestingViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final NavButtonsBinding binding;
    public final InterestingActions clicker;

    public InterestingViewHolder(NavButtonsBinding binding, InterestingActions clicker) {
        super((RelativeLayout) binding.root);
        Intrinsics.checkNotNullParameter(clicker, "clicker");
        this.binding = binding;
        this.clicker = clicker;

        // Converts 64 dp by hand. Adding 0.5 before the int cast rounds to the nearest pixel: at
        // density 2.75, 176 + 0.5 = 176.5 truncates to 176.
        int dpToPx = (int) (64f * AppContextUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);

        ((LinearLayout) binding.f).getLayoutParams().height = dpToPx;
    }
}
