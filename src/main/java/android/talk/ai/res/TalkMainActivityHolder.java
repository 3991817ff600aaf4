/*
 * Holds one main activity, fixed at construction, as a bottom bar click listener that declares no
 * methods of its own.
 */
package android.talk.ai.res;

import listener.BottomBarClickListener;

public final class TalkMainActivityHolder implements BottomBarClickListener {
    public final AiTalkMainActivityAiTalk activity;

    public TalkMainActivityHolder(AiTalkMainActivityAiTalk activity) {
        this.activity = activity;
    }
}
