/*
 * Runs the history screen's database work on Dispatchers.IO inside viewModelScope and hands
 * results back on the main thread. Loads are kept in the shared job, so a newer load or any delete
 * cancels an older load. Load results go to scenesLiveData, while deletes report back through a
 * caller lambda.
 */
package android.talk.ai.at.ui.history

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
    private val tag = "FlowingHistoryViewModel"
    private var job: Job? = null
    /**
     * The DAO is created on the first load or delete.
     */
    private val dao: AiTalkScenesDaoImpl by lazy { AiTalkScenesDaoImpl() }
    /**
     * Nullable: it receives null when the query result is not an ArrayList.
     */
    val scenesLiveData = MutableLiveData<java.util.ArrayList<AiTalkScenesEntry>?>()

    fun deleteScenes(
        context: Context,
        leaningId: Long,
        scenesCode: String,
        caller: () -> Unit
    ) {
        // A delete cancels any load in flight. Deletes are not kept in the shared job, so one
        // delete never cancels another and each caller is invoked.
        job?.cancel()
        // Running in viewModelScope, the delete is cancelled if the ViewModel is cleared, and
        // caller is then not invoked.
        viewModelScope.launch(Dispatchers.IO) {
            dao.deleteBySceneLeaningId(
                context,
                leaningId,
                scenesCode
            )
            withContext(Dispatchers.Main) {
                caller.invoke()
            }
        }
    }

    fun loadScenes(context: Context, scenesCode: String) {
        job?.cancel()
        // The job is stored so a later call can cancel it. The query itself may still run to
        // completion, but withContext checks for cancellation on entry, so a cancelled load posts
        // nothing.
        job = viewModelScope.launch(Dispatchers.IO) {
            val scenesList = dao.queryAllByScenesCode(
                context,
                scenesCode
            )

            withContext(Dispatchers.Main) {
                // If the DAO returns a list that is not an ArrayList, the cast gives null and the
                // screen shows its empty state.
                scenesLiveData.value = scenesList as? java.util.ArrayList<AiTalkScenesEntry>
            }
        }
    }
}
