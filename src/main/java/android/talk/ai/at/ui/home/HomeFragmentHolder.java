/*
 * Holds a single final reference to a HomeFragment, set at construction.
 */
package android.talk.ai.at.ui.home;

public final class HomeFragmentHolder {
    public final HomeFragment fragment;

    public HomeFragmentHolder(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
