/*
 * Wraps one TalkersFragment in a final field set at construction.
 */
package android.talk.ai.at.ui.takers;

public final class TalkersFragmentHolder {

    public final TalkersFragment fragment;

    public TalkersFragmentHolder(TalkersFragment talkersFragment) {
        this.fragment = talkersFragment;
    }


}
