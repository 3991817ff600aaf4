/*
 * Keeps the full generic type ArrayList<AiTalkScenes> at runtime, so Gson can rebuild the cached
 * list.
 */
package android.talk.ai.at.ui.home

import android.talk.ai.data.network.beans.scenes.response.AiTalkScenes
import com.google.gson.reflect.TypeToken

class ScenesListTypeToken : TypeToken<ArrayList<AiTalkScenes>>()
