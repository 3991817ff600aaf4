package navigation;

import com.google.android.material.navigation.e_2;

/**
 * Declares no members of its own; implementers only need e_2's contract.
 */
public interface NavigationMenuAware extends e_2 {

}
