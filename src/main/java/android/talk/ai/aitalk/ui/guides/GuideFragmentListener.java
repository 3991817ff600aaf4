/*
 * Pairs a fragment with an integer type behind the InterestingActions interface. The constructor
 * takes the fragment first and the type second.
 */
package android.talk.ai.aitalk.ui.guides;

import androidx.fragment.app.Fragment;

import adapter.InterestingActions;

public final class GuideFragmentListener implements InterestingActions {
    public final int type;
    public final Fragment fragment;

    public GuideFragmentListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
