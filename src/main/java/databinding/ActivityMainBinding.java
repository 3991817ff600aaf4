package databinding;

import android.talk.ai.at.R;
import android.talk.ai.widget.bottombar.BottomNavigationBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/activity_main.xml (the generated form).
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llUnityContainer;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final RobotChatBinding clVideoCallContainer;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llUnityContainer, @NonNull ProgressBar loadingView, @NonNull BottomNavigationBar bottomNavigationBar, @NonNull RobotChatBinding clVideoCallContainer) {
    this.rootView = rootView;
    this.llUnityContainer = llUnityContainer;
    this.loadingView = loadingView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.clVideoCallContainer = clVideoCallContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.llUnityContainer;
      FrameLayout llUnityContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUnityContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationBar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.clVideoCallContainer;
      View clVideoCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVideoCallContainer == null) {
        break missingId;
      }
      RobotChatBinding binding_clVideoCallContainer = RobotChatBinding.bind(clVideoCallContainer);

      return new ActivityMainBinding((FrameLayout) rootView, llUnityContainer, loadingView, bottomNavigationBar, binding_clVideoCallContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
