package android.talk.ai.at.ui.robot.define

import android.talk.ai.data.network.response.ServerListInfo
import androidx.annotation.Keep

/**
 * Chat message content
 */
@Keep
data class ChatMessageContent(
    val requestId: String?,
    val message: String,                 // content message
    var audioDuration: Long = 0,          // audio duration, default 0
    var messageType: Int,                // message type
    var domainInfoList: List<ServerListInfo>,
)
