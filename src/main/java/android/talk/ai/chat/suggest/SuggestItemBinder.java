/*
 * Keeps one suggestion row's views with the activity and view model, and shows a phrase's
 * translation in that row.
 */
package android.talk.ai.chat.suggest;

import app.text.ChatItemHolder;

import android.talk.ai.chat.DrawableResources;
import android.view.View;
import android.widget.ImageView;

import model.PhraseData;

public final class SuggestItemBinder {


    public final ChatItemHolder binding;
    public  final SuggestViewModel viewModel;

    public  final SuggestActivityAiTalk activity;


    public SuggestItemBinder(SuggestActivityAiTalk activity, ChatItemHolder binding2, SuggestViewModel  viewModel) {
        this.activity = activity;
        this.binding = binding2;
        this.viewModel = viewModel;
    }


    public final void bind(PhraseData suggest) {
        ChatItemHolder binding2 = this.binding;
        binding2.subtitleView.setText(suggest.translation);
        // subtitleView shows the translation only while translationShown is true and is GONE
        // otherwise; both branches set iconView to icon_fanyi.
        if (suggest.translationShown) {
            ((ImageView) binding2.iconView).setImageResource(DrawableResources.icon_fanyi);
            binding2.subtitleView.setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding2.iconView).setImageResource(DrawableResources.icon_fanyi);
            binding2.subtitleView.setVisibility(View.GONE);
        }

    }


}
