package recognizerListener;

import android.talk.ai.data.database.scenes.AiTalkScenesEntry;
import android.view.View;

/**
 * Clicks on a scene-history row of adapter.MultiTypeAdapter: kind 0 the row (opens the session's
 * score), kind 1 its delete button (offers to delete the session, as a long press does).
 */
public final class SceneClickListener implements View.OnClickListener {
    public final SceneViewHolder holder;
    public final int position;
    public final AiTalkScenesEntry item;
    public final int kind;

    public SceneClickListener(SceneViewHolder holder, int position, AiTalkScenesEntry item, int kind) {
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                holder.clicker.onItemClick(position, item);
                break;
            default:
                holder.clicker.onItemLongClick(position, item);
                break;
        }
    }
}
