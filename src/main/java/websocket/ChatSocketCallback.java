package websocket;

import com.zhangke.websocket.SimpleListener;

import java.nio.ByteBuffer;

/**
 * What the robot chat hears from its socket: connected, disconnected, a binary frame, a failed
 * connect. The frame arrives without the library's parsed-data type.
 */
public class ChatSocketCallback extends SimpleListener {

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    public void onMessage(ByteBuffer bytes, Object o) {
    }
}
