/*
 * Splits a block of chat text into sentences and tracks which one is selected, for a
 * phrase-practice screen. setChatPhrases fills phraseList through splitPhrases and selects the
 * first item, or -1 when nothing is found, and moveToPrevious and moveToNext then walk that index.
 * Phrase translations are read and written through AiTalkDataImpl, and scores are kept in memory,
 * one for each progress value.
 */
package android.talk.ai.at.ui.chat.phrase

import android.content.Context
import android.talk.ai.at.ui.base.TalkStreamViewModel
import android.talk.ai.data.database.entrys.AiPhraseTranslateEntry
import android.talk.ai.data.database.entrys.AiTalkDataImpl
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChattingPhraseViewModel : TalkStreamViewModel() {

    private val tag2: String = ChattingPhraseViewModel::class.java.simpleName
    private val dataSource = AiTalkDataImpl()
    private val selectedIndex = MutableLiveData(-1)
    private val phraseList = MutableLiveData<ArrayList<String>>()
    private val scores = ArrayList<AiTalkScenesEntryInfo>()
    private var position = 0
    /** How many sentences the screen shows; set once the list is in. */
    var totalCount = 0
    private val splitRegex = "[；。！？…;.!?\\n]+"
    private val wordPattern = Pattern.compile("[a-z]{2,}")

    fun setPosition(l: Int) {
        this.position = l
    }

    fun getPosition(): Int {
        return this.position
    }

    fun getPhraseList(): MutableLiveData<ArrayList<String>> {
        return phraseList
    }

    fun getSelectedIndex(): MutableLiveData<Int> {
        return selectedIndex
    }

    /**
     * Called when the screen moves to another sentence. Nothing here belongs to one sentence only
     * (scores are kept per position), so there is nothing to clear.
     */
    fun resetState() {
    }

    fun setChatPhrases(chatPhraseInfo: String) {
        val items = splitPhrases(chatPhraseInfo)
        phraseList.value = items
        selectedIndex.value = if (items.isEmpty()) -1 else 0
    }

    fun saveTranslatedPhrase(context: Context, speechText: String, translatedText: String) {
        // The insert runs on the IO dispatcher, so the caller does not wait for the write to
        // finish.
        viewModelScope.launch(Dispatchers.IO) {
            dataSource.insertAiPhraseTranslate(
                context,
                AiPhraseTranslateEntry(0, speechText, translatedText, "en-US", "zh-CN")
            )
        }
    }

    /**
     * Keeps only the first delimiter of a run, so "?!" gives "?", while a newline gives nothing.
     */
    fun firstCharOrEmpty(s: String) =
        if (s[0] != '\n') s[0].toString() else ""

    // 过滤掉前后非字母数字字符
    fun trimNonAlphanumeric(s: String): String {
        var start = 0
        var end = s.length
        while (start < end && !s[start].isLetterOrDigit()) {
            start++
        }
        while (end > start && !s[end - 1].isLetterOrDigit()) {
            end--
        }
        return s.substring(start, end)
    }

    suspend fun queryPhraseTranslate(context: Context, contentEn: String): AiPhraseTranslateEntry? {
        val list = dataSource.queryAiPhraseTranslate(context, contentEn)
        // When several rows match, only the first one is returned.
        return if (list.isEmpty()) null else list[0]
    }

    fun splitPhrases(text: String): ArrayList<String> {
        val pattern = Pattern.compile(splitRegex)
        val matcher = pattern.matcher(text)
        val items = pattern.split(text)
        val phrases = ArrayList<String>()
        if (items.isNotEmpty()) {
            for (i in items.indices) {
                // The i-th text piece is paired with the i-th delimiter run. Text left after the
                // last delimiter has no match, so it is dropped: "Hi there. Bye" gives only "Hi
                // there.".
                if (matcher.find()) {
                    val phrase = items[i].trim()
                    // Pieces without a run of two lowercase letters are skipped, such as "I", "OK"
                    // or "42". The empty piece before a leading delimiter is skipped the same way.
                    if (containsWord(phrase)) {
                        phrases.add(trimNonAlphanumeric(phrase) + firstCharOrEmpty(matcher.group()))
                    }
                }
            }
        }
        return phrases
    }

    fun addScore(sceneId: Int, progress: Int, score: Int) {
        // Removing first keeps a single score per progress value, so a retry replaces the earlier
        // score.
        scores.removeIf { it.progress == progress }
        scores.add(AiTalkScenesEntryInfo(2, sceneId, progress, score))
    }

    fun containsWord(text: String): Boolean {
        return wordPattern.matcher(text).find()
    }

    fun moveToPrevious(updateSelectedIndex: Boolean): Boolean {
        val index = selectedIndex.value ?: return false
        val total = phraseList.value?.size ?: 0
        val next = index - 1
        // At index 0, or when the list is empty, this returns false and the index stays as it is.
        if (next !in 0 until total) return false
        if (updateSelectedIndex) {
            selectedIndex.value = next
        }
        return true
    }

    fun moveToNext(updateSelectedIndex: Boolean): Boolean {
        val index = selectedIndex.value ?: return false
        val total = phraseList.value?.size ?: 0
        val next = index + 1
        if (next !in 0 until total) return false
        // When false is passed, the method only reports whether the next sentence exists.
        if (updateSelectedIndex) {
            selectedIndex.value = next
        }
        return true
    }
}
