package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/fragment_login.xml (the generated form).
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final Button btnCaptcha;

  @NonNull
  public final LinearLayout layoutCaptchaError;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvTermsPrivacy;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvAreaCode, @NonNull EditText etPhoneNum, @NonNull EditText etCaptcha, @NonNull Button btnCaptcha, @NonNull LinearLayout layoutCaptchaError, @NonNull Button btnLogin, @NonNull CheckBox cbAgree, @NonNull TextView tvTermsPrivacy) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvAreaCode = tvAreaCode;
    this.etPhoneNum = etPhoneNum;
    this.etCaptcha = etCaptcha;
    this.btnCaptcha = btnCaptcha;
    this.layoutCaptchaError = layoutCaptchaError;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.tvTermsPrivacy = tvTermsPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.etPhoneNum;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.etCaptcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.btnCaptcha;
      Button btnCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptcha == null) {
        break missingId;
      }

      id = R.id.layoutCaptchaError;
      LinearLayout layoutCaptchaError = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaptchaError == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tvTermsPrivacy;
      TextView tvTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsPrivacy == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, btnBack, tvAreaCode, etPhoneNum, etCaptcha, btnCaptcha, layoutCaptchaError, btnLogin, cbAgree, tvTermsPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
