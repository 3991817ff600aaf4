/*
 * A popup that attaches to an anchor view and inflates the help tips layout; it adds nothing of
 * its own when it is created.
 */
package android.talk.ai.chat.chatting.dialog;

import android.content.Context;
import android.talk.ai.chat.LayoutResources;

import com.lxj.xpopup.core.AttachPopupView;

public class HelpTipsDialog extends AttachPopupView {
    public HelpTipsDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return LayoutResources.dialog_help_tips_layout;
    }

    @Override
    protected final void onCreate() {
    }
}
