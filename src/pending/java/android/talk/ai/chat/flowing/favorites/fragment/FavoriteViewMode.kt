/*
 * Runs favorite queries and deletions on the IO dispatcher and switches back to the main thread
 * for their results. loadDatabase publishes the queried list through the favorites LiveData, while
 * deleteDatabase invokes its caller callback after the matching rows are removed.
 */
package android.talk.ai.chat.flowing.favorites.fragment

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
     * Each launch overwrites this, so it holds only the most recently started job.
     */
    var job: Job? = null

    val aiTalkFavoriteDaoImpl by lazy {
        AiTalkFavoriteDaoImpl()
    }

    val favorites = MutableLiveData<ArrayList<AiTalkFavoriteEntry>?>()

    fun loadDatabase(context: Context, sceneType: Int) {
        job = viewModelScope.launch(Dispatchers.IO) {
            // The safe cast turns a result that is not an ArrayList into null, and that null is
            // still published.
            val result = aiTalkFavoriteDaoImpl.queryAll(context, sceneType) as? ArrayList<AiTalkFavoriteEntry>
            withContext(Dispatchers.Main) {
                favorites.value = result
            }
        }
    }

    fun deleteDatabase(
        context: Context,
        scenesCode: String,
        textOrigin: String,
        caller: () -> Unit
    ) {
        job = viewModelScope.launch(Dispatchers.IO) {
            aiTalkFavoriteDaoImpl.deleteByScenesCode(context, scenesCode, textOrigin)
            withContext(Dispatchers.Main) {
                caller()
            }
        }
    }
}
