package android.talk.ai.chat.flowing.words

import android.talk.ai.data.network.beans.scenes.response.AiTalkWords
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the generic type at runtime, so Gson builds AiTalkWords elements.
 */
class ScenesWordsTypeToken : TypeToken<ArrayList<AiTalkWords>>()
