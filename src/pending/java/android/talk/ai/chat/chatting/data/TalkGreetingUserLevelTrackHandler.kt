/*
 * Acts only on updates for its own track, and only once that track's httpState is 3. The reply
 * text sets the stored guide score level, and the matching level string goes to t_2.S with the
 * fragment manager.
 */
package android.talk.ai.chat.chatting.data

import android.talk.ai.chat.R
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.network.stream.StreamingTrack
import com.google.common.reflect.t_2

internal class TalkGreetingUserLevelTrackHandler(private val track: StreamingTrack, private val helper: TalkGreeting) : (StreamingTrack) -> Unit {
    override fun invoke(streamingTrack: StreamingTrack) {
        // Updates for any other track are ignored.
        if (track != streamingTrack) {
            return
        }
        if (streamingTrack.httpState == 3) {
            val level = streamingTrack.text
            val activity = helper.activity
            when {
                // The digits are checked in the order 1, 2, 3. A reply of "12" therefore counts as
                // level 1, and the whole text, not only the digit, is stored.
                level.contains("1") -> {
                    AiTalkAppInfo.setAITalkUserGuideScoreLevel(level)
                    t_2.S(activity.supportFragmentManager, activity.getString(R.string.chat_response_level_1))
                }

                level.contains("2") -> {
                    AiTalkAppInfo.setAITalkUserGuideScoreLevel(level)
                    t_2.S(activity.supportFragmentManager, activity.getString(R.string.chat_response_level_2))
                }

                level.contains("3") -> {
                    AiTalkAppInfo.setAITalkUserGuideScoreLevel(level)
                    t_2.S(activity.supportFragmentManager, activity.getString(R.string.chat_response_level_3))
                }

                else -> {
                    // Text that contains none of the digits falls back to level 1 and stores "1".
                    AiTalkAppInfo.setAITalkUserGuideScoreLevel("1")
                    t_2.S(activity.supportFragmentManager, activity.getString(R.string.chat_response_level_1))
                }
            }
        }
    }
}
