package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/chat.xml (the generated form).
 */
public final class ChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TeachAvatarBinding teachAvatar;

  @NonNull
  public final ChatTeacherBinding teacher;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VoiceInputLayoutBinding voiceInputLayout;

  @NonNull
  public final ChatSuggestLayoutBinding suggestLayout;

  private ChatBinding(@NonNull FrameLayout rootView, @NonNull TitleLayoutBinding titleLayout, @NonNull TeachAvatarBinding teachAvatar, @NonNull ChatTeacherBinding teacher, @NonNull LinearLayout llCountDown, @NonNull TextView tipsView, @NonNull FrameLayout chatContainer, @NonNull RecyclerView recyclerView, @NonNull VoiceInputLayoutBinding voiceInputLayout, @NonNull ChatSuggestLayoutBinding suggestLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.teachAvatar = teachAvatar;
    this.teacher = teacher;
    this.llCountDown = llCountDown;
    this.tipsView = tipsView;
    this.chatContainer = chatContainer;
    this.recyclerView = recyclerView;
    this.voiceInputLayout = voiceInputLayout;
    this.suggestLayout = suggestLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.teachAvatar;
      View teachAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teachAvatar == null) {
        break missingId;
      }
      TeachAvatarBinding binding_teachAvatar = TeachAvatarBinding.bind(teachAvatar);

      id = R.id.teacher;
      View teacher = ViewBindings.findChildViewById(rootView, id);
      if (teacher == null) {
        break missingId;
      }
      ChatTeacherBinding binding_teacher = ChatTeacherBinding.bind(teacher);

      id = R.id.llCountDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tipsView;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.chatContainer;
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.voiceInputLayout;
      View voiceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputLayout == null) {
        break missingId;
      }
      VoiceInputLayoutBinding binding_voiceInputLayout = VoiceInputLayoutBinding.bind(voiceInputLayout);

      id = R.id.suggestLayout;
      View suggestLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestLayout == null) {
        break missingId;
      }
      ChatSuggestLayoutBinding binding_suggestLayout = ChatSuggestLayoutBinding.bind(suggestLayout);

      return new ChatBinding((FrameLayout) rootView, binding_titleLayout, binding_teachAvatar, binding_teacher, llCountDown, tipsView, chatContainer, recyclerView, binding_voiceInputLayout, binding_suggestLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
