/*
 * Binds a suggestion card row. The card's scene is shown if present, otherwise its celebrity, and
 * otherwise the whole card is hidden. For a scene or celebrity, the image and local name are
 * filled in, and a click on the root goes to a DelegatingClickListener holding this holder, a kind
 * number and that object. loadImage loads the picture with Glide, using one fallback resource for
 * a missing URL, while loading and on error.
 */
package app.chat.holder;

import android.net.Uri;
import android.talk.ai.at.ui.home.DelegatingClickListener;
import android.talk.ai.chat.ColorResources;
import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes;
import android.talk.ai.data.network.beans.scenes.response.AiTalker;
import android.talk.ai.data.network.stream.active.response.SuggestCardResponse;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.FlowingViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;

import chat.list.ListItem;

import items.ChatItemCallback;

import viewholder.ItemViewHolder;

/**
 * 信息卡片
 */
public final class SuggestCardViewHolder extends ItemViewHolder {

    public static final int initialState = 0;

    /**
     * Card binding: menuMap is the outer LinearLayout, and the FlowingViewHolder under listener
     * holds the image (its listener) and the title (its menuMap).
     */
    public final FlowingViewHolder binding;

    /**
     * 构造
     */
    public SuggestCardViewHolder(FlowingViewHolder viewBinding, ChatItemCallback clicker) {
        // The binding's container becomes the item view, so hiding it hides the whole row.
        super(viewBinding.getContainer());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clicker, "clicker");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewBinding.getContainer(), "binding.root");
        this.binding = viewBinding;
    }

    public final void bind(int index, ListItem listItem) {
        // Any ListItem other than SuggestCardItem makes this cast throw.
        SuggestCardItem item = (SuggestCardItem) listItem;
        this.position = index;
        this.item = item;

        SuggestCardResponse card = item.card;
        // A null card counts as having neither scene nor celebrity and falls through to the hidden
        // branch.
        AiTalkScenes scenes = card != null ? card.getScene() : null;

        FlowingViewHolder binding = this.binding;
        // The scene wins over the celebrity when a card carries both.
        if (scenes != null) {
            scenes = card.getScene();
            if (scenes != null) {
                ((LinearLayout) binding.menuMap).setVisibility(View.VISIBLE);
                binding.getContainer().setVisibility(View.VISIBLE);

                ImageView itemView = (ImageView) ((FlowingViewHolder) binding.listener).listener;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "binding.messageCards.ivImageView");
                loadImage(itemView, scenes.getImgUrl());

                TextView textView = (TextView) ((FlowingViewHolder) binding.listener).menuMap;
                textView.setText(scenes.getNameLocal());
                // click
                View view = binding.getContainer();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                // Kind 4 goes with a scene; the celebrity branch passes kind 5.
                view.setOnClickListener(new DelegatingClickListener(this, 4, scenes));
            }
        } else {
            AiTalker celebrity = card != null ? card.getCelebrity() : null;
            if (celebrity != null) {
                celebrity = card.getCelebrity();
                if (celebrity != null) {
                    ((LinearLayout) binding.menuMap).setVisibility(View.VISIBLE);
                    binding.getContainer().setVisibility(View.VISIBLE);

                    ImageView itemView = (ImageView) ((FlowingViewHolder) binding.listener).listener;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "binding.messageCards.ivImageView");
                    loadImage(itemView, celebrity.getAvatarImgUrl());

                    TextView textView = (TextView) ((FlowingViewHolder) binding.listener).menuMap;
                    textView.setText(celebrity.getNameLocal());
                    // click
                    View view = binding.getContainer();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    view.setOnClickListener(new DelegatingClickListener(this, 5, celebrity));
                }
            } else {
                ((LinearLayout) binding.menuMap).setVisibility(View.GONE);
                // With no scene and no celebrity, both the layout and the container are GONE so
                // the row takes no space. This is set on each bind because a recycled row may have
                // been visible.
                binding.getContainer().setVisibility(View.GONE);
            }
        }
    }

    public final void loadImage(ImageView view, String url) {
        // For an empty or null URL the fallback resource itself is loaded, so the view still gets
        // a Glide request that replaces any image from an earlier row.
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).load(ColorResources.none_image_view_or_error)
                    .error(ColorResources.none_image_view_or_error)
                    .placeholder(ColorResources.none_image_view_or_error).into(view);
            return;
        }

        Preconditions.checkNotEmpty(url);
        String encode = null;
        if (TextUtils.isEmpty(encode)) {
            if (TextUtils.isEmpty(url)) {
                Preconditions.checkNotNull(null);
                throw null;
            } else {
                // Percent-encodes everything except letters, digits and the listed characters. '%'
                // and the URL delimiters are kept, so existing escapes and the URL's structure
                // survive while spaces and other characters get escaped; for example "a b.jpg"
                // becomes "a%20b.jpg".
                encode = Uri.encode(url, "@#&=*+-_.,:!?()/~'%;$");
            }
        }

        // into() on the same ImageView drops the view's earlier request, so a recycled row shows
        // this card's image, with the fallback while loading and on error.
        Glide.with(view)
                .load(encode)
                .error(ColorResources.none_image_view_or_error)
                .placeholder(ColorResources.none_image_view_or_error).into(view);
    }

}
