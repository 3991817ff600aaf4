package cards;

import android.talk.ai.R;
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
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for res/layout/flowing_card_content.xml (the generated form): the tutor, the word with its translation and favorite, the speaker animation, the mic, the voice wave while recording (scoreGroup), retry (recordGroup) and the status line.
 */
public final class FlowingCardContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final ImageView ivFavorites;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout recordGroup;

  @NonNull
  public final LinearLayout scoreGroup;

  @NonNull
  public final RhythmView rhythmView;

  @NonNull
  public final FlowingVoiceScoreBinding voiceScoreLayout;

  private FlowingCardContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView, @NonNull TextView tvWord, @NonNull TextView tvTranslate, @NonNull ImageView ivFavorites, @NonNull ImageView ivSpeaker, @NonNull LottieAnimationView lottieView, @NonNull LinearLayout recordGroup, @NonNull LinearLayout scoreGroup, @NonNull RhythmView rhythmView, @NonNull FlowingVoiceScoreBinding voiceScoreLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvWord = tvWord;
    this.tvTranslate = tvTranslate;
    this.ivFavorites = ivFavorites;
    this.ivSpeaker = ivSpeaker;
    this.lottieView = lottieView;
    this.recordGroup = recordGroup;
    this.scoreGroup = scoreGroup;
    this.rhythmView = rhythmView;
    this.voiceScoreLayout = voiceScoreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowingCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowingCardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flowing_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowingCardContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.ivFavorites;
      ImageView ivFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorites == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.recordGroup;
      LinearLayout recordGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }

      id = R.id.scoreGroup;
      LinearLayout scoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreGroup == null) {
        break missingId;
      }

      id = R.id.rhythmView;
      RhythmView rhythmView = ViewBindings.findChildViewById(rootView, id);
      if (rhythmView == null) {
        break missingId;
      }

      id = R.id.voiceScoreLayout;
      View voiceScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceScoreLayout == null) {
        break missingId;
      }
      FlowingVoiceScoreBinding binding_voiceScoreLayout = FlowingVoiceScoreBinding.bind(voiceScoreLayout);

      return new FlowingCardContentBinding((LinearLayout) rootView, avatarView, tvWord, tvTranslate, ivFavorites, ivSpeaker, lottieView, recordGroup, scoreGroup, rhythmView, binding_voiceScoreLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
