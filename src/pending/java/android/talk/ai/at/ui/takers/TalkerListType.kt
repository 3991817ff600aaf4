/*
 * Holds the reflected ArrayList<AiTalkers> type so that Gson can rebuild the generic list from
 * cached JSON.
 */
package android.talk.ai.at.ui.takers

import android.talk.ai.data.network.beans.scenes.response.AiTalkers

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList

internal val talkerListType: Type = object : TypeToken<ArrayList<AiTalkers>>() {}.type
