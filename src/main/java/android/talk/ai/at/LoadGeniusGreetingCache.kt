/*
 * Restores themeResponse from the theme JSON that loadGeniusGreeting saved for the same theme
 * code, taking the first value the store emits.
 */
package android.talk.ai.at

import android.talk.ai.res.AiTalkMainViewModel
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.network.beans.scenes.response.AiTalkThemeResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

suspend fun AiTalkMainViewModel.loadGeniusGreetingCache(themeCode: String) {
    val themeDsKey = "theme_code_" + themeCode + "_DS_KEY_GENIUS_CONFIG"
    val cacheReply = AiTalkRepository.useDataStore().getValue(themeDsKey, "").first()
    // With nothing cached the default "" is parsed, Gson returns null, and themeResponse is kept.
    val themeGreetingFromDs = Gson().fromJson(cacheReply, AiTalkThemeResponse::class.java)
    themeGreetingFromDs?.let {
        themeResponse = it
    }
}
