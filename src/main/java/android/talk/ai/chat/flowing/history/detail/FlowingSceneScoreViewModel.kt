/*
 * Loads the detail rows for one leaningId and scene code on the IO dispatcher and publishes them
 * through entries for observers.
 */
package android.talk.ai.chat.flowing.history.detail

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

class FlowingSceneScoreViewModel : BaseViewModel(){
    private val aiTalkScenesDaoImpl by lazy { AiTalkScenesDaoImpl() }
    private var job: Job? = null

    val entries = MutableLiveData<ArrayList<AiTalkScenesEntry>?>()

    fun loadDatabase(context: Context, leaningId: Long, scenesCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the DAO result is not an ArrayList, the safe cast yields null, so observers
            // receive null rather than a list.
            val data = aiTalkScenesDaoImpl.queryAllDetail(context, leaningId, scenesCode) as? ArrayList<AiTalkScenesEntry>
            // LiveData.value may only be set on the main thread, hence the switch back from IO.
            withContext(Dispatchers.Main) {
                entries.value = data
            }
        }
    }
}
