package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/payment_methods.xml (the generated form).
 */
public final class PaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutPaying;

  @NonNull
  public final ImageView backToMenu;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout viewPayWayAli;

  @NonNull
  public final CheckBox buyCheckbox01;

  @NonNull
  public final LinearLayout viewPayWayWx;

  @NonNull
  public final CheckBox buyCheckbox02;

  @NonNull
  public final TextView payAction;

  @NonNull
  public final ConstraintLayout layoutPaySuccess;

  @NonNull
  public final TextView tvPaySuccess;

  @NonNull
  public final TextView btnPaySuccess;

  @NonNull
  public final Group groupPaySuccess;

  @NonNull
  public final TextView tvPayFailed;

  @NonNull
  public final TextView btnPayFailed;

  @NonNull
  public final Group groupPayFailed;

  private PaymentMethodsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutPaying, @NonNull ImageView backToMenu, @NonNull ImageView closeView, @NonNull TextView productName, @NonNull TextView priceUnit, @NonNull TextView date, @NonNull LinearLayout viewPayWayAli, @NonNull CheckBox buyCheckbox01, @NonNull LinearLayout viewPayWayWx, @NonNull CheckBox buyCheckbox02, @NonNull TextView payAction, @NonNull ConstraintLayout layoutPaySuccess, @NonNull TextView tvPaySuccess, @NonNull TextView btnPaySuccess, @NonNull Group groupPaySuccess, @NonNull TextView tvPayFailed, @NonNull TextView btnPayFailed, @NonNull Group groupPayFailed) {
    this.rootView = rootView;
    this.layoutPaying = layoutPaying;
    this.backToMenu = backToMenu;
    this.closeView = closeView;
    this.productName = productName;
    this.priceUnit = priceUnit;
    this.date = date;
    this.viewPayWayAli = viewPayWayAli;
    this.buyCheckbox01 = buyCheckbox01;
    this.viewPayWayWx = viewPayWayWx;
    this.buyCheckbox02 = buyCheckbox02;
    this.payAction = payAction;
    this.layoutPaySuccess = layoutPaySuccess;
    this.tvPaySuccess = tvPaySuccess;
    this.btnPaySuccess = btnPaySuccess;
    this.groupPaySuccess = groupPaySuccess;
    this.tvPayFailed = tvPayFailed;
    this.btnPayFailed = btnPayFailed;
    this.groupPayFailed = groupPayFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layoutPaying;
      LinearLayout layoutPaying = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaying == null) {
        break missingId;
      }

      id = R.id.backToMenu;
      ImageView backToMenu = ViewBindings.findChildViewById(rootView, id);
      if (backToMenu == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.priceUnit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.viewPayWayAli;
      LinearLayout viewPayWayAli = ViewBindings.findChildViewById(rootView, id);
      if (viewPayWayAli == null) {
        break missingId;
      }

      id = R.id.buyCheckbox01;
      CheckBox buyCheckbox01 = ViewBindings.findChildViewById(rootView, id);
      if (buyCheckbox01 == null) {
        break missingId;
      }

      id = R.id.viewPayWayWx;
      LinearLayout viewPayWayWx = ViewBindings.findChildViewById(rootView, id);
      if (viewPayWayWx == null) {
        break missingId;
      }

      id = R.id.buyCheckbox02;
      CheckBox buyCheckbox02 = ViewBindings.findChildViewById(rootView, id);
      if (buyCheckbox02 == null) {
        break missingId;
      }

      id = R.id.payAction;
      TextView payAction = ViewBindings.findChildViewById(rootView, id);
      if (payAction == null) {
        break missingId;
      }

      id = R.id.layoutPaySuccess;
      ConstraintLayout layoutPaySuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaySuccess == null) {
        break missingId;
      }

      id = R.id.tvPaySuccess;
      TextView tvPaySuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySuccess == null) {
        break missingId;
      }

      id = R.id.btnPaySuccess;
      TextView btnPaySuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnPaySuccess == null) {
        break missingId;
      }

      id = R.id.groupPaySuccess;
      Group groupPaySuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupPaySuccess == null) {
        break missingId;
      }

      id = R.id.tvPayFailed;
      TextView tvPayFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFailed == null) {
        break missingId;
      }

      id = R.id.btnPayFailed;
      TextView btnPayFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnPayFailed == null) {
        break missingId;
      }

      id = R.id.groupPayFailed;
      Group groupPayFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupPayFailed == null) {
        break missingId;
      }

      return new PaymentMethodsBinding((FrameLayout) rootView, layoutPaying, backToMenu, closeView, productName, priceUnit, date, viewPayWayAli, buyCheckbox01, viewPayWayWx, buyCheckbox02, payAction, layoutPaySuccess, tvPaySuccess, btnPaySuccess, groupPaySuccess, tvPayFailed, btnPayFailed, groupPayFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
