/*
 * Holds one constant, LOCAL_EXCEPTION, as -1000, behind a single shared instance.
 */
package android.talk.ai.data.network.service;

public final class GeniusErrorCode {

    public static final GeniusErrorCode INSTANCE = new GeniusErrorCode();
    public static final int LOCAL_EXCEPTION = -1000;

    private GeniusErrorCode() {
    }
}
