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
 * View binding for res/layout/chat_teacher.xml (the generated form).
 */
public final class ChatTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView teachVideo;

  @NonNull
  public final ImageView teachAvatar;

  @NonNull
  public final TextView teacherHint;

  private ChatTeacherBinding(@NonNull LinearLayout rootView, @NonNull ImageView teachVideo, @NonNull ImageView teachAvatar, @NonNull TextView teacherHint) {
    this.rootView = rootView;
    this.teachVideo = teachVideo;
    this.teachAvatar = teachAvatar;
    this.teacherHint = teacherHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTeacherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.teachVideo;
      ImageView teachVideo = ViewBindings.findChildViewById(rootView, id);
      if (teachVideo == null) {
        break missingId;
      }

      id = R.id.teachAvatar;
      ImageView teachAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teachAvatar == null) {
        break missingId;
      }

      id = R.id.teacherHint;
      TextView teacherHint = ViewBindings.findChildViewById(rootView, id);
      if (teacherHint == null) {
        break missingId;
      }

      return new ChatTeacherBinding((LinearLayout) rootView, teachVideo, teachAvatar, teacherHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
