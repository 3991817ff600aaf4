/*
 * Holds one language cell of a two-column grid, keeping the binding and the click callbacks for
 * the adapter. It sizes the cell from the screen width once, when the holder is created.
 * setStartIcon is the shared helper that draws an icon at the start of a TextView.
 */
package adapter;

import android.graphics.drawable.Drawable;
import android.talk.ai.base.utils.AppContextUtils;
import android.talk.ai.base.utils.AppUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.ChatViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final ChatViewBinding binding;
    public final AdapterCallbacks clicker;

    /**
     * Sizes are set once per holder because RecyclerView reuses holders. With a 1080 px screen and
     * 72 dp converting to 216 px, each cell is (1080 − 216) / 2 = 432 px wide and 64 dp tall.
     */
    public LanguageViewHolder(ChatViewBinding binding, AdapterCallbacks clicker) {
        super((RelativeLayout) binding.auxHolder);
        Intrinsics.checkNotNullParameter(clicker, "clicker");
        this.binding = binding;
        this.clicker = clicker;

        // two items per row, minus the horizontal margins
        int width = (AppUtils.getScreenWidth(AppContextUtils.getContext()) - AppUtils.dpToPx(AppContextUtils.getContext(), 72f)) / 2;
        ((LinearLayout) binding.root).getLayoutParams().height = AppUtils.dpToPx(AppContextUtils.getContext(), 64f);
        ((LinearLayout) binding.root).getLayoutParams().width = width;
    }

    public static void setStartIcon(TextView view, int rsId) {
        Drawable drawable = AppContextUtils.getContext().getResources().getDrawable(rsId);
        Intrinsics.checkNotNullExpressionValue(drawable, "GeniusContext.getContext\u2026urces().getDrawable(rsId)");
        int dpToPx = (int) (24f * AppContextUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is forced
        // to a 24 dp square. At density 3 that is (int)(72 + 0.5) = 72 px.
        drawable.setBounds(0, 0, dpToPx, dpToPx);
        view.setCompoundDrawables(drawable, null, null, null);
    }
}
