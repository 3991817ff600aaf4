package model;

import android.talk.ai.at.ui.robot.define.PlayStatus;

import androidx.annotation.Keep;

/** One reply piece of the robot chat: its text, and the audio file the avatar speaks it from. */
@Keep
public class ChatReply {
    public String requestId;
    public String sessionId;
    public String message;
    public long audioDuration;
    public int messageType;
    public String audioPath;
    public PlayStatus playStatus = PlayStatus.NONE;

    public String getRequestId() {
        return requestId;
    }

    /** The reply's messageType (0 normal, or a ReplyType value). */
    public int getType() {
        return messageType;
    }

    public String getContent() {
        return message;
    }

    @Override
    public String toString() {
        return "ChatReply{requestId=" + requestId + ", message=" + message + ", audioPath=" + audioPath
                + ", playStatus=" + playStatus + "}";
    }
}
