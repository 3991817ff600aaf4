/*
 * Picks a raw video for the title avatar's player view: talkFrom comes from the view model's
 * talkInfo, while the theme code and tutor gender come from the received info.
 */
package android.talk.ai.chat.chatting.views

import android.talk.ai.chat.R
import android.talk.ai.data.network.beans.scenes.response.AiTalkFromInfo
import android.text.TextUtils
import android.util.Log

class TalkTitleAvatarInfoHandler(private val avatar: TalkTitleAvatar) : (AiTalkFromInfo) -> Unit {
    override fun invoke(it: AiTalkFromInfo) {
        // A null talkFrom, or any value other than 0 to 4, matches no branch below, so no video is
        // prepared at all.
        val talkFrom = avatar.viewModel.talkInfo?.getTalkFrom()
        val isAvatarScene: Boolean =
            if (talkFrom == 0) {
                true
            } else if (talkFrom == 1) {
                true
            } else {
                false
            }
        val isGuideScene: Boolean =
            if (isAvatarScene) {
                true
            } else if (talkFrom == 2) {
                true
            } else {
                false
            }
        // The three chained flags reduce to one test: isAvatarChatValid is true exactly when
        // talkFrom is 0, 1, 2 or 4.
        val isAvatarChatValid: Boolean =
            if (isGuideScene) {
                true
            } else if (talkFrom == 4) {
                true
            } else {
                false
            }
        if (isAvatarChatValid) {
            // Look up the video for the scene's theme code
            val themeCode = it.getTalkInfo()?.getThemeCode()
            Log.d("TAG", "getVideoRawId() called with: themeCode = $themeCode")
            // rawId stays null when the theme code is null, empty or not a key of videoRawIds, and
            // the people guide video is then used instead.
            var rawId: Int? = null
            if (!TextUtils.isEmpty(themeCode)) {
                if (avatar.videoRawIds.containsKey(themeCode)) {
                    rawId = avatar.videoRawIds[themeCode]
                }
            }
            val binding = avatar.bindingRoot.teachAvatar
            avatar.prepareRawVideo(
                binding.playerView,
                rawId ?: R.raw.talker_video_people_guide,
            )
        } else {
            if (talkFrom == 3) {
                // Only tutor gender 1 gets the people guide video; any other value, null included,
                // gets the other character video.
                if (it.getTalkInfo()?.getTutorGender() == 1) {
                    val binding = avatar.bindingRoot.teachAvatar
                    avatar.prepareRawVideo(binding.playerView, R.raw.talker_video_people_guide)
                } else {
                    val binding = avatar.bindingRoot.teachAvatar
                    avatar.prepareRawVideo(binding.playerView, R.raw.theme_language_chat_character_mascitrabytaxt)
                }
            }
        }
    }
}
