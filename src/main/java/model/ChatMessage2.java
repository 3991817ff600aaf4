package model;

import android.talk.ai.at.ui.robot.define.MessageType;
import android.talk.ai.at.ui.robot.define.ReplyStatus;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/** One row of the robot chat history: the user's words, a greeting, a topic, a suggestion or the robot's reply. */
@Keep
public class ChatMessage2 {
    private String requestId = "";
    private MessageType type = MessageType.USER_REQUEST;
    private ReplyStatus status = ReplyStatus.FINISH;
    private String text = "";
    private String asrId = "";
    private boolean success = true;
    private int replyType;
    private String translation;
    private String translateError;
    private boolean retryable;
    private ChatReply pendingReply;
    private final List<ChatReply> replies = new ArrayList<>();

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public MessageType getMessageType() {
        return type;
    }

    public void setMessageType(MessageType type) {
        this.type = type;
    }

    public ReplyStatus getStatus() {
        return status;
    }

    public void setStatus(ReplyStatus status) {
        this.status = status;
    }

    public ReplyStatus getReplyStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getAsrId() {
        return asrId;
    }

    public void setAsrId(String asrId) {
        this.asrId = asrId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslatedText(String translation) {
        this.translation = translation;
        this.translateError = null;
    }

    public String getTranslateError() {
        return translateError;
    }

    public void setTranslateError(String error) {
        this.translateError = error;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public ChatReply getPendingReply() {
        return pendingReply;
    }

    public void setPendingReply(ChatReply reply) {
        this.pendingReply = reply;
    }

    public List<ChatReply> getReplies() {
        return replies;
    }

    /** A reply row still waiting for or receiving its text. */
    public boolean isReplying() {
        return status == ReplyStatus.WAIT || status == ReplyStatus.REPLYING;
    }

    public boolean isEnd() {
        return status == ReplyStatus.FINISH || status == ReplyStatus.CANCEL;
    }

    /** Rows the robot says (everything but the user's words, topics and suggestions). */
    public boolean isFromRobot() {
        return type != MessageType.USER_REQUEST && type != MessageType.TOPIC && type != MessageType.SUGGEST;
    }

    public String getSummary() {
        return type + " " + status + " " + requestId + " " + (text.length() > 20 ? text.substring(0, 20) : text);
    }

    @Override
    public String toString() {
        return "ChatMessage2{" + getSummary() + "}";
    }
}
