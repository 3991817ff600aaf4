/*
 * Captures the generic type ArrayList<AiTalkPhrase> so Gson can deserialize whole phrase lists.
 */
package android.talk.ai.chat.flowing.phrase

import android.talk.ai.data.network.beans.scenes.response.AiTalkPhrase
import com.google.gson.reflect.TypeToken

class AiTalkPhraseListType : TypeToken<ArrayList<AiTalkPhrase>>()
