package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/voice_input_layout.xml (the generated form).
 */
public final class VoiceInputLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView voiceHelp;

  @NonNull
  public final ImageView ivCancelSendVoice;

  @NonNull
  public final ImageView ivStartRecord;

  @NonNull
  public final RelativeLayout rlWave;

  @NonNull
  public final ImageView ivSendVoice;

  private VoiceInputLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView voiceHelp, @NonNull ImageView ivCancelSendVoice, @NonNull ImageView ivStartRecord, @NonNull RelativeLayout rlWave, @NonNull ImageView ivSendVoice) {
    this.rootView = rootView;
    this.voiceHelp = voiceHelp;
    this.ivCancelSendVoice = ivCancelSendVoice;
    this.ivStartRecord = ivStartRecord;
    this.rlWave = rlWave;
    this.ivSendVoice = ivSendVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceInputLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.voiceHelp;
      ImageView voiceHelp = ViewBindings.findChildViewById(rootView, id);
      if (voiceHelp == null) {
        break missingId;
      }

      id = R.id.ivCancelSendVoice;
      ImageView ivCancelSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelSendVoice == null) {
        break missingId;
      }

      id = R.id.ivStartRecord;
      ImageView ivStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivStartRecord == null) {
        break missingId;
      }

      id = R.id.rlWave;
      RelativeLayout rlWave = ViewBindings.findChildViewById(rootView, id);
      if (rlWave == null) {
        break missingId;
      }

      id = R.id.ivSendVoice;
      ImageView ivSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSendVoice == null) {
        break missingId;
      }

      return new VoiceInputLayoutBinding((FrameLayout) rootView, voiceHelp, ivCancelSendVoice, ivStartRecord, rlWave, ivSendVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
