package guide;

import android.talk.ai.res.IdRes;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One banner guide page (activity_ai_talk_banner_guides_view_holder): the background view, the
 * title and the description text.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final View backgroundView;
    public final TextView titleView;
    public final TextView descriptionView;

    public BannerViewHolder(View view) {
        super(view);
        this.backgroundView = view.findViewById(IdRes.background);
        this.titleView = view.findViewById(IdRes.tv_title);
        this.descriptionView = view.findViewById(IdRes.tv_subtitle);
    }
}
