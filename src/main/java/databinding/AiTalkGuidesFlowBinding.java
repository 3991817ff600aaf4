package databinding;

import android.talk.ai.at.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/ai_talk_guides_flow.xml (the generated form).
 */
public final class AiTalkGuidesFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbGuideProgress;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepMax;

  @NonNull
  public final TextView stepSlog;

  private AiTalkGuidesFlowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull ProgressBar pbGuideProgress, @NonNull TextView tvStep, @NonNull TextView tvStepMax, @NonNull TextView stepSlog) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pbGuideProgress = pbGuideProgress;
    this.tvStep = tvStep;
    this.tvStepMax = tvStepMax;
    this.stepSlog = stepSlog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiTalkGuidesFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTalkGuidesFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_talk_guides_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTalkGuidesFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbGuideProgress;
      ProgressBar pbGuideProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbGuideProgress == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvStepMax;
      TextView tvStepMax = ViewBindings.findChildViewById(rootView, id);
      if (tvStepMax == null) {
        break missingId;
      }

      id = R.id.stepSlog;
      TextView stepSlog = ViewBindings.findChildViewById(rootView, id);
      if (stepSlog == null) {
        break missingId;
      }

      return new AiTalkGuidesFlowBinding((FrameLayout) rootView, ivBack, pbGuideProgress, tvStep, tvStepMax, stepSlog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
