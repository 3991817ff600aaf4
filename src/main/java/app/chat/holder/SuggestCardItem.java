/*
 * List row of view type 21 wrapping a SuggestCardResponse; its id is the card's uniqueId(), or 0
 * when the card is null, so every card-less row shares that id.
 */
package app.chat.holder;

import android.talk.ai.data.network.stream.active.response.SuggestCardResponse;

import chat.list.ListItem;

public final class SuggestCardItem extends ListItem {
    public final SuggestCardResponse card;
    public final int viewType = 21;

    public SuggestCardItem(SuggestCardResponse card) {
        this.card = card;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public long getItemId() {
        if (card != null) {
            return card.uniqueId();
        }
        return 0;
    }
}
