/*
 * Click handler for CommonDialog buttons, with behaviour chosen by type. Type 0 confirms by acting
 * on the dialog's callback and then dismissing; any other type just dismisses. The callback is
 * read as a SceneInfoProvider whose own type picks the action. Provider type 0 finishes the
 * provider's activity as an AiTalkMainActivityAiTalk, and any other value calls deletedAccount on
 * it as an AboutAITalkActivityAiTalk.
 */
package android.talk.ai.widget.dialog;

import android.talk.ai.res.AiTalkMainActivityAiTalk;
import android.talk.ai.res.SceneInfoProvider;
import android.talk.ai.at.ui.about.AboutAITalkActivityAiTalk;
import android.talk.ai.widget.base.GeniusBaseActivity;
import android.view.View;


import kotlin.jvm.internal.Intrinsics;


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
                // Throws when the dialog is null, before any callback runs.
                Intrinsics.checkNotNullParameter(commonDialog, "this$0");
                DialogCallback dialogCallback = commonDialog.callback;
                if (dialogCallback != null) {
                    // The callback must be a SceneInfoProvider, and its activity must match the
                    // cast below for its type; otherwise a ClassCastException is thrown and the
                    // dialog stays open.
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
                            aboutAITalkActivityAiTalk.deletedAccount();
                            break;
                    }
                }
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
