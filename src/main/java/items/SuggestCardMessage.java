package items;

import android.talk.ai.data.network.stream.active.response.SuggestCardResponse;

/**
 * A suggest-card row (a scene or a talker to go on with). Its data id is the card's uniqueId(), so
 * the same card is not added twice. Saved with Gson as aitalks_table.message for message type 3.
 */
public class SuggestCardMessage extends ChatItemData {
    private final SuggestCardResponse card;
    private final long time = System.currentTimeMillis();

    public SuggestCardMessage(SuggestCardResponse card) {
        this.card = card;
    }

    @Override
    public long getDataId() {
        return card == null ? 0L : card.uniqueId();
    }

    @Override
    public SuggestCardResponse payload() {
        return card;
    }

    @Override
    public long time() {
        return time;
    }

    @Override
    public SuggestCardMessage withUid(long uid) {
        super.withUid(uid);
        return this;
    }
}
