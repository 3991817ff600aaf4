/*
 * Clickable text span for the agreement links on the guide screen. Its linkType picks which
 * configured web page opens. onClick hands that page's URL to whatever app handles ACTION_VIEW,
 * started from the stored activity. Both link types are drawn the same way.
 */
package android.talk.ai.aitalk.ui.guides;

import android.content.Intent;
import android.net.Uri;
import android.talk.ai.base.utils.Intents;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementLinkSpan extends ClickableSpan {
    public final int linkType;
    public final AiTalkGuidesActivityAiTalk activity;

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Both branches keep the default link styling from ClickableSpan and add an underline, so
        // linkType has no effect on how the link looks.
        switch (this.linkType) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                return;
        }
    }

    public AgreementLinkSpan(int i, AiTalkGuidesActivityAiTalk aiTalkGuidesActivityAiTalk) {
        super();
        this.linkType = i;
        this.activity = aiTalkGuidesActivityAiTalk;
    }

    // Type 0 opens the privacy policy, any other type the terms of use
    @Override
    public final void onClick(View view) {
        // Any value other than 0, such as 1, falls to the default branch.
        int i = this.linkType;
        AiTalkGuidesActivityAiTalk aiTalkGuidesActivityAiTalk = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                String webUrl = Intents.WebUrlConfig.APP_POLICY.getWebUrl();
                Intrinsics.checkNotNullParameter(aiTalkGuidesActivityAiTalk, "context");
                Intrinsics.checkNotNullParameter(webUrl, "webUrl");
                // Exceptions from starting the activity are swallowed, for example when no
                // installed app can handle the URL, so the tap then does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(webUrl));
                    aiTalkGuidesActivityAiTalk.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                // Same steps as case 0, using the terms URL instead.
                String webUrl2 = Intents.WebUrlConfig.APP_TERMS.getWebUrl();
                Intrinsics.checkNotNullParameter(aiTalkGuidesActivityAiTalk, "context");
                Intrinsics.checkNotNullParameter(webUrl2, "webUrl");
                try {
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse(webUrl2));
                    aiTalkGuidesActivityAiTalk.startActivity(intent2);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
