/*
 * Loads and deletes favorite entries on the IO dispatcher through a lazily created DAO, then
 * switches to the main thread for results. Loaded lists are published through favorites, while a
 * delete reports back only through its callback.
 */
package android.talk.ai.at.ui.favorites.fragment

import android.content.Context
import android.talk.ai.base.activity.BaseViewModel
import android.talk.ai.data.database.favorite.AiTalkFavoriteDaoImpl
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteViewMode : BaseViewModel() {
    /**
     * Shared by both operations. Each call cancels whichever job is still running, so a delete
     * started during a load can keep that load from posting its list.
     */
    var job: Job? = null
    private val TAG = "FavoriteViewMode"
    private val aiTalkFavoriteDaoImpl: AiTalkFavoriteDaoImpl by lazy {
        AiTalkFavoriteDaoImpl()
    }
    val favorites = MutableLiveData<ArrayList<AiTalkFavoriteEntry>?>()
    fun deleteDatabase(
        context: Context,
        scenesCode: String,
        textOrigin: String,
        caller: () -> Unit
    ) {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // A row is keyed by its scenesCode and textOrigin.
            aiTalkFavoriteDaoImpl.deleteByScenesCode(context, scenesCode, textOrigin)
            withContext(Dispatchers.Main) {
                caller()
            }
        }
    }

    fun loadDatabase(context: Context, sceneType: Int) {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            val result: ArrayList<AiTalkFavoriteEntry>? =
                aiTalkFavoriteDaoImpl.queryAll(context, sceneType) as? ArrayList<AiTalkFavoriteEntry>
            withContext(Dispatchers.Main) {
                favorites.value = result
            }
        }
    }
}
