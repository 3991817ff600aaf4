package textType;

import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry;
import android.talk.ai.data.database.scenes.AiTalkScenesEntry;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recognizerListener.SceneViewHolder;

/**
 * Long press on a row of adapter.MultiTypeAdapter: kind 0 a favorites row (asks its clicker to
 * delete the favorite), kind 1 a scene-history row (the clicker's long press, which offers to delete
 * the session).
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final Object item;
    public final int kind;

    public ItemLongClickListener(RecyclerView.ViewHolder holder, int position, Object item, int kind) {
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                return ((FavoriteViewHolder) holder).clicker.onDeleteClick(position, (AiTalkFavoriteEntry) item);
            default:
                return ((SceneViewHolder) holder).clicker.onItemLongClick(position, (AiTalkScenesEntry) item);
        }
    }
}
