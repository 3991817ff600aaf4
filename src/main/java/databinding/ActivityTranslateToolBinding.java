package databinding;

import android.talk.ai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for res/layout/activity_translate_tool.xml (the generated form).
 */
public final class ActivityTranslateToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRecordContainer;

  @NonNull
  public final ConstraintLayout clStartRecordTouchDelegate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLeftRecord;

  @NonNull
  public final ImageView ivRightRecord;

  @NonNull
  public final TextView layoutEmpty;

  @NonNull
  public final LinearLayout llLeftLang;

  @NonNull
  public final LinearLayout llRightLang;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvLeftLangDesc;

  @NonNull
  public final TextView tvLeftLangName;

  @NonNull
  public final TextView tvLeftTapToSpeak;

  @NonNull
  public final TextView tvRightLangDesc;

  @NonNull
  public final TextView tvRightLangName;

  @NonNull
  public final TextView tvRightTapToSpeak;

  private ActivityTranslateToolBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRecordContainer, @NonNull ConstraintLayout clStartRecordTouchDelegate, @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivLeftRecord, @NonNull ImageView ivRightRecord, @NonNull TextView layoutEmpty, @NonNull LinearLayout llLeftLang, @NonNull LinearLayout llRightLang, @NonNull RecyclerView rvChat, @NonNull TextView tvLeftLangDesc, @NonNull TextView tvLeftLangName, @NonNull TextView tvLeftTapToSpeak, @NonNull TextView tvRightLangDesc, @NonNull TextView tvRightLangName, @NonNull TextView tvRightTapToSpeak) {
    this.rootView = rootView;
    this.clRecordContainer = clRecordContainer;
    this.clStartRecordTouchDelegate = clStartRecordTouchDelegate;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivLeftRecord = ivLeftRecord;
    this.ivRightRecord = ivRightRecord;
    this.layoutEmpty = layoutEmpty;
    this.llLeftLang = llLeftLang;
    this.llRightLang = llRightLang;
    this.rvChat = rvChat;
    this.tvLeftLangDesc = tvLeftLangDesc;
    this.tvLeftLangName = tvLeftLangName;
    this.tvLeftTapToSpeak = tvLeftTapToSpeak;
    this.tvRightLangDesc = tvRightLangDesc;
    this.tvRightLangName = tvRightLangName;
    this.tvRightTapToSpeak = tvRightTapToSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translate_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clRecordContainer;
      ConstraintLayout clRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRecordContainer == null) {
        break missingId;
      }

      id = R.id.clStartRecordTouchDelegate;
      ConstraintLayout clStartRecordTouchDelegate = ViewBindings.findChildViewById(rootView, id);
      if (clStartRecordTouchDelegate == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivLeftRecord;
      ImageView ivLeftRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRecord == null) {
        break missingId;
      }

      id = R.id.ivRightRecord;
      ImageView ivRightRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRecord == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      TextView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.llLeftLang;
      LinearLayout llLeftLang = ViewBindings.findChildViewById(rootView, id);
      if (llLeftLang == null) {
        break missingId;
      }

      id = R.id.llRightLang;
      LinearLayout llRightLang = ViewBindings.findChildViewById(rootView, id);
      if (llRightLang == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvLeftLangDesc;
      TextView tvLeftLangDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLangDesc == null) {
        break missingId;
      }

      id = R.id.tvLeftLangName;
      TextView tvLeftLangName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLangName == null) {
        break missingId;
      }

      id = R.id.tvLeftTapToSpeak;
      TextView tvLeftTapToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTapToSpeak == null) {
        break missingId;
      }

      id = R.id.tvRightLangDesc;
      TextView tvRightLangDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLangDesc == null) {
        break missingId;
      }

      id = R.id.tvRightLangName;
      TextView tvRightLangName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLangName == null) {
        break missingId;
      }

      id = R.id.tvRightTapToSpeak;
      TextView tvRightTapToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTapToSpeak == null) {
        break missingId;
      }

      return new ActivityTranslateToolBinding((LinearLayout) rootView, clRecordContainer, clStartRecordTouchDelegate, ivBack, ivClear, ivLeftRecord, ivRightRecord, layoutEmpty, llLeftLang, llRightLang, rvChat, tvLeftLangDesc, tvLeftLangName, tvLeftTapToSpeak, tvRightLangDesc, tvRightLangName, tvRightTapToSpeak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
