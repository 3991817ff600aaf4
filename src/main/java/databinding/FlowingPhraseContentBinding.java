package databinding;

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
 * View binding for res/layout/flowing_phrase_content.xml (the generated form): the tutor, the sentence with its translation and favorite, the speaker animation, the mic, the voice wave while recording, retry and the status line.
 */
public final class FlowingPhraseContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout phraseContent;

  @NonNull
  public final TextView sentenceText;

  @NonNull
  public final TextView translateText;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView recordView;

  @NonNull
  public final LinearLayout recordingView;

  @NonNull
  public final RhythmView rhythmView;

  @NonNull
  public final LottieAnimationView speakerAnimation;

  @NonNull
  public final LinearLayout retryView;

  @NonNull
  public final FlowingPhraseStatusBinding status;

  private FlowingPhraseContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull LinearLayout phraseContent, @NonNull TextView sentenceText, @NonNull TextView translateText, @NonNull ImageView favoriteButton, @NonNull ImageView recordView, @NonNull LinearLayout recordingView, @NonNull RhythmView rhythmView, @NonNull LottieAnimationView speakerAnimation, @NonNull LinearLayout retryView, @NonNull FlowingPhraseStatusBinding status) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.phraseContent = phraseContent;
    this.sentenceText = sentenceText;
    this.translateText = translateText;
    this.favoriteButton = favoriteButton;
    this.recordView = recordView;
    this.recordingView = recordingView;
    this.rhythmView = rhythmView;
    this.speakerAnimation = speakerAnimation;
    this.retryView = retryView;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowingPhraseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowingPhraseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flowing_phrase_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowingPhraseContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.phraseContent;
      LinearLayout phraseContent = ViewBindings.findChildViewById(rootView, id);
      if (phraseContent == null) {
        break missingId;
      }

      id = R.id.sentenceText;
      TextView sentenceText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceText == null) {
        break missingId;
      }

      id = R.id.translateText;
      TextView translateText = ViewBindings.findChildViewById(rootView, id);
      if (translateText == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.recordView;
      ImageView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.recordingView;
      LinearLayout recordingView = ViewBindings.findChildViewById(rootView, id);
      if (recordingView == null) {
        break missingId;
      }

      id = R.id.rhythmView;
      RhythmView rhythmView = ViewBindings.findChildViewById(rootView, id);
      if (rhythmView == null) {
        break missingId;
      }

      id = R.id.speakerAnimation;
      LottieAnimationView speakerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (speakerAnimation == null) {
        break missingId;
      }

      id = R.id.retryView;
      LinearLayout retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      FlowingPhraseStatusBinding binding_status = FlowingPhraseStatusBinding.bind(status);

      return new FlowingPhraseContentBinding((LinearLayout) rootView, avatarImage, phraseContent, sentenceText, translateText, favoriteButton, recordView, recordingView, rhythmView, speakerAnimation, retryView, binding_status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
