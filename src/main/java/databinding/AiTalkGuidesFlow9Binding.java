package databinding;

import android.talk.ai.at.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/ai_talk_guides_flow9.xml (the generated form).
 */
public final class AiTalkGuidesFlow9Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView btnGoToTest;

  private AiTalkGuidesFlow9Binding(@NonNull ScrollView rootView, @NonNull ScrollView svContainer, @NonNull TextView tvScore, @NonNull TextView btnGoToTest) {
    this.rootView = rootView;
    this.svContainer = svContainer;
    this.tvScore = tvScore;
    this.btnGoToTest = btnGoToTest;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiTalkGuidesFlow9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTalkGuidesFlow9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_talk_guides_flow9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTalkGuidesFlow9Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      ScrollView svContainer = (ScrollView) rootView;

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.btnGoToTest;
      TextView btnGoToTest = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToTest == null) {
        break missingId;
      }

      return new AiTalkGuidesFlow9Binding((ScrollView) rootView, svContainer, tvScore, btnGoToTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
