package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/chat_suggest_layout.xml (the generated form).
 */
public final class ChatSuggestLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TalkSuggestBinding suggestItem;

  private ChatSuggestLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llSuggest, @NonNull ImageView btnClose, @NonNull TalkSuggestBinding suggestItem) {
    this.rootView = rootView;
    this.llSuggest = llSuggest;
    this.btnClose = btnClose;
    this.suggestItem = suggestItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_suggest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSuggestLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.llSuggest;
      LinearLayout llSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llSuggest == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.suggestItem;
      View suggestItem = ViewBindings.findChildViewById(rootView, id);
      if (suggestItem == null) {
        break missingId;
      }
      TalkSuggestBinding binding_suggestItem = TalkSuggestBinding.bind(suggestItem);

      return new ChatSuggestLayoutBinding((FrameLayout) rootView, llSuggest, btnClose, binding_suggestItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
