/*
 * Persists the selected talker index under the key that showCurrentTalkerIndex reads.
 */
package android.talk.ai.at.ui.takers

import android.talk.ai.data.AiTalkRepository

suspend fun TalkersViewModel.saveCurrentTalkerIndex(index: Int) {
    AiTalkRepository.useDataStore().putValue("talkers_DS_KEY_HOME_CHAT_INDEX", index)
}
