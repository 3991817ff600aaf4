/*
 * Builds and shows a two-button AlertDialog for one history entry, using the activity as the
 * dialog's context.
 */
package android.talk.ai.chat.flowing.history;

import android.app.AlertDialog;
import android.talk.ai.chat.flowing.favorites.fragment.NotifyItemClickListener;
import android.talk.ai.data.database.scenes.AiTalkScenesEntry;

public final class DeleteDialogHelper {

    public final FlowingScenesHistoryActivityAiTalk activity;

    public DeleteDialogHelper(FlowingScenesHistoryActivityAiTalk activity) {
        this.activity = activity;
    }

    /**
     * The positive button gets a DeleteClickListener for the entry, and the negative one a
     * NotifyItemClickListener carrying position i and type 1. A fresh dialog is built on every
     * call.
     */
    public final void showDeleteDialog(int i, AiTalkScenesEntry aiTalkScenesEntry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("提示");
        builder.setMessage("确定要删除吗？");
        builder.setPositiveButton("确定", new DeleteClickListener(this.activity, aiTalkScenesEntry));
        builder.setNegativeButton("取消", new NotifyItemClickListener(i, 1, this.activity));
        builder.create().show();
    }
}
