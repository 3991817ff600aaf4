package com.zhangke.websocket;

import java.util.Map;

/**
 * Stand-in for the WebSocketLib (com.zhangke.websocket, not on Maven Central): a small working
 * replacement on OkHttp's WebSocket with only the members this app calls. This is its settings.
 */
public class WebSocketSetting {
    private String connectUrl;
    private int connectTimeout = 10_000;
    private int connectionLostTimeout = 60;
    private int reconnectFrequency = 5;
    private Map<String, String> httpHeaders;
    private boolean processDataOnBackground;
    private boolean reconnectWithNetworkChanged;

    public String getConnectUrl() { return connectUrl; }
    public void setConnectUrl(String connectUrl) { this.connectUrl = connectUrl; }
    public int getConnectTimeout() { return connectTimeout; }
    public void setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; }
    public int getConnectionLostTimeout() { return connectionLostTimeout; }
    public void setConnectionLostTimeout(int seconds) { this.connectionLostTimeout = seconds; }
    public int getReconnectFrequency() { return reconnectFrequency; }
    public void setReconnectFrequency(int reconnectFrequency) { this.reconnectFrequency = reconnectFrequency; }
    public Map<String, String> getHttpHeaders() { return httpHeaders; }
    public void setHttpHeaders(Map<String, String> httpHeaders) { this.httpHeaders = httpHeaders; }
    public void setProcessDataOnBackground(boolean value) { this.processDataOnBackground = value; }
    public void setReconnectWithNetworkChanged(boolean value) { this.reconnectWithNetworkChanged = value; }
}
