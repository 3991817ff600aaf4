package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.reddit.indicatorfastscroll.FastScrollerView;

/**
 * View binding for res/layout/country_region.xml (the generated form).
 */
public final class CountryRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView fastScrollerRecycler;

  @NonNull
  public final FastScrollerView fastScroller;

  private CountryRegionBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull RecyclerView fastScrollerRecycler, @NonNull FastScrollerView fastScroller) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.fastScrollerRecycler = fastScrollerRecycler;
    this.fastScroller = fastScroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryRegionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.fastScrollerRecycler;
      RecyclerView fastScrollerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerRecycler == null) {
        break missingId;
      }

      id = R.id.fastScroller;
      FastScrollerView fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      return new CountryRegionBinding((LinearLayout) rootView, confirmButton, fastScrollerRecycler, fastScroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
