/*
 * Restores the saved talker index into currentIndex.
 */
package android.talk.ai.at.ui.takers

import android.talk.ai.data.AiTalkRepository

import kotlinx.coroutines.flow.first

suspend fun TalkersViewModel.showCurrentTalkerIndex() {
    val index = AiTalkRepository.useDataStore().getValue("talkers_DS_KEY_HOME_CHAT_INDEX", 0).first()

    val size = (talkersData.value as? List<*>)?.size ?: 0
    // A saved index of 5 with 3 talkers becomes 0. When the list is empty or is not a List, the
    // saved index is used unchanged.
    currentIndex.value = if (size > 0 && index >= size) 0 else index
}
