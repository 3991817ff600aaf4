/*
 * String tags for WebSocket default and response events, server responses and network changes,
 * compared by value.
 */
package android.talk.ai.data.manager;

public final class GeniusChangeWebSocketManagerKt {
    public static final String WebSocket_Default = "WebSocket_Default";
    public static final String WebSocket_Response = "WebSocket_Response";

    public static final String Server_Response = "Server_Response";
    public static final String Net_Change = "Net_Change";
}
