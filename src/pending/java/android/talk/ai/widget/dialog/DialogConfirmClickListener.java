package android.talk.ai.widget.dialog;

import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.talk.ai.res.SceneInfoProvider;
import android.talk.ai.at.ui.about.AboutAITalkActivityAiTalk;
import android.talk.ai.at.ui.about.AboutAITalkActivityAiTalk$deletedAccount$$inlined$useRequest$1;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.talk.ai.data.AiTalkRepository;
import android.talk.ai.data.define.AiTalkAppInfo;
import android.talk.ai.data.network.beans.request.AiTalkUserRequest;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.h0_2;

/**
 * One listener class serves two buttons, chosen by type. Type 0 runs the callback's action and
 * then closes the dialog. Any other type only closes it.
 */
public final class DialogConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final CommonDialog dialog;

    public DialogConfirmClickListener(CommonDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        CommonDialog commonDialog = this.dialog;
        switch (type) {
            case 0:
                int confirmFlag = CommonDialog.defaultFlag;
                Intrinsics.checkNotNullParameter(commonDialog, "this$0");
                DialogCallback dialogCallback = commonDialog.callback;
                if (dialogCallback != null) {
                    // The callback must be a SceneInfoProvider. Provider type 0 expects the main
                    // activity and finishes it. Any other type expects AboutAITalkActivityAiTalk
                    // and fails with ClassCastException otherwise.
                    SceneInfoProvider provider = (SceneInfoProvider) dialogCallback;
                    int providerType = provider.type;
                    GeniusBaseActivity baseActivity = provider.activity;
                    switch (providerType) {
                        case 0:
                            ((AiTalkMainActivityAiTalk) baseActivity).finish();
                            break;
                        default:
                            AboutAITalkActivityAiTalk aboutAITalkActivityAiTalk = (AboutAITalkActivityAiTalk) baseActivity;
                            int mode = AboutAITalkActivityAiTalk.defaultMode;
                            aboutAITalkActivityAiTalk.getClass();
                            // The account-deletion request carries the current user id. It is
                            // launched in the activity's lifecycleScope, so it is cancelled if
                            // that activity is destroyed.
                            AiTalkUserRequest request = new AiTalkUserRequest(AiTalkAppInfo.INSTANCE.getAITalkUserId());
                            AiTalkRepository.Companion companion = AiTalkRepository.Companion;
                            com.bumptech.glide.c_2.z(
                                    LifecycleOwnerKt.getLifecycleScope(aboutAITalkActivityAiTalk),
                                    h0_2.b,
                                    null,
                                    new AboutAITalkActivityAiTalk$deletedAccount$$inlined$useRequest$1(
                                            null,
                                    request, aboutAITalkActivityAiTalk
                            ), 2);
                            break;
                    }
                }
                // Reached whether or not a callback is set.
                commonDialog.dismiss();
                return;
            default:
                int closeFlag = CommonDialog.defaultFlag;
                Intrinsics.checkNotNullParameter(commonDialog, "this$0");
                commonDialog.dismiss();
                return;
        }
    }
}
