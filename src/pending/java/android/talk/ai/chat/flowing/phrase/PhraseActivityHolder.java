/*
 * Keeps one FlowingPhraseActivityAiTalk, set in the constructor and never changed.
 */
package android.talk.ai.chat.flowing.phrase;

public final class PhraseActivityHolder {
    public final FlowingPhraseActivityAiTalk talk;

    public PhraseActivityHolder(FlowingPhraseActivityAiTalk flowingPhraseActivityAiTalk) {
        this.talk = flowingPhraseActivityAiTalk;
    }

}
