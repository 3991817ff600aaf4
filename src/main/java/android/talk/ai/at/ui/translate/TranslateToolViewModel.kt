/*
 * Keeps a translation chat's messages in LiveData and mirrors them to storage through
 * AiTalkDataImpl, with each database call run on the IO dispatcher in viewModelScope. Loading maps
 * stored entries to messages and posts them. Inserting only writes to storage and leaves the
 * LiveData list unchanged. Clearing empties the list at once, then deletes the stored entries.
 */
package android.talk.ai.at.ui.translate

import android.content.Context
import android.talk.ai.data.database.entrys.AiTalkDataImpl
import android.talk.ai.data.database.entrys.AiTranslateEntry
import android.talk.ai.base.activity.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TranslateToolViewModel : BaseViewModel() {

    private val dataImpl = AiTalkDataImpl()

    val messages = MutableLiveData<List<LanguageChatEntity>>()
    
    // 清空对话
    fun clearTranslateChatMessages(context: Context, userId: String?) {
        // Set with value rather than postValue, so this must run on the main thread, and observers
        // see an empty list before the stored entries are deleted.
        messages.value = emptyList()
        viewModelScope.launch(Dispatchers.IO) {
            dataImpl.clearAiTranslateChatEntities(context, userId)
        }
    }
    
    // 插入一条消息会话
    fun insertNewTranslateChatMessage(context: Context, userId: String?, entity: LanguageChatEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The entity's own language subtags are not copied; every stored entry gets "en-US"
            // and "zh-CN".
            dataImpl.insertAiTranslateEntry(
                context,
                AiTranslateEntry(
                    userId = userId,
                    position = entity.position,
                    translatedText = entity.translatedText,
                    speechText = entity.speechText,
                    speechLangRegionSubtags = "en-US",
                    translateLandRegionSubtags = "zh-CN"
                )
            )
        }
    }
    
    // 加载对话
    fun loadTranslateChatMessages(context: Context, userId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every loaded message is given TRANSLATED status.
            val initialMessages = dataImpl.getAiTranslateChatEntities(
                context = context,
                userId = userId
            ).map { entry ->
                LanguageChatEntity(
                    position = entry.position,
                    translatedText = entry.translatedText,
                    speechText = entry.speechText,
                    status = TranslateChatMessageStatus.TRANSLATED,
                    speechLangRegionSubtags = entry.speechLangRegionSubtags,
                    translateLandRegionSubtags = entry.translateLandRegionSubtags
                )
            }
            // The coroutine runs off the main thread, so the list is delivered with postValue.
            messages.postValue(initialMessages)
        }
    }
}
