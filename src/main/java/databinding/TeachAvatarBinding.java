package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/teach_avatar.xml (the generated form).
 */
public final class TeachAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView talkerAvatar;

  @NonNull
  public final SurfaceView playerView;

  @NonNull
  public final ImageView talkerGif;

  @NonNull
  public final ImageView placeholder;

  private TeachAvatarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout avatarLayout, @NonNull ImageView talkerAvatar, @NonNull SurfaceView playerView, @NonNull ImageView talkerGif, @NonNull ImageView placeholder) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.talkerAvatar = talkerAvatar;
    this.playerView = playerView;
    this.talkerGif = talkerGif;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeachAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeachAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teach_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeachAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.talkerAvatar;
      ImageView talkerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (talkerAvatar == null) {
        break missingId;
      }

      id = R.id.playerView;
      SurfaceView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.talkerGif;
      ImageView talkerGif = ViewBindings.findChildViewById(rootView, id);
      if (talkerGif == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new TeachAvatarBinding((FrameLayout) rootView, avatarLayout, talkerAvatar, playerView, talkerGif, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
