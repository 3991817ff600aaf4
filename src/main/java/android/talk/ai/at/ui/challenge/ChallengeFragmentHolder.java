package android.talk.ai.at.ui.challenge;

/**
 * Holds one ChallengeFragment, fixed at construction because the field is final.
 */
public final class ChallengeFragmentHolder {

    public final ChallengeFragment fragment;

    /**
     * @param fragment the fragment this holder refers to
     */
    public ChallengeFragmentHolder(ChallengeFragment fragment) {
        this.fragment = fragment;
    }
}
