package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/chatting_phrase_score.xml (the generated form).
 */
public final class ChattingPhraseScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView readingHint;

  @NonNull
  public final TextView loadingHint;

  @NonNull
  public final TextView endHint;

  @NonNull
  public final TextView tvScore;

  private ChattingPhraseScoreBinding(@NonNull FrameLayout rootView, @NonNull TextView readingHint, @NonNull TextView loadingHint, @NonNull TextView endHint, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.readingHint = readingHint;
    this.loadingHint = loadingHint;
    this.endHint = endHint;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingPhraseScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingPhraseScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatting_phrase_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingPhraseScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.readingHint;
      TextView readingHint = ViewBindings.findChildViewById(rootView, id);
      if (readingHint == null) {
        break missingId;
      }

      id = R.id.loadingHint;
      TextView loadingHint = ViewBindings.findChildViewById(rootView, id);
      if (loadingHint == null) {
        break missingId;
      }

      id = R.id.endHint;
      TextView endHint = ViewBindings.findChildViewById(rootView, id);
      if (endHint == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new ChattingPhraseScoreBinding((FrameLayout) rootView, readingHint, loadingHint, endHint, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
