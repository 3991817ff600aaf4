/*
 * Pairs a fragment with an integer type behind the AdapterCallbacks interface. The constructor
 * takes the fragment first and the type second.
 */
package android.talk.ai.aitalk.ui.guides;

import androidx.fragment.app.Fragment;

import adapter.AdapterCallbacks;

public final class GuideFragmentCallback implements AdapterCallbacks {
    public final int type;
    public final Fragment fragment;

    public GuideFragmentCallback(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
