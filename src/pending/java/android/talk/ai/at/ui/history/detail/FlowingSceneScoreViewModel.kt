/*
 * Queries scene detail entries for one learning id and scene code off the main thread, then
 * publishes them through scenesData.
 */
package android.talk.ai.at.ui.history.detail

import android.content.Context
import android.talk.ai.data.database.scenes.AiTalkScenesDaoImpl
import android.talk.ai.data.database.scenes.AiTalkScenesEntry
import android.talk.ai.widget.base.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowingSceneScoreViewModel : BaseViewModel() {

    private val tag = "FlowingResultViewModel"

    private var job: Job? = null

    private val aiTalkScenesDao by lazy { AiTalkScenesDaoImpl() }

    val scenesData = MutableLiveData<ArrayList<AiTalkScenesEntry>?>()

    fun loadDatabase(context: Context, leaningId: Long, scenesCode: String) {
        // Cancelling the previous job stops an older, slower query from overwriting a newer call's
        // result.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // The safe cast yields null when the result is not an ArrayList, so observers may
            // receive null.
            val allScenes = aiTalkScenesDao.queryAllDetail(context, leaningId, scenesCode) as? ArrayList<AiTalkScenesEntry>
            // Setting LiveData.value requires the main thread, hence the switch back from IO.
            withContext(Dispatchers.Main) {
                scenesData.value = allScenes
            }
        }
    }

}
