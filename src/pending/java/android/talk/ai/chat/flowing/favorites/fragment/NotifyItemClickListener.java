/*
 * Dialog button handler that asks an adapter to redraw the row at position; kind decides whether
 * target is a FavoriteFragment or a FlowingScenesHistoryActivityAiTalk.
 */
package android.talk.ai.chat.flowing.favorites.fragment;

import android.content.DialogInterface;
import android.talk.ai.chat.flowing.history.FlowingScenesHistoryActivityAiTalk;

import androidx.recyclerview.widget.s0_2;

public final class NotifyItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Cast according to kind on click; a target of the other type throws ClassCastException.
     */
    public final Object target;
    public final int position;

    /**
     * The argument order differs from the field order: position comes first.
     */
    public NotifyItemClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Redraw the item the dialog was opened for; kind 0 is the favorites list, any other the history list
        switch (kind) {
            case 0: {
                FavoriteFragment fragment = (FavoriteFragment) target;
                s0_2 adapter = fragment.adapter;
                // The adapter is null until the fragment's G has run; in that case nothing is
                // redrawn.
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
                return;
            }
            default: {
                FlowingScenesHistoryActivityAiTalk activity = (FlowingScenesHistoryActivityAiTalk) target;
                s0_2 adapter = activity.adapter;
                // Same null guard for the history screen's adapter.
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
                return;
            }
        }
    }
}
