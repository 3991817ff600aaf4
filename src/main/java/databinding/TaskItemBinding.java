package databinding;

import android.talk.ai.R;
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
 * View binding for res/layout/task_item.xml (the generated form).
 */
public final class TaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvTaskDescTarget;

  @NonNull
  public final TextView tvTaskDescLocal;

  private TaskItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvTaskDescTarget, @NonNull TextView tvTaskDescLocal) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvTaskDescTarget = tvTaskDescTarget;
    this.tvTaskDescLocal = tvTaskDescLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvTaskDescTarget;
      TextView tvTaskDescTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescTarget == null) {
        break missingId;
      }

      id = R.id.tvTaskDescLocal;
      TextView tvTaskDescLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescLocal == null) {
        break missingId;
      }

      return new TaskItemBinding((LinearLayout) rootView, ivCheck, tvTaskDescTarget, tvTaskDescLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
