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
 * View binding for res/layout/ai_talk_sub_new.xml (the generated form).
 */
public final class AiTalkSubNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvPrivileges;

  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownHint;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final LinearLayout llErrorView;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final LinearLayout btnSubscribe;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView tvPrivate;

  private AiTalkSubNewBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView btnClose, @NonNull TextView tvTitle, @NonNull RecyclerView rvPrivileges, @NonNull LinearLayout layoutCountdown, @NonNull TextView tvDiscount, @NonNull TextView tvCountdown, @NonNull TextView tvCountdownHint, @NonNull RecyclerView rvProducts, @NonNull LinearLayout llErrorView, @NonNull TextView tvRetry, @NonNull LinearLayout btnSubscribe, @NonNull TextView tvBtnText, @NonNull TextView tvPrice, @NonNull TextView tvOriginalPrice, @NonNull TextView btnRestore, @NonNull TextView tvPrivate) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.rvPrivileges = rvPrivileges;
    this.layoutCountdown = layoutCountdown;
    this.tvDiscount = tvDiscount;
    this.tvCountdown = tvCountdown;
    this.tvCountdownHint = tvCountdownHint;
    this.rvProducts = rvProducts;
    this.llErrorView = llErrorView;
    this.tvRetry = tvRetry;
    this.btnSubscribe = btnSubscribe;
    this.tvBtnText = tvBtnText;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.btnRestore = btnRestore;
    this.tvPrivate = tvPrivate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiTalkSubNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTalkSubNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_talk_sub_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTalkSubNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.layoutCountdown;
      LinearLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvCountdownHint;
      TextView tvCountdownHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHint == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.llErrorView;
      LinearLayout llErrorView = ViewBindings.findChildViewById(rootView, id);
      if (llErrorView == null) {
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

      id = R.id.tvBtnText;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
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

      id = R.id.btnRestore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      return new AiTalkSubNewBinding((FrameLayout) rootView, scrollView, btnClose, tvTitle, rvPrivileges, layoutCountdown, tvDiscount, tvCountdown, tvCountdownHint, rvProducts, llErrorView, tvRetry, btnSubscribe, tvBtnText, tvPrice, tvOriginalPrice, btnRestore, tvPrivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
