/*
 * Handles the two privacy dialog buttons: kind 0 accepts and any other kind declines. Accepting
 * starts the activity's main flow, dismisses the dialog and then stores privacy_agreed as true.
 * Declining finishes the hosting activity without writing anything.
 */
package android.talk.ai.aitalk.ui.guides;

import android.talk.ai.data.AiTalkRepository;
import android.view.View;

/** Handles the agree (kind 0) and decline buttons of the privacy dialog. */
public final class GuideClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivacyDialogFragment owner;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                int i = AiTalkSplashActivityAiTalk.requestCode;
                // The flag is written only after the flow has started and the dialog is dismissed,
                // so an exception in either call leaves the agreement unrecorded.
                owner.activity.startMainFlow();
                owner.dismiss();
                AiTalkRepository.Companion.useSharePrefs().putBoolean("privacy_agreed", true);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.activity.finish();
                return;
        }
    }

    public GuideClickListener(PrivacyDialogFragment privacyDialogFragment, int i) {
        this.kind = i;
        this.owner = privacyDialogFragment;
    }
}
