package cards;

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
 * View binding for res/layout/flowing_voice_score.xml (the generated form): score, retry, recording and scoring tips (one shows at a time).
 */
public final class FlowingVoiceScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvRetryTips;

  @NonNull
  public final TextView tvRecordingTips;

  @NonNull
  public final TextView tvStatusTips;

  private FlowingVoiceScoreBinding(@NonNull FrameLayout rootView, @NonNull TextView tvScore, @NonNull TextView tvRetryTips, @NonNull TextView tvRecordingTips, @NonNull TextView tvStatusTips) {
    this.rootView = rootView;
    this.tvScore = tvScore;
    this.tvRetryTips = tvRetryTips;
    this.tvRecordingTips = tvRecordingTips;
    this.tvStatusTips = tvStatusTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowingVoiceScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowingVoiceScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flowing_voice_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowingVoiceScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvRetryTips;
      TextView tvRetryTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryTips == null) {
        break missingId;
      }

      id = R.id.tvRecordingTips;
      TextView tvRecordingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTips == null) {
        break missingId;
      }

      id = R.id.tvStatusTips;
      TextView tvStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTips == null) {
        break missingId;
      }

      return new FlowingVoiceScoreBinding((FrameLayout) rootView, tvScore, tvRetryTips, tvRecordingTips, tvStatusTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
