/*
 * Holds a final reference to one FlowingWordActivityAiTalk, set once at construction.
 */
package android.talk.ai.chat.flowing.words;

public final class TalkHolder {

    public final FlowingWordActivityAiTalk talk;

    public TalkHolder(FlowingWordActivityAiTalk wordActivityAiTalk) {
        this.talk = wordActivityAiTalk;
    }
}
