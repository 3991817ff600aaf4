package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/chatting_phrase_card.xml (the generated form).
 */
public final class ChattingPhraseCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChattingPhraseContentBinding content;

  @NonNull
  public final ChattingPhraseSentenceBinding chattingCard;

  private ChattingPhraseCardBinding(@NonNull LinearLayout rootView, @NonNull ChattingPhraseContentBinding content, @NonNull ChattingPhraseSentenceBinding chattingCard) {
    this.rootView = rootView;
    this.content = content;
    this.chattingCard = chattingCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingPhraseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingPhraseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatting_phrase_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingPhraseCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ChattingPhraseContentBinding binding_content = ChattingPhraseContentBinding.bind(content);

      id = R.id.chattingCard;
      View chattingCard = ViewBindings.findChildViewById(rootView, id);
      if (chattingCard == null) {
        break missingId;
      }
      ChattingPhraseSentenceBinding binding_chattingCard = ChattingPhraseSentenceBinding.bind(chattingCard);

      return new ChattingPhraseCardBinding((LinearLayout) rootView, binding_content, binding_chattingCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
