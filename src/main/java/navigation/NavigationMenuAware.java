package navigation;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Declares no members of its own; implementers only need OnItemSelectedListener's contract.
 */
public interface NavigationMenuAware extends NavigationBarView.OnItemSelectedListener {

}
