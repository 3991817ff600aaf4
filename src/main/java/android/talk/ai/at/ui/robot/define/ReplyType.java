package android.talk.ai.at.ui.robot.define;

/**
 * ChatMessageContent.messageType of a sensitive reply: the user's request (USER_SENSITIVE) or the
 * robot's answer (ROBOT_SENSITIVE) hit the content filter. 0 is a normal reply. The numbers are the
 * ones the stand-in backend sends (stubs/standin/RobotSocket); the real protocol's are unknown.
 */
public enum ReplyType {
    USER_SENSITIVE(1),
    ROBOT_SENSITIVE(2);

    private final int value;

    ReplyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
