package android.talk.ai.res


import android.talk.ai.at.loadGeniusGreeting
import android.talk.ai.at.loadGeniusGreetingCache
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The main screen's model: the welcome theme the floating chat button opens (cached first, then
 * fetched) and the app config fetched on start.
 */
class AiTalkMainViewModel : ThemeActivity() {
    fun loadGeniusGreeting() {
        viewModelScope.launch(Dispatchers.IO) {
            loadGeniusGreetingCache(WELCOME_THEME)
            loadGeniusGreeting(WELCOME_THEME)
        }
    }

    fun fetchConfigInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            android.talk.ai.at.fetchConfigInfo()
        }
    }

    companion object {
        const val WELCOME_THEME = "theme_language_start_welcome"
    }
}
