/*
 * Restores the talker list from the JSON string cached under the home-chat key, and uses an empty
 * list if parsing it with talkerListType throws.
 */
package android.talk.ai.at.ui.takers

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.scenes.response.AiTalkers

import com.google.gson.Gson

import kotlinx.coroutines.flow.first

import java.util.ArrayList

suspend fun TalkersViewModel.loadAllTalkersCache() {
    // Only the first emitted value is read, so later cache writes are not observed.
    val cache = AiTalkRepository.useDataStore().getValue("talkers_DS_KEY_HOME_CHAT", "").first()
    val array: ArrayList<AiTalkers> = try {
        Gson().fromJson(cache, talkerListType)
    } catch (e: Exception) {
        ArrayList()
    }

    setTalkerList(array)

}
