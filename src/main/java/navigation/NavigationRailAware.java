package navigation;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Declares no members of its own; implementers only need OnItemReselectedListener's contract.
 */
public interface NavigationRailAware extends NavigationBarView.OnItemReselectedListener {

}
