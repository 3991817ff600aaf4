package com.zhangke.websocket;

/** Stand-in (see WebSocketSetting): connection events with the count of connects and disconnects so far. */
public interface WebSocketEventListener {
    void onDisconnect(int count);

    void onConnected(int count);
}
