package android.talk.ai.at.ui.favorites

import android.talk.ai.base.activity.BaseViewModel

/**
 * The favorites screen's own model. It holds nothing: each page loads and deletes through its
 * FavoriteViewMode.
 */
class FavoritesViewModel : BaseViewModel()
