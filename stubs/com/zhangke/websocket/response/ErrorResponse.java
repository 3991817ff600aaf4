package com.zhangke.websocket.response;

/** Stand-in (see WebSocketSetting): a message that could not be sent. */
public class ErrorResponse {
    private final Throwable cause;
    private final Object requestData;

    public ErrorResponse(Throwable cause, Object requestData) {
        this.cause = cause;
        this.requestData = requestData;
    }

    public Throwable getCause() { return cause; }
    public Object getRequestData() { return requestData; }
}
