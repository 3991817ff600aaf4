/*
 * Empty view model subclass that the favorites history screen gets from ViewModelProvider.
 */
package android.talk.ai.chat.flowing.favorites;

import android.talk.ai.base.activity.BaseViewModel;

public final class FavoritesActivity extends BaseViewModel {
    public FavoritesActivity() {
    }
}
