/*
 * Feeds a banner carousel with guide pages. onCreateHolder inflates one guide page layout into a
 * BannerViewHolder, and onBindView copies a BannerItem's background resource, title and
 * description into that holder's views. The list given to the constructor goes straight to
 * BannerAdapter, which decides which item and position reach onBindView.
 */
package adapter;

import android.talk.ai.res.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youth.banner.adapter.BannerAdapter;

import guide.BannerItem;
import guide.BannerViewHolder;

import java.util.ArrayList;

public final class BannerGuideAdapter extends BannerAdapter<BannerItem, BannerViewHolder> {
    @Override
    public final void onBindView(BannerViewHolder viewHolder, BannerItem data, int position, int size) {
        // Each view is touched only when both the holder and the view exist. A null item still
        // binds: it clears the background with resource 0 and both texts with null, so a reused
        // page keeps no earlier content.
        View view = null;
        if (viewHolder != null) {
            view = viewHolder.backgroundView;
        }
        if (view != null) {
            view.setBackgroundResource(data != null ? data.backgroundRes : 0);
        }
        TextView textView = null;
        if (viewHolder != null) {
            textView = (TextView) viewHolder.titleView;
        }
        if (textView != null) {
            textView.setText(data != null ? data.title : null);
        }
        if (viewHolder != null) {
            textView = (TextView) viewHolder.descriptionView;
        }
        if (textView != null) {
            textView.setText(data != null ? data.description : null);
        }
    }

    @Override
    public final BannerViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // The page is inflated with attachToRoot false and returned unattached. The parent only
        // supplies layout parameters, and the banner attaches the view itself.
        View view = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null).inflate(LayoutRes.activity_ai_talk_banner_guides_view_holder, viewGroup, false);
        return new BannerViewHolder(view);
    }

    public BannerGuideAdapter(ArrayList arrayList) {
        super(arrayList);
    }

}
