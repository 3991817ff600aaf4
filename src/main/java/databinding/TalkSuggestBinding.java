package databinding;

import android.talk.ai.R;
import android.talk.ai.at.ui.chat.view.SuggestPlayerView;
import android.talk.ai.at.ui.chat.view.SuggestScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/talk_suggest.xml (the generated form).
 */
public final class TalkSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuggestScrollView scrollView;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final ProgressBar suggestLoading;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final ProgressBar translateLoading;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivFavorites;

  @NonNull
  public final SuggestPlayerView playerView;

  private TalkSuggestBinding(@NonNull LinearLayout rootView, @NonNull SuggestScrollView scrollView, @NonNull TextView tvSuggest, @NonNull ProgressBar suggestLoading, @NonNull TextView tvTranslation, @NonNull ProgressBar translateLoading, @NonNull ImageView ivTranslate, @NonNull ImageView ivFavorites, @NonNull SuggestPlayerView playerView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvSuggest = tvSuggest;
    this.suggestLoading = suggestLoading;
    this.tvTranslation = tvTranslation;
    this.translateLoading = translateLoading;
    this.ivTranslate = ivTranslate;
    this.ivFavorites = ivFavorites;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.talk_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkSuggestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.scrollView;
      SuggestScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.suggestLoading;
      ProgressBar suggestLoading = ViewBindings.findChildViewById(rootView, id);
      if (suggestLoading == null) {
        break missingId;
      }

      id = R.id.tvTranslation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      id = R.id.translateLoading;
      ProgressBar translateLoading = ViewBindings.findChildViewById(rootView, id);
      if (translateLoading == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ivFavorites;
      ImageView ivFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorites == null) {
        break missingId;
      }

      id = R.id.playerView;
      SuggestPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new TalkSuggestBinding((LinearLayout) rootView, scrollView, tvSuggest, suggestLoading, tvTranslation, translateLoading, ivTranslate, ivFavorites, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
