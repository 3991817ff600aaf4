package items;

/**
 * A speaker (user) row: the text recognised from the user's voice.
 */
public class SpeakerMessage extends ChatItemData {
    private final SpeakerPayload payload;

    public SpeakerMessage(SpeakerPayload payload) {
        this.payload = payload;
    }

    public SpeakerPayload getInfo() {
        return payload;
    }

    /** The message as the row shows it; content.extra holds the correction state. */
    public SpeakerPayload getContent() {
        return payload;
    }

    @Override
    public SpeakerPayload payload() {
        return payload;
    }

    @Override
    public long time() {
        return payload.getTime();
    }

    @Override
    public SpeakerMessage withUid(long uid) {
        super.withUid(uid);
        return this;
    }

    @Override
    public void prepare() {
        payload.prepare();
    }
}
