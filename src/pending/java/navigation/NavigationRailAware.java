package navigation;

import com.google.android.material.navigation.f_2;

/**
 * Declares no members of its own; implementers only need f_2's contract.
 */
public interface NavigationRailAware extends f_2 {

}
