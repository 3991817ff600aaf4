/*
 * RecyclerView adapter that shows a list of challenge images as fixed-ratio cards.
 * onCreateViewHolder inflates each card, sizes it from the screen width and wraps it in a
 * ChallengeViewHolder tied to host. onBindViewHolder gives that holder the item's image resource
 * and a click router for its position. items is the backing list that both binding and the item
 * count read.
 */
package app.challenge.ui;

import android.content.Context;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.talk.ai.at.ui.challenge.ChallengeFragmentHolder;
import android.talk.ai.base.utils.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.text.NavButtonsBinding;

import click.ChallengeImageItem;
import click.ChallengeViewHolder;
import click.ClickRouter;

import java.util.ArrayList;

public final class ChallengeAdapter extends RecyclerView.Adapter {
    public final ChallengeFragmentHolder host;
    /**
     * Every element must be a ChallengeImageItem, or onBindViewHolder fails on the cast. The list
     * is public and changed directly, so callers must notify the adapter after editing it.
     */
    public ArrayList items;

    public ChallengeAdapter(ChallengeFragmentHolder host) {
        this.host = host;
        items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FrameLayout photoLayout;
        // attachToRoot is false so that RecyclerView attaches the view itself. Passing the parent
        // still gives the root layout params, and the sizing below writes into them.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.fragment_home_challenge_view_holder,viewGroup,false);
        int imageViewId = IdRes.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view,imageViewId);
        // A layout without the image view fails here, with the resource name of the missing ID,
        // rather than later on a null view.
        if(imageView == null){
            String missingId = view.getResources().getResourceName(imageViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout's root must itself be a FrameLayout; any other root type throws
        // ClassCastException.
        photoLayout =(FrameLayout) view;
        NavButtonsBinding itemHomeBinding = new NavButtonsBinding((FrameLayout)photoLayout,(int)5,imageView,photoLayout);
        Context context = ((FrameLayout)itemHomeBinding.root).getContext();
        // Card width follows the screen width; height keeps a 316:491 ratio
        int width = (int)(AppUtils.getScreenWidth(context)- AppUtils.dpToPx(context, 50.0F));
        // Integer maths truncates. For example, a 1080 px screen where 50 dp is 150 px gives width
        // 930 and height 930 × 491 / 316 = 1445. The image width is then 930 − 36 = 894.
        int height = (int) ((width * 491 )/316);
        ((FrameLayout)itemHomeBinding.root).getLayoutParams().width = width;
        ((FrameLayout)itemHomeBinding.root).getLayoutParams().height = height;
        ((ImageView)itemHomeBinding.f).getLayoutParams().width = (int)(width- AppUtils.dpToPx(context, 12.0F));
        ((ImageView)itemHomeBinding.f).getLayoutParams().height = height;
        return new ChallengeViewHolder(itemHomeBinding, host);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChallengeViewHolder holder = (ChallengeViewHolder) viewHolder;
        Object itemData = items.get(position);
        ChallengeImageItem itemHome = (ChallengeImageItem) itemData;
        NavButtonsBinding binding = holder.binding;
        ((FrameLayout) binding.g).setOnClickListener(new ClickRouter(holder,position,itemHome, 0));
        ((ImageView) binding.f).setImageResource(itemHome.imageRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
