/*
 * Watches the view model's remaining chat count and reacts at fixed values: a timed greeting popup
 * at 1, 5, 10 and 20, a level scoring request at 5, and a free usage post at 1. Each observe
 * method registers its own observer tied to the activity's lifecycle and returns this, so the
 * calls can be chained during setup. The level path builds a prompt from chat history, streams it
 * with a scoring theme, and turns the reply text into a stored level and a level dialog.
 */
package android.talk.ai.at.ui.chat.data

import android.content.Context
import android.talk.ai.at.DrawableIds
import android.talk.ai.at.StringRes
import android.talk.ai.at.ui.chat.TalkActivityAiTalk
import android.talk.ai.at.ui.chat.TalkActivityViewModel
import android.talk.ai.chat.chatting.funcs.FreeCountChecker as ChatController
import android.talk.ai.chat.chatting.funcs.postAddOneFreeUsage
import android.talk.ai.chat.chatting.funcs.show
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.beans.freecount.UserFreeCounterActionReq
import android.talk.ai.data.network.stream.StreamingTrack
import android.talk.ai.data.network.stream.active.request.StreamRequest
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import app.flowing.dialog.LevelDialogFragment as LevelDialogs
import items.ChatAdapter
import kotlinx.coroutines.launch

/**
 * callback may be null and is only forwarded to the history prompt builder.
 */
class TalkGreeting(val activity: TalkActivityAiTalk, val viewModel: TalkActivityViewModel, private val callback: ChatAdapter?) {
    /**
     * Passed as the limit to getLevelScoreMessage when the scoring prompt is built.
     */
    private val maxLevel = 4

    fun observeGreetingToast():TalkGreeting {
        viewModel.remainingChatCount.observe(activity){
            when(it){
                1,5,10,20->{
                    // 每个计数只提示一次
                    if (AiTalkRepository.useSharePrefs().getBoolean("SP_KEY_FINISH_GREETING_GUIDE2${it}")) return@observe
                    // The flag is written before the dialog is built, so a count never shows twice
                    // even if showing fails. The key ends with the count, e.g. a count of 5 gives
                    // the key ending "GUIDE25".
                    AiTalkRepository.useSharePrefs().putBoolean("SP_KEY_FINISH_GREETING_GUIDE2${it}",true)
                    // The else branches here and below cannot be reached, since the outer when
                    // only admits 1, 5, 10 and 20; they exist because when is used as an
                    // expression.
                    val image = when(it){
                        1->DrawableIds.icon_great_image_chat_1
                        5->DrawableIds.icon_great_image_chat_5
                        10->DrawableIds.icon_great_image_chat_10
                        20->DrawableIds.icon_great_image_chat_finish
                        else->DrawableIds.icon_great_image_chat_finish
                    }
                    val title = when(it){
                        1->StringRes.chat_great_title_1
                        5->StringRes.chat_great_title_5
                        10->StringRes.chat_great_title_10
                        20->StringRes.chat_great_title_finish
                        else->StringRes.chat_great_title_finish
                    }
                    val des = when(it){
                        1->StringRes.chat_great_subtitle_1
                        5->StringRes.chat_great_subtitle_5
                        10->StringRes.chat_great_subtitle_10
                        20->StringRes.chat_great_subtitle_finish
                        else->StringRes.chat_great_subtitle_finish
                    }
                    // Ids go in as image, title, subtitle; showGreetingDialog passes them to
                    // TalkGreetingDialog as title, subtitle, icon.
                    showGreetingDialog(activity,image,title,des)
                }
            }
        }
        return this
    }

    /**
     * 计数为5时请求用户等级
     */
    fun observeUserScoreLevel():TalkGreeting {
        // Unlike the greeting, no stored flag guards this, so each delivery of 5 starts a new
        // scoring request.
        viewModel.remainingChatCount.observe(activity){
            if (it==5){
                requestUserLevel()
            }
        }
        return this
    }

    /**
     * 计数为1时显示免费次数弹窗
     */
    fun observeUserFreeCount():TalkGreeting {
        // No stored flag here either, so each delivery of 1 posts another usage and calls show
        // again.
        viewModel.remainingChatCount.observe(activity){
            if (it==1){
                // the first turn starts the chat: one free chat spent, then the sheet if none are left
                ChatController(activity, 3).run { activity.lifecycleScope.launch { postAddOneFreeUsage(UserFreeCounterActionReq(chatCount = 1)); show() } }
            }
        }
        return this
    }

    /**
     * Checks run in the order "1", "2", "3" by substring, and the whole reply is stored rather
     * than the digit. For example, "23" has no "1" but has "2", so "23" is saved and the level 2
     * text is shown. A reply with none of these digits stores "1".
     */
    private fun saveUserLevel(it: String){
        if (it.contains("1")){
            AiTalkAppInfo.setAITalkUserGuideScoreLevel(it)
            LevelDialogs.showDialog(activity.supportFragmentManager, activity.getString(StringRes.chat_response_level_1))
        }else if (it.contains("2")){
            AiTalkAppInfo.setAITalkUserGuideScoreLevel(it)
            LevelDialogs.showDialog(activity.supportFragmentManager, activity.getString(StringRes.chat_response_level_2))
        }else if (it.contains("3")) {
            AiTalkAppInfo.setAITalkUserGuideScoreLevel(it)
            LevelDialogs.showDialog(activity.supportFragmentManager, activity.getString(StringRes.chat_response_level_3))
        }else {
            AiTalkAppInfo.setAITalkUserGuideScoreLevel("1")
            LevelDialogs.showDialog(activity.supportFragmentManager, activity.getString(StringRes.chat_response_level_1))
        }
    }

    private fun requestUserLevel(){
        // A null history result becomes an empty prompt.
        TalkHistory().getLevelScoreMessage(viewModel,callback,maxLevel) { string ->
            val prompt = string?:""
            val request = StreamRequest(
                prompt,
                themeCode = "theme_language_chat_score",
                userId = AiTalkAppInfo.getAITalkUserId()
            )
            // A new track is made for each request so that the identity check below can drop
            // callbacks that belong to other tracks.
            val streamingTrackData = StreamingTrack(5)
            viewModel.startStreamRequest(request, streamingTrackData) {
                if (streamingTrackData != it) return@startStreamRequest
                // Only the state 3 callback parses the text and saves the level. handleStreamError
                // is then called with the same track.
                if (it.httpState == 3) {
                    saveUserLevel(it.getText())
                    activity.handleStreamError(it)
                }
            }
        }
    }

    private fun showGreetingDialog(context: Context, icon:Int, title:Int, subtitle:Int){
        val popup = XPopup.Builder(context)
            .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
            .asCustom(TalkGreetingDialog(context,title,subtitle,icon))
            .show()
        // Closes itself after 3000 ms, so the user does not need to dismiss it.
        popup.delayDismiss(3000L)
    }
}
