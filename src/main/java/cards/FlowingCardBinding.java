package cards;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/flowing_card.xml (the generated form): the word card around its content.
 */
public final class FlowingCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlowingCardContentBinding flowingCard;

  private FlowingCardBinding(@NonNull FrameLayout rootView, @NonNull FlowingCardContentBinding flowingCard) {
    this.rootView = rootView;
    this.flowingCard = flowingCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flowing_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowingCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.flowingCard;
      View flowingCard = ViewBindings.findChildViewById(rootView, id);
      if (flowingCard == null) {
        break missingId;
      }
      FlowingCardContentBinding binding_flowingCard = FlowingCardContentBinding.bind(flowingCard);

      return new FlowingCardBinding((FrameLayout) rootView, binding_flowingCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
