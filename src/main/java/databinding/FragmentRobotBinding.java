package databinding;

import android.talk.ai.at.R;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/fragment_robot.xml (the generated form).
 */
public final class FragmentRobotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tvTexture;

  @NonNull
  public final TextureView tvVideoThumbnail;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvVideoText;

  private FragmentRobotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tvTexture, @NonNull TextureView tvVideoThumbnail, @NonNull TextView tvChange, @NonNull TextView tvVideoText) {
    this.rootView = rootView;
    this.tvTexture = tvTexture;
    this.tvVideoThumbnail = tvVideoThumbnail;
    this.tvChange = tvChange;
    this.tvVideoText = tvVideoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvTexture;
      FrameLayout tvTexture = ViewBindings.findChildViewById(rootView, id);
      if (tvTexture == null) {
        break missingId;
      }

      id = R.id.tvVideoThumbnail;
      TextureView tvVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvVideoText;
      TextView tvVideoText = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoText == null) {
        break missingId;
      }

      return new FragmentRobotBinding((FrameLayout) rootView, tvTexture, tvVideoThumbnail, tvChange, tvVideoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
