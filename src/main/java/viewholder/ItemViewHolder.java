package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chat.list.ListItem;

/**
 * A chat list row (app.chat.holder): bind stores the position and the item it shows.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public int position;
    public ListItem item;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
