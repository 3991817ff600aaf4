/*
 * List row wrapping a Speaker with view type 3, keyed by the speaker's uniqueId; dismiss clears
 * the player's playing flag, which bindPlayer shows as an unselected play icon.
 */
package app.chat.holder;

import chat.list.ListItem;

import app.speaker.model.Speaker;

/**
 * 说话人列表项
 */
public final class ChatNoticeItem extends ListItem {
    public final Speaker item;
    public final int viewType = 3;

    public ChatNoticeItem(Speaker item) {
        this.item = item;
    }

    public void dismiss() {
        item.player.playing = false;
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
