package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/payment.xml (the generated form).
 */
public final class PaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvPrivileges;

  @NonNull
  public final TextView discountBadge;

  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final LinearLayout btnSubscribe;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final ImageView ivAgreementCheck;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvRestore;

  private PaymentBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull RecyclerView rvPrivileges, @NonNull TextView discountBadge, @NonNull LinearLayout layoutCountdown, @NonNull TextView tvDiscountTitle, @NonNull TextView tvCountdown, @NonNull RecyclerView rvProducts, @NonNull LinearLayout layoutError, @NonNull TextView tvRetry, @NonNull LinearLayout btnSubscribe, @NonNull TextView tvSubscribe, @NonNull TextView tvPrice, @NonNull TextView tvOriginalPrice, @NonNull ImageView ivAgreementCheck, @NonNull TextView tvAgreement, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.rvPrivileges = rvPrivileges;
    this.discountBadge = discountBadge;
    this.layoutCountdown = layoutCountdown;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvCountdown = tvCountdown;
    this.rvProducts = rvProducts;
    this.layoutError = layoutError;
    this.tvRetry = tvRetry;
    this.btnSubscribe = btnSubscribe;
    this.tvSubscribe = tvSubscribe;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.ivAgreementCheck = ivAgreementCheck;
    this.tvAgreement = tvAgreement;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rvPrivileges;
      RecyclerView rvPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivileges == null) {
        break missingId;
      }

      id = R.id.discountBadge;
      TextView discountBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = R.id.layoutCountdown;
      LinearLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      LinearLayout btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.ivAgreementCheck;
      ImageView ivAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementCheck == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      return new PaymentBinding((FrameLayout) rootView, scrollView, ivClose, tvTitle, rvPrivileges, discountBadge, layoutCountdown, tvDiscountTitle, tvCountdown, rvProducts, layoutError, tvRetry, btnSubscribe, tvSubscribe, tvPrice, tvOriginalPrice, ivAgreementCheck, tvAgreement, tvRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
