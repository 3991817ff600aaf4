package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/fragment_login_select.xml (the generated form).
 */
public final class FragmentLoginSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView loginHintText;

  @NonNull
  public final TextView phoneMethodButton;

  @NonNull
  public final TextView wechatMethodButton;

  @NonNull
  public final CheckBox checkBoxPrivacy;

  @NonNull
  public final TextView tvTermsPrivacy;

  private FragmentLoginSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView loginHintText, @NonNull TextView phoneMethodButton, @NonNull TextView wechatMethodButton, @NonNull CheckBox checkBoxPrivacy, @NonNull TextView tvTermsPrivacy) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loginHintText = loginHintText;
    this.phoneMethodButton = phoneMethodButton;
    this.wechatMethodButton = wechatMethodButton;
    this.checkBoxPrivacy = checkBoxPrivacy;
    this.tvTermsPrivacy = tvTermsPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loginHintText;
      TextView loginHintText = ViewBindings.findChildViewById(rootView, id);
      if (loginHintText == null) {
        break missingId;
      }

      id = R.id.phoneMethodButton;
      TextView phoneMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneMethodButton == null) {
        break missingId;
      }

      id = R.id.wechatMethodButton;
      TextView wechatMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatMethodButton == null) {
        break missingId;
      }

      id = R.id.checkBoxPrivacy;
      CheckBox checkBoxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTermsPrivacy;
      TextView tvTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsPrivacy == null) {
        break missingId;
      }

      return new FragmentLoginSelectBinding((LinearLayout) rootView, closeButton, loginHintText, phoneMethodButton, wechatMethodButton, checkBoxPrivacy, tvTermsPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
