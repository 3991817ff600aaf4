package android.talk.ai.chat.flowing.words

import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.scenes.response.AiTalkWords
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.flow.first

suspend fun FlowingWordsViewModel.loadScenesWordsCache(scenesCode: String){
    // Must match the key format in saveScenesWordsCache, or the cache is never found.
    val keyDatastoreSpeakingScenesWords = "word_${scenesCode}_DS_KEY_SCENES_WORDS"
    // Reads one current value, not a continuing stream.
    val dsValue = AiTalkRepository.useDataStore().getValue(keyDatastoreSpeakingScenesWords,"").first()

    // a null result from Gson (e.g. empty cache) fails the non-null check and falls back to an empty list
    var dataset: ArrayList<AiTalkWords> = try {
        val typeOFT: Type = ScenesWordsTypeToken().type
        Gson().fromJson<ArrayList<AiTalkWords>>(dsValue,typeOFT)
    }catch (e: Exception){
        ArrayList<AiTalkWords>()
    }

    // A direct LiveData write, so this must run on the main thread.
    resultLiveData.value = dataset
}
