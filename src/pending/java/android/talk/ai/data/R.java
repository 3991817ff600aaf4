package android.talk.ai.data;

public final class R {
    private R() {
    }
}
