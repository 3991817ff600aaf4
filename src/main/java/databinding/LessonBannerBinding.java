package databinding;

import android.talk.ai.at.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/lesson_banner.xml (the generated form).
 */
public final class LessonBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout normalBanner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView limitedBanner;

  @NonNull
  public final TextView unlimitedBanner;

  private LessonBannerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout normalBanner, @NonNull TextView titleText, @NonNull TextView limitedBanner, @NonNull TextView unlimitedBanner) {
    this.rootView = rootView;
    this.normalBanner = normalBanner;
    this.titleText = titleText;
    this.limitedBanner = limitedBanner;
    this.unlimitedBanner = unlimitedBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lesson_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.normalBanner;
      LinearLayout normalBanner = ViewBindings.findChildViewById(rootView, id);
      if (normalBanner == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.limitedBanner;
      TextView limitedBanner = ViewBindings.findChildViewById(rootView, id);
      if (limitedBanner == null) {
        break missingId;
      }

      id = R.id.unlimitedBanner;
      TextView unlimitedBanner = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedBanner == null) {
        break missingId;
      }

      return new LessonBannerBinding((FrameLayout) rootView, normalBanner, titleText, limitedBanner, unlimitedBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
