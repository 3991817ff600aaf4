/*
 * Reads and deletes stored scene entries on the IO dispatcher and returns the results on the main
 * thread. loadDatabase publishes through scenesLiveData, which the activity observes, while
 * deleteDatabase reports through a callback.
 */
package android.talk.ai.chat.flowing.history

import android.content.Context
import android.talk.ai.base.activity.BaseViewModel
import android.talk.ai.data.database.scenes.AiTalkScenesDaoImpl
import android.talk.ai.data.database.scenes.AiTalkScenesEntry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowingScenesHistoryViewModel : BaseViewModel() {

    private val aiTalkScenesDaoImpl by lazy { AiTalkScenesDaoImpl() }
    val scenesLiveData = MutableLiveData<ArrayList<AiTalkScenesEntry>?>()
    private var fetchJob: Job? = null

    fun loadDatabase(context: Context, scenesCode: String) {
        // Cancelling the earlier load keeps a slower, older query from overwriting a newer result.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            val entries = aiTalkScenesDaoImpl.queryAllByScenesCode(context, scenesCode)
            // If the DAO returns a list that is not an ArrayList, data becomes null, which the
            // observer treats as empty.
            val data = entries as? ArrayList<AiTalkScenesEntry>
            withContext(Dispatchers.Main) {
                scenesLiveData.value = data
            }
        }
    }

    fun deleteDatabase(context: Context, leaningId: Long, scenesCode: String, caller: () -> Unit) {
        // Deletes are not tracked in fetchJob, so a new load does not cancel them; caller runs on
        // the main thread after the delete finishes.
        viewModelScope.launch(Dispatchers.IO) {
            aiTalkScenesDaoImpl.deleteBySceneLeaningId(context, leaningId, scenesCode)
            withContext(Dispatchers.Main) {
                caller()
            }
        }
    }
}
