package databinding;

import android.talk.ai.at.R;
import android.talk.ai.widget.layout.ClearScreenLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/robot_chat.xml (the generated form).
 */
public final class RobotChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClearScreenLayout layoutStartup;

  @NonNull
  public final ChatHistoryBinding chatHistory;

  @NonNull
  public final LinearLayout chatRoot;

  @NonNull
  public final ImageView chatTip;

  @NonNull
  public final ImageView chatTopic;

  @NonNull
  public final ImageView chatInputSwitch;

  @NonNull
  public final LayoutCountDownBinding llCountDown;

  @NonNull
  public final ImageView layoutExitCall;

  @NonNull
  public final TextView layoutLoading;

  @NonNull
  public final ChatInputBinding chatInput;

  private RobotChatBinding(@NonNull FrameLayout rootView, @NonNull ClearScreenLayout layoutStartup, @NonNull ChatHistoryBinding chatHistory, @NonNull LinearLayout chatRoot, @NonNull ImageView chatTip, @NonNull ImageView chatTopic, @NonNull ImageView chatInputSwitch, @NonNull LayoutCountDownBinding llCountDown, @NonNull ImageView layoutExitCall, @NonNull TextView layoutLoading, @NonNull ChatInputBinding chatInput) {
    this.rootView = rootView;
    this.layoutStartup = layoutStartup;
    this.chatHistory = chatHistory;
    this.chatRoot = chatRoot;
    this.chatTip = chatTip;
    this.chatTopic = chatTopic;
    this.chatInputSwitch = chatInputSwitch;
    this.llCountDown = llCountDown;
    this.layoutExitCall = layoutExitCall;
    this.layoutLoading = layoutLoading;
    this.chatInput = chatInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.robot_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layoutStartup;
      ClearScreenLayout layoutStartup = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartup == null) {
        break missingId;
      }

      id = R.id.chatHistory;
      View chatHistory = ViewBindings.findChildViewById(rootView, id);
      if (chatHistory == null) {
        break missingId;
      }
      ChatHistoryBinding binding_chatHistory = ChatHistoryBinding.bind(chatHistory);

      id = R.id.chatRoot;
      LinearLayout chatRoot = ViewBindings.findChildViewById(rootView, id);
      if (chatRoot == null) {
        break missingId;
      }

      id = R.id.chatTip;
      ImageView chatTip = ViewBindings.findChildViewById(rootView, id);
      if (chatTip == null) {
        break missingId;
      }

      id = R.id.chatTopic;
      ImageView chatTopic = ViewBindings.findChildViewById(rootView, id);
      if (chatTopic == null) {
        break missingId;
      }

      id = R.id.chatInputSwitch;
      ImageView chatInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatInputSwitch == null) {
        break missingId;
      }

      id = R.id.llCountDown;
      View llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }
      LayoutCountDownBinding binding_llCountDown = LayoutCountDownBinding.bind(llCountDown);

      id = R.id.layoutExitCall;
      ImageView layoutExitCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutExitCall == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      TextView layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.chatInput;
      View chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }
      ChatInputBinding binding_chatInput = ChatInputBinding.bind(chatInput);

      return new RobotChatBinding((FrameLayout) rootView, layoutStartup, binding_chatHistory, chatRoot, chatTip, chatTopic, chatInputSwitch, binding_llCountDown, layoutExitCall, layoutLoading, binding_chatInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
