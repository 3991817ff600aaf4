/*
 * Serializes the given talker list to JSON and stores it under the key that loadAllTalkersCache
 * reads back.
 */
package android.talk.ai.at.ui.takers

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.scenes.response.AiTalkers

import com.google.gson.Gson

import java.util.ArrayList

suspend fun TalkersViewModel.saveAllTalkersCache(data: ArrayList<AiTalkers>) {
    val json = Gson().toJson(data)

    AiTalkRepository.useDataStore().putValue("talkers_DS_KEY_HOME_CHAT", json)
}
