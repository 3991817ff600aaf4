/*
 * Pairs one chat message's content with an integer message type.
 */
package android.talk.ai.at.ui.robot.define

import androidx.annotation.Keep

@Keep
data class ChatMessage(
    val content: ChatMessageContent,  // 消息内容
    val type: Int // 消息类型
)
