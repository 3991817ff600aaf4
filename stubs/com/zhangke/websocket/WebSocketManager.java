package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** Stand-in (see WebSocketSetting): one WebSocket connection over OkHttp, with its listeners. */
public class WebSocketManager {
    /** The state of the connection as callers check it. */
    public final class Connection {
        public boolean isConnected() { return connected; }
        public boolean isEnabled() { return !stopped; }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocketSetting setting;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final List<WebSocketEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final Connection connection = new Connection();
    private WebSocket socket;
    private volatile boolean connected;
    private volatile boolean stopped = true;
    private int connectCount;
    private int disconnectCount;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public Connection getConnection() { return connection; }

    public WebSocketManager addListener(SocketListener listener) { listeners.add(listener); return this; }
    public void removeListener(SocketListener listener) { listeners.remove(listener); }
    public void addListener(WebSocketEventListener listener) { eventListeners.add(listener); }
    /** addListener / removeListener under the names the robot chat calls; a null listener is ignored. */
    public void addCallback(SocketListener listener) { if (listener != null) listeners.add(listener); }
    public void removeCallback(SocketListener listener) { if (listener != null) listeners.remove(listener); }

    /** Whether the app is in front and the connection is watched; kept, nothing else acts on it. */
    public final class ConnectionMonitor {
        private volatile boolean active;
        public void setActive(boolean active) { this.active = active; }
        public boolean isActive() { return active; }
    }

    private final ConnectionMonitor connectionMonitor = new ConnectionMonitor();

    public ConnectionMonitor getConnectionMonitor() { return connectionMonitor; }

    public boolean isConnect() { return connected; }

    public synchronized WebSocketManager start() {
        stopped = false;
        if (socket != null) return this;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(setting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .pingInterval(setting.getConnectionLostTimeout(), TimeUnit.SECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(setting.getConnectUrl());
        Map<String, String> headers = setting.getHttpHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey() != null && h.getValue() != null) request.header(h.getKey(), h.getValue());
            }
        }
        socket = client.newWebSocket(request.build(), new WebSocketListener() {
            @Override public void onOpen(WebSocket webSocket, Response response) {
                synchronized (WebSocketManager.this) {
                    if (webSocket != socket) return;   // a socket already replaced by a reconnect
                }
                connected = true;
                int count = connectCount++;
                deliver(() -> {
                    for (SocketListener l : listeners) l.onConnected();
                    for (WebSocketEventListener l : eventListeners) l.onConnected(count);
                });
            }

            @Override public void onMessage(WebSocket webSocket, String text) {
                deliver(() -> {
                    for (SocketListener l : listeners) l.onMessage(text, null);
                });
            }

            @Override public void onMessage(WebSocket webSocket, ByteString bytes) {
                // a heap buffer, as the library hands over: listeners read it through array()
                ByteBuffer heap = ByteBuffer.wrap(bytes.toByteArray());
                deliver(() -> {
                    for (SocketListener l : listeners) l.onMessage(heap, null);
                });
            }

            @Override public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket, null);
            }

            @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(webSocket, t);
            }
        });
        return this;
    }

    private synchronized void closed(WebSocket webSocket, Throwable failure) {
        if (webSocket != socket) return;
        boolean wasConnected = connected;
        connected = false;
        socket = null;
        int count = disconnectCount++;
        deliver(() -> {
            if (failure != null && !wasConnected) {
                for (SocketListener l : listeners) l.onConnectFailed(failure);
            }
            for (SocketListener l : listeners) l.onDisconnect();
            for (WebSocketEventListener l : eventListeners) l.onDisconnect(count);
        });
    }

    /** Listeners hear the connection on the main thread, as the library delivers: at once there, else posted. */
    private void deliver(Runnable callbacks) {
        if (Looper.myLooper() == Looper.getMainLooper()) callbacks.run();
        else mainHandler.post(callbacks);
    }

    public synchronized void disConnect() {
        stopped = true;
        if (socket != null) {
            WebSocket s = socket;
            s.close(1000, "disconnect");
            closed(s, null);
        }
    }

    public WebSocketManager reconnect() {
        disConnect();
        return start();
    }

    public WebSocketManager reconnect(WebSocketSetting setting) {
        this.setting = setting;
        return reconnect();
    }

    public void send(String text) {
        WebSocket s = socket;
        if (s == null || !s.send(text)) sendError(text);
    }

    public void send(byte[] bytes) {
        WebSocket s = socket;
        if (s == null || !s.send(ByteString.of(bytes))) sendError(bytes);
    }

    public void send(ByteBuffer bytes) {
        WebSocket s = socket;
        if (s == null || !s.send(ByteString.of(bytes))) sendError(bytes);
    }

    private void sendError(Object data) {
        ErrorResponse error = new ErrorResponse(new IllegalStateException("not connected"), data);
        for (SocketListener l : listeners) l.onSendDataError(error);
    }
}
