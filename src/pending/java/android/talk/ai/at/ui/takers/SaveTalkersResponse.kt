/*
 * When the response carries data, updates the talker list at once and writes that list to the
 * cache in a coroutine on viewModelScope. Otherwise nothing changes.
 */
package android.talk.ai.at.ui.takers

import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.scenes.response.AiTalkers

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun TalkersViewModel.saveTalkersResponse(it: GeniusResponse<ArrayList<AiTalkers>>) {
    it.data?.let { data ->
        setTalkerList(data)
        viewModelScope.launch {
            saveAllTalkersCache(data)
        }
    }
}
