/*
 * List row wrapping PlaceholderData with view type 2, whose id is the data's uniqueId; dismiss
 * clears the playing flag on the data's player.
 */
package app.chat.holder;

import chat.list.ListItem;

import placeholder.PlaceholderData;

public final class ChatPlaceholderItem extends ListItem {
    public final PlaceholderData item;
    public final int viewType = 2;

    public void dismiss() {
        item.player.playing = false;
    }

    public ChatPlaceholderItem(PlaceholderData item) {
        this.item = item;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public long getItemId() {
        return item.uniqueId;
    }
}
