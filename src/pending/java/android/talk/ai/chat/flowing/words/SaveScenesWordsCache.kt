package android.talk.ai.chat.flowing.words

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.scenes.response.AiTalkWords
import com.google.gson.Gson

suspend fun FlowingWordsViewModel.saveScenesWordsCache(scenesCode: String, words: ArrayList<AiTalkWords>){
    // |- 按场景，保存场景词汇列表
    val keyDatastoreSpeakingScenesWords = "word_${scenesCode}_DS_KEY_SCENES_WORDS"
    // One JSON entry per scene code, read back by loadScenesWordsCache.
    AiTalkRepository.useDataStore().putValue(keyDatastoreSpeakingScenesWords, Gson().toJson(words))
}
