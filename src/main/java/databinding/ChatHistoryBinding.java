package databinding;

import android.talk.ai.at.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/chat_history.xml (the generated form).
 */
public final class ChatHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout historyContainer;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final RecyclerView recentlyChatHistory;

  @NonNull
  public final TextView goToNewLineButton;

  private ChatHistoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout historyContainer, @NonNull RecyclerView chatList, @NonNull RecyclerView recentlyChatHistory, @NonNull TextView goToNewLineButton) {
    this.rootView = rootView;
    this.historyContainer = historyContainer;
    this.chatList = chatList;
    this.recentlyChatHistory = recentlyChatHistory;
    this.goToNewLineButton = goToNewLineButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.historyContainer;
      FrameLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.chatList;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.recentlyChatHistory;
      RecyclerView recentlyChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (recentlyChatHistory == null) {
        break missingId;
      }

      id = R.id.goToNewLineButton;
      TextView goToNewLineButton = ViewBindings.findChildViewById(rootView, id);
      if (goToNewLineButton == null) {
        break missingId;
      }

      return new ChatHistoryBinding((FrameLayout) rootView, historyContainer, chatList, recentlyChatHistory, goToNewLineButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
