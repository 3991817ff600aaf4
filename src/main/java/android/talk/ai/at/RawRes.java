package android.talk.ai.at;

/**
 * Raw resources the robot tab names through this holder; each is the generated R's value.
 */
public final class RawRes {
    private RawRes() {
    }

    public static int video = R.raw.video;
}
