package ui;

import android.talk.ai.R;
import android.talk.ai.widget.FlowingWordsProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cards.FlowingCardBinding;
import ui.ActivityMainForFlowingBottomBinding;

/**
 * View binding for res/layout/activity_main_for_flowing_words.xml (the generated form): the word practice screen (back, position and progress, the card, previous / next).
 */
public final class ActivityMainForFlowingWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNumCurrent;

  @NonNull
  public final TextView tvNumTotal;

  @NonNull
  public final FlowingWordsProgressBar progressBar;

  @NonNull
  public final FlowingCardBinding cardView;

  @NonNull
  public final ActivityMainForFlowingBottomBinding bottomBar;

  private ActivityMainForFlowingWordsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout titleBar, @NonNull ImageView ivBack, @NonNull TextView tvNumCurrent, @NonNull TextView tvNumTotal, @NonNull FlowingWordsProgressBar progressBar, @NonNull FlowingCardBinding cardView, @NonNull ActivityMainForFlowingBottomBinding bottomBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvNumCurrent = tvNumCurrent;
    this.tvNumTotal = tvNumTotal;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainForFlowingWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainForFlowingWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_for_flowing_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainForFlowingWordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvNumCurrent;
      TextView tvNumCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCurrent == null) {
        break missingId;
      }

      id = R.id.tvNumTotal;
      TextView tvNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTotal == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FlowingWordsProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cardView;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      FlowingCardBinding binding_cardView = FlowingCardBinding.bind(cardView);

      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      ActivityMainForFlowingBottomBinding binding_bottomBar = ActivityMainForFlowingBottomBinding.bind(bottomBar);

      return new ActivityMainForFlowingWordsBinding((ConstraintLayout) rootView, titleBar, ivBack, tvNumCurrent, tvNumTotal, progressBar, binding_cardView, binding_bottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
