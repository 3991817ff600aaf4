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
 * View binding for res/layout/flowing_phrase_status.xml (the generated form): score, score error, recording and scoring tips (one shows at a time).
 */
public final class FlowingPhraseStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView scoreErrorView;

  @NonNull
  public final TextView recordingTip;

  @NonNull
  public final TextView scoringTip;

  private FlowingPhraseStatusBinding(@NonNull FrameLayout rootView, @NonNull TextView scoreText, @NonNull TextView scoreErrorView, @NonNull TextView recordingTip, @NonNull TextView scoringTip) {
    this.rootView = rootView;
    this.scoreText = scoreText;
    this.scoreErrorView = scoreErrorView;
    this.recordingTip = recordingTip;
    this.scoringTip = scoringTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowingPhraseStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowingPhraseStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flowing_phrase_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowingPhraseStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.scoreErrorView;
      TextView scoreErrorView = ViewBindings.findChildViewById(rootView, id);
      if (scoreErrorView == null) {
        break missingId;
      }

      id = R.id.recordingTip;
      TextView recordingTip = ViewBindings.findChildViewById(rootView, id);
      if (recordingTip == null) {
        break missingId;
      }

      id = R.id.scoringTip;
      TextView scoringTip = ViewBindings.findChildViewById(rootView, id);
      if (scoringTip == null) {
        break missingId;
      }

      return new FlowingPhraseStatusBinding((FrameLayout) rootView, scoreText, scoreErrorView, recordingTip, scoringTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
