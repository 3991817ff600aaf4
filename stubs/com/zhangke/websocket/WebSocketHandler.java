package com.zhangke.websocket;

import android.content.Context;

/** Stand-in (see WebSocketSetting): makes the one default WebSocketManager. */
public final class WebSocketHandler {
    private static WebSocketManager defaultManager;

    private WebSocketHandler() {}

    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager == null) defaultManager = new WebSocketManager(setting);
        return defaultManager;
    }

    public static WebSocketManager getDefault() {
        return defaultManager;
    }

    /** The library reconnects on network changes itself; here the manager's own retries cover that. */
    public static void registerNetworkChangedReceiver(Context context) {
    }
}
