package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/activity_main_for_flowing_result.xml (the generated form). The score
 * screen builds it with its public constructor from the views it looks up itself.
 */
public final class FlowingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView sceneTotalScore;

  @NonNull
  public final TextView scenesNameLeaning;

  @NonNull
  public final TextView scenesNameLocal;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScoreDescription;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView waterMark;

  public FlowingResultBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull GridLayout gridLayout, @NonNull ImageView ivBack, @NonNull TextView sceneTotalScore, @NonNull TextView scenesNameLeaning, @NonNull TextView scenesNameLocal, @NonNull TextView tvSave, @NonNull TextView tvScoreDescription, @NonNull TextView tvShare, @NonNull TextView waterMark) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.gridLayout = gridLayout;
    this.ivBack = ivBack;
    this.sceneTotalScore = sceneTotalScore;
    this.scenesNameLeaning = scenesNameLeaning;
    this.scenesNameLocal = scenesNameLocal;
    this.tvSave = tvSave;
    this.tvScoreDescription = tvScoreDescription;
    this.tvShare = tvShare;
    this.waterMark = waterMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_for_flowing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowingResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sceneTotalScore;
      TextView sceneTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (sceneTotalScore == null) {
        break missingId;
      }

      id = R.id.scenesNameLeaning;
      TextView scenesNameLeaning = ViewBindings.findChildViewById(rootView, id);
      if (scenesNameLeaning == null) {
        break missingId;
      }

      id = R.id.scenesNameLocal;
      TextView scenesNameLocal = ViewBindings.findChildViewById(rootView, id);
      if (scenesNameLocal == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvScoreDescription;
      TextView tvScoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDescription == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.waterMark;
      TextView waterMark = ViewBindings.findChildViewById(rootView, id);
      if (waterMark == null) {
        break missingId;
      }

      return new FlowingResultBinding((LinearLayout) rootView, cardView, gridLayout, ivBack, sceneTotalScore, scenesNameLeaning, scenesNameLocal, tvSave, tvScoreDescription, tvShare, waterMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
