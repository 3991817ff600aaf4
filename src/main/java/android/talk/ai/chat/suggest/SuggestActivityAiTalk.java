/*
 * Shows the suggestion screen: a back button and a column of phrase rows, each filled from a
 * streamed request. onCreate inflates the layout, looks up its views by id and wires the back
 * button. It then gets a SuggestViewModel and reads the scene info and the talk messages from the
 * launching Intent. If either is missing, no rows are built; otherwise each suggestion gets an
 * inflated row, a SuggestItemBinder, its own stream request, a favorite star and two click
 * listeners before it is added to the column. onDestroy clears the binding and calls cancelCalls
 * on the view model.
 */
package android.talk.ai.chat.suggest;

import app.text.ChatItemHolder;
import app.text.FlowingViewHolder;

import android.os.Bundle;
import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.talk.ai.chat.DrawableResources;
import android.talk.ai.chat.IdResources;
import android.talk.ai.chat.LayoutResources;
import android.talk.ai.at.ui.favorites.FavoritesHistoryViewOpts;
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo;
import android.talk.ai.data.network.stream.StreamingTrack;
import android.talk.ai.data.network.stream.active.request.StreamRequest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;
import model.PhraseData;
import source.PhraseSource;

import java.util.ArrayList;
import java.util.Iterator;

public final class SuggestActivityAiTalk extends GeniusBaseActivity {


    public static final int ZERO = 0;
    /**
     * Set in onCreate only after both required views are found, and set back to null in onDestroy.
     */
    public FlowingViewHolder binding;
    /**
     * Comes from ViewModelProvider, so it is scoped to this activity; every row's
     * SuggestItemBinder receives this same instance.
     */
    public SuggestViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's XML layout params are not applied; the cast
        // below needs the root to be a LinearLayout.
        View rootView  = this.getLayoutInflater().inflate(LayoutResources.activity_main_for_suggest, null, false);
        LinearLayout root = (LinearLayout) rootView;
        // id always holds the id looked up last, so the exception at the end of onCreate names the
        // view that was missing.
        int id = IdResources.ivBack;
        ImageView ivBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (ivBack != null) {
            id = IdResources.suggestLayout;
            LinearLayout suggestLayout =  (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id );
            if (suggestLayout != null) {
                // The holder's listener field holds the back button and menuMap the suggestion
                // column, as the casts below read them back; getContainer supplies the content
                // view.
                this.binding = new FlowingViewHolder( root,root, ivBack, suggestLayout,5);
                this.setContentView(this.binding.getContainer());
                FlowingViewHolder localOne = this.binding;
                Intrinsics.checkNotNull(localOne);
                ((ImageView) localOne.listener).setOnClickListener(new ClickDispatcher(this, 18));
                this.viewModel = new ViewModelProvider(this).get(SuggestViewModel.class);
                SuggestViewModel covertMode = this.viewModel;
                Intrinsics.checkNotNull(covertMode);
                // If readIntentInfo gives null, or the Intent has no EXTRA_TALK_MESSAGE list, no
                // rows are built and onCreate returns normally with the column left as inflated.
                AiTalkFromInfo info = covertMode.readIntentInfo(this.getIntent());
                if (info != null) {
                    // The talk messages go unchanged into every row's stream request.
                    ArrayList partList = this.getIntent().getParcelableArrayListExtra("EXTRA_TALK_MESSAGE");
                    if (partList != null) {
                        // The list always holds exactly one PhraseData, built from a fresh
                        // PhraseSource and the scene code; that code is null when getTalkInfo
                        // returns null.
                        ArrayList suggests = new ArrayList();
                        PhraseSource from = new PhraseSource();
                        AiTalkFromInfo.AiTalkFromData talkInfo = info.getTalkInfo();
                        String roleCode = talkInfo != null ? talkInfo.getSceneCode() : null;
                        suggests.add(new PhraseData(from, roleCode));
                        // The column's existing children are removed first, so it shows only the
                        // rows built here.
                        FlowingViewHolder holder = this.binding;
                        Intrinsics.checkNotNull(holder);
                        ((LinearLayout) holder.menuMap).removeAllViews();
                        // Each pass either adds a finished row and continues, or falls out of the
                        // nested checks to the throw at the loop's end.
                        Iterator iterator = ((Iterable) suggests).iterator();
                        while (iterator.hasNext()) {
                            PhraseData suggest = (PhraseData) iterator.next();
                            LayoutInflater inflate = LayoutInflater.from(this);
                            View view = inflate.inflate(LayoutResources.talk_view_holder_suggest_suggests, null, false);
                            // Seven child views are required in turn; id tracks the current lookup
                            // so a missing one is named in the exception.
                            id = IdResources.ivFavorites;
                            ImageView iconFavorites = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                            if (iconFavorites != null) {
                                id = IdResources.ivPlayer;
                                ImageView iconPlay =  (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if(iconPlay != null){
                                    id = IdResources.ivTranslation;
                                    ImageView iconTranslate = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if(iconTranslate != null){
                                        id = IdResources.loadingProgress;
                                        LottieAnimationView loadingProgress = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if(loadingProgress != null){
                                            id = IdResources.loadingTranslate;
                                            LottieAnimationView loadingTranslate = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if(loadingTranslate != null){
                                                // The row's root must itself be a LinearLayout, or
                                                // this cast throws ClassCastException.
                                                LinearLayout viewRoot = (LinearLayout)view;
                                                id = IdResources.tvTextOriginal;
                                                TextView tvTextOriginal = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if(tvTextOriginal != null){
                                                    id = IdResources.tvTranslateText;
                                                    TextView tvTranslateText = (TextView)  androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if(tvTranslateText != null){
                                                        ChatItemHolder itemHolder = new ChatItemHolder(viewRoot, iconFavorites, iconPlay, iconTranslate, loadingProgress, loadingTranslate, tvTextOriginal, tvTranslateText);
                                                        // Rows fill the column's width and wrap their
                                                        // content height.
                                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                        SuggestViewModel xviewMode = this.viewModel;
                                                        Intrinsics.checkNotNull(xviewMode);
                                                        SuggestItemBinder suggestView = new SuggestItemBinder(this, itemHolder, xviewMode);
                                                        // Each request carries the fixed string
                                                        // theme_language_chat_suggestion and the talk
                                                        // messages, with the other two arguments null.
                                                        StreamRequest requestParams = new StreamRequest((String)null, "theme_language_chat_suggestion", (String) null, partList);
                                                        // A new tracker per row is shared by this row's
                                                        // request and by the callback that gets the
                                                        // suggestion and its binder.
                                                        StreamingTrack sentenceTracker = new StreamingTrack(4);
                                                        ShowSuggestCallback showSuggestCallback = new ShowSuggestCallback(sentenceTracker, suggest, suggestView);
                                                        // The request goes through the binder's view model,
                                                        // the same instance that onDestroy calls cancelCalls
                                                        // on.
                                                        suggestView.viewModel.requestStreamRequest(requestParams, sentenceTracker, showSuggestCallback);
                                                        // The favorite helper is handed the view model's
                                                        // scope; work it launches there is cancelled when
                                                        // the view model is cleared.
                                                        FavoritesHistoryViewOpts add2History = new FavoritesHistoryViewOpts(suggestView.activity, ViewModelKt.getViewModelScope(suggestView.viewModel));
                                                        // The row's views are read back through the holder's
                                                        // fields: avatarView takes the favorite star, while
                                                        // iconView and nameView take the two click listeners
                                                        // below.
                                                        ImageView iconFavorite = (ImageView) suggestView.binding.avatarView;
                                                        SuggestFavoritePhrase favoriteSubtaskAdapter = new SuggestFavoritePhrase(suggest);
                                                        // bind gets the star, the phrase adapter and the
                                                        // pair of small icons; the star's state lives in the
                                                        // phrase's fav flag.
                                                        add2History.bind(iconFavorite, favoriteSubtaskAdapter, new FavoritesHistoryViewOpts.FavoritesHistoryResources(DrawableResources.icon_fav_small, DrawableResources.icon_unfav_small));
                                                        // bind sets the translation text and its visibility.
                                                        // Then iconView and nameView each get a
                                                        // SuggestClickListener for the same phrase, built
                                                        // with 0 and 1.
                                                        suggestView.bind(suggest);
                                                        ((ImageView) suggestView.binding.iconView).setOnClickListener(new SuggestClickListener(suggest, suggestView, 0));
                                                        ((ImageView) suggestView.binding.nameView).setOnClickListener(new SuggestClickListener(suggest, suggestView, 1));
                                                        holder = this.binding;
                                                        Intrinsics.checkNotNull(holder);
                                                        ((LinearLayout)holder.menuMap).addView(viewRoot, layoutParams);
                                                        // Skips the throw below; reaching the throw means
                                                        // one of the seven lookups failed.
                                                        continue;
                                                    }


                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // getResourceName turns the failing id into its resource name for the
                            // message.
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                    }
                }
                return;
            }
        }
        // Reached when the back button or the suggestion column is missing from the activity
        // layout; id then names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this, any code that reads binding through checkNotNull throws.
        this.binding = null;
        SuggestViewModel suggestViewModel = this.viewModel;
        Intrinsics.checkNotNull(suggestViewModel);
        // checkNotNull throws if viewModel was never assigned, which happens only when onCreate
        // stopped before the view model step.
        suggestViewModel.cancelCalls();
    }

    /**
     * A suggestion as the favorites store keeps it: type 2, the scene code as its origin, the
     * phrase and its translation. The star state is kept on the phrase itself.
     */
    public static final class SuggestFavoritePhrase implements FavoritesHistoryViewOpts.AiTalkPhrase2 {
        /**
         * Both the texts and the star state are read from and written to this PhraseData, so a
         * change made here is seen by every holder of the same object.
         */
        public final PhraseData phrase;

        public SuggestFavoritePhrase(PhraseData phrase) {
            this.phrase = phrase;
        }

        @Override
        public String getTextOrigin() {
            // A null code becomes an empty string, so the origin is never null.
            return this.phrase.code == null ? "" : this.phrase.code;
        }

        @Override
        public boolean isFavorite() {
            return this.phrase.fav;
        }

        @Override
        public void setFavorite(boolean favorite) {
            this.phrase.fav = favorite;
        }

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public String getText() {
            return this.phrase.sentence;
        }

        @Override
        public String getTranslation() {
            return this.phrase.paraphrase;
        }
    }
}
