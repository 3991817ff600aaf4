package android.talk.ai.chat.flowing.words

import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.response.AiTalkWords
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun FlowingWordsViewModel.applyScenesWords(
    response: GeniusResponse<ArrayList<AiTalkWords>>,
    scenesCode: String
){
    // Only a non-empty list is shown and cached.
    if (response.data != null && response.data!!.size > 0){
        resultLiveData.value = response.data
        stepLiveData.value = if (response.data!!.isNotEmpty()) 0 else -1
        val words = response.data!!
        // The DataStore write runs in its own coroutine, so the UI update does not wait for it.
        viewModelScope.launch {
            saveScenesWordsCache(scenesCode,words)
        }
    }else{
        // Missing or empty data leaves any earlier cache for this scene untouched.
        resultLiveData.value = ArrayList()
        stepLiveData.value = 0
    }
}
