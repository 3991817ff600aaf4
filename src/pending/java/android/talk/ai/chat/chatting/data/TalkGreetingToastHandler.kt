/*
 * Shows a greeting dialog once for each of the counts 1, 5, 10 and 20, and each count has its own
 * image, title and subtitle. A boolean flag in shared preferences, keyed by the count, records
 * that a dialog was shown. A later call with the same count therefore finds the flag set and
 * returns. Other counts, including null, do nothing.
 */
package android.talk.ai.chat.chatting.data

import android.talk.ai.chat.R
import android.talk.ai.data.AiTalkRepository

internal class TalkGreetingToastHandler(private val helper: TalkGreeting) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        when (count) {
            1 -> {
                // The key embeds the count, so count 1 gives SP_KEY_FINISH_GREETING_GUIDE1 and
                // each milestone keeps its own flag.
                val key = "SP_KEY_FINISH_GREETING_GUIDE${count}"
                // A flag that is already set means this milestone's dialog was shown before.
                if (AiTalkRepository.useSharePrefs().getBoolean(key)) {
                    return
                }
                // The flag is written before the dialog is requested, so a repeated call with this
                // count returns early.
                AiTalkRepository.useSharePrefs().putBoolean(key, true)
                TalkGreeting.showGreetingDialog(
                    helper.activity,
                    R.drawable.icon_great_image_chat_1,
                    R.string.chat_great_title_1,
                    R.string.chat_great_subtitle_1
                )
            }

            5 -> {
                val key = "SP_KEY_FINISH_GREETING_GUIDE${count}"
                if (AiTalkRepository.useSharePrefs().getBoolean(key)) {
                    return
                }
                AiTalkRepository.useSharePrefs().putBoolean(key, true)
                TalkGreeting.showGreetingDialog(
                    helper.activity,
                    R.drawable.icon_great_image_chat_5,
                    R.string.chat_great_title_5,
                    R.string.chat_great_subtitle_5
                )
            }

            10 -> {
                val key = "SP_KEY_FINISH_GREETING_GUIDE${count}"
                if (AiTalkRepository.useSharePrefs().getBoolean(key)) {
                    return
                }
                AiTalkRepository.useSharePrefs().putBoolean(key, true)
                TalkGreeting.showGreetingDialog(
                    helper.activity,
                    R.drawable.icon_great_image_chat_10,
                    R.string.chat_great_title_10,
                    R.string.chat_great_subtitle_10
                )
            }

            // The last milestone, 20, uses the finish image and strings instead of numbered ones.
            20 -> {
                val key = "SP_KEY_FINISH_GREETING_GUIDE${count}"
                if (AiTalkRepository.useSharePrefs().getBoolean(key)) {
                    return
                }
                AiTalkRepository.useSharePrefs().putBoolean(key, true)
                TalkGreeting.showGreetingDialog(
                    helper.activity,
                    R.drawable.icon_great_image_chat_finish,
                    R.string.chat_great_title_finish,
                    R.string.chat_great_subtitle_finish
                )
            }
        }
    }
}
