/*
 * Shows a list of scenes in a RecyclerView. onCreateViewHolder inflates a row layout, checks that
 * each required child exists and wraps them in a CommonDialogBinding held by a ScenesViewHolder,
 * together with the HomeFragmentHolder. onBindViewHolder casts the item at the bound position to
 * AiTalkScenes and fills in its names, image and lock icon. The items list is public and read
 * directly by getItemCount and onBindViewHolder, so code that changes it must also notify the
 * adapter.
 */
package android.talk.ai.ui.home.scenes.adapter;

import app.text.CommonDialogBinding;
import click.ClickRouter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.talk.ai.res.DrawableRes;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public final class ScenesAdapter extends RecyclerView.Adapter {
  /**
   * Raw list; every element must be an AiTalkScenes, or binding that row throws
   * ClassCastException.
   */
  public ArrayList items;
  public final android.talk.ai.at.ui.home.HomeFragmentHolder clicker;

  public ScenesAdapter(
      android.talk.ai.at.ui.home.HomeFragmentHolder clicker) {
    this.clicker = clicker;
    items = new ArrayList();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Object obj = items.get(position);
    AiTalkScenes scenes = (AiTalkScenes) obj;
    ScenesViewHolder scenesViewHolder = (ScenesViewHolder) holder;
    String imageUrl = scenes.getImgUrl();
    CommonDialogBinding binding = scenesViewHolder.binding;
    // The listener captures this bind's position and scene with code 3, so a row rebound at a new
    // position receives a fresh listener.
    binding.getRoot().setOnClickListener(new ClickRouter(scenesViewHolder, position, scenes, 3));
    TextView nameLocalView = (TextView) binding.nameLocal;
    String nLocal = scenes.getNameLocal();
    // String.valueOf turns a null name into the literal text "null"; the same holds for the
    // learning name below.
    nameLocalView.setText(String.valueOf(nLocal));
    TextView nameLearningView = (TextView) binding.nameLearning;
    String nLearning = scenes.getNameLearning();
    nameLearningView.setText(String.valueOf(nLearning));
    ImageView imageView = (ImageView) binding.imageView;
    String encodedUrl = null;
    // Only a non-empty URL is encoded; an empty one loads null, which shows the placeholder in
    // place of a recycled row's picture.
    if(!TextUtils.isEmpty(imageUrl)) {
    // Percent-encode the URL while leaving reserved characters intact
    if(TextUtils.isEmpty(null)) {
    if(TextUtils.isEmpty(imageUrl)) {
    throw null;
    }
    // The second argument lists characters that Uri.encode leaves as they are, while other
    // characters are percent-encoded. For example, "a b.png" becomes "a%20b.png".
    encodedUrl = Uri.encode(imageUrl, "@#&=*+-_.,:!?()/~\'%;$");
    }
    }

    RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).load(encodedUrl).placeholder(DrawableRes.ic_scenes_placeholder_bg).error(DrawableRes.ic_scenes_placeholder_bg);

    requestBuilder.into(imageView);

    ImageView imageView2 = (ImageView) binding.lockIcon;
    // The lock icon is shown only when isLockedBySubscribedOrNot returns true for the scene's
    // locked value.
    boolean locked = AiTalkAppInfo.INSTANCE.isLockedBySubscribedOrNot(scenes.getLocked());
    // 8 is View.GONE, so an unlocked row's icon takes no space; 0 below is View.VISIBLE.
    int visibility = 8;
    if(locked) {
    visibility = 0;
    }

    imageView2.setVisibility(visibility);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fragment_home_scenes_view_holder, parent, false);
    int id = IdRes.background;
    CardView background = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(background != null) {
    id = IdRes.imageView;
    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(imageView != null) {
    id = IdRes.ivLocked;
    ImageView ivLocked = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(ivLocked != null) {
    id = IdRes.subTitle;
    TextView subTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(subTitle != null) {
    id = IdRes.title;
    TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(title != null) {
    // The row root is cast to FrameLayout, so the row layout's top element must be one.
    return new ScenesViewHolder(new CommonDialogBinding(((FrameLayout)view), background, imageView, ivLocked, subTitle, title, 1), clicker);
    }
    }
    }
    }
    }

    // id still holds the first view that was not found, so the message names that resource.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }
}
