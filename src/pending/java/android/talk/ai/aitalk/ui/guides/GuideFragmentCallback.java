package android.talk.ai.aitalk.ui.guides;

import androidx.fragment.app.w_2;

import adapter.AdapterCallbacks;

/**
 * Pairs a fragment with an index; the constructor takes the fragment first.
 */
public final class GuideFragmentCallback implements AdapterCallbacks {
    public final int index;
    public final w_2 fragment;

    public GuideFragmentCallback(w_2 fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }
}
