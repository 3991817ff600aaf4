package databinding;

import android.talk.ai.R;
import android.talk.ai.at.ui.chat.phrase.PlayingView;
import android.talk.ai.chat.flowing.widget.RhythmView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/chatting_phrase_sentence.xml (the generated form).
 */
public final class ChattingPhraseSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhrase;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final ImageView ivFavorites;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final PlayingView playingView;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RhythmView waveView;

  @NonNull
  public final ChattingPhraseScoreBinding scoreLayout;

  private ChattingPhraseSentenceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhrase, @NonNull TextView tvTranslation, @NonNull ImageView ivFavorites, @NonNull ImageView ivPlay, @NonNull PlayingView playingView, @NonNull ImageView ivStop, @NonNull ImageView ivRecord, @NonNull RhythmView waveView, @NonNull ChattingPhraseScoreBinding scoreLayout) {
    this.rootView = rootView;
    this.tvPhrase = tvPhrase;
    this.tvTranslation = tvTranslation;
    this.ivFavorites = ivFavorites;
    this.ivPlay = ivPlay;
    this.playingView = playingView;
    this.ivStop = ivStop;
    this.ivRecord = ivRecord;
    this.waveView = waveView;
    this.scoreLayout = scoreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingPhraseSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingPhraseSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatting_phrase_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingPhraseSentenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvPhrase;
      TextView tvPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tvPhrase == null) {
        break missingId;
      }

      id = R.id.tvTranslation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      id = R.id.ivFavorites;
      ImageView ivFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorites == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.playingView;
      PlayingView playingView = ViewBindings.findChildViewById(rootView, id);
      if (playingView == null) {
        break missingId;
      }

      id = R.id.ivStop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.waveView;
      RhythmView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      View scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }
      ChattingPhraseScoreBinding binding_scoreLayout = ChattingPhraseScoreBinding.bind(scoreLayout);

      return new ChattingPhraseSentenceBinding((LinearLayout) rootView, tvPhrase, tvTranslation, ivFavorites, ivPlay, playingView, ivStop, ivRecord, waveView, binding_scoreLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
