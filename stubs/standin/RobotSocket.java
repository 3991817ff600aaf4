package standin;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The robot video-chat WebSocket of the stand-in backend (see BackendServer): a minimal RFC 6455
 * server at /ws/connect?userId=... It reads the client's masked frames, each a JSON request
 * {messageType, message, requestId, translate, voiceSwitch, voiceName}, and answers with binary
 * frames laid out as RobotChatView reads them: 2 header bytes (00 FF = JSON ChatMessage, 01 FF =
 * MP3 audio), the 36-character session id (here the request id), then the payload.
 * A reply is CONTENT_BEGIN, TEXT_CONTENT {content: {requestId, message, audioDuration,
 * messageType, domainInfoList}}, a short silent MP3, CONTENT_END.
 */
final class RobotSocket {
    // The app's ChatRequestMessageType / ChatResponseMessageType / ReplyType enums are missing from
    // the tree, so these numbers are this stand-in's choice. Requests: TEXT 1, INTERRUPT 2,
    // NEW_GREETING 3, ROBOT 4, TOPIC 5, STATIC_TEXT 6, END_SESSION 7. Responses: CONTENT_BEGIN 1,
    // TEXT_CONTENT 2, CONTENT_END 3, GPT_ERROR 4, SYNTHESIS_ERROR 5, RISK_ERROR 6, SIGN_IN_ERROR 7,
    // WEBSOCKET_RECONNECT 8, BREAK 9. Reply messageType: 0 normal, 1 USER_SENSITIVE, 2 ROBOT_SENSITIVE.
    static final int TEXT = 1, INTERRUPT = 2, NEW_GREETING = 3, ROBOT = 4, TOPIC = 5, STATIC_TEXT = 6, END_SESSION = 7;
    static final int CONTENT_BEGIN = 1, TEXT_CONTENT = 2, CONTENT_END = 3, GPT_ERROR = 4, SIGN_IN_ERROR = 7;
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    /** 20 silent MPEG-1 Layer III frames (32 kbit/s, 44.1 kHz, mono, 104 bytes each): about 522 ms. */
    private static final int SILENT_FRAMES = 20, SILENCE_MS = SILENT_FRAMES * 1152 * 1000 / 44100;

    private final BackendServer backend;
    private final ServerSocket server;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    RobotSocket(BackendServer backend, int port) throws IOException {
        this.backend = backend;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(this::acceptLoop);
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        quietly(server);
        open.forEach(RobotSocket::quietly);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                open.add(s);
                daemon(() -> serve(s));
            } catch (IOException e) {
                return; // closed by close()
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            String userId = handshake(in, out);
            String robot = null; // robot code chosen with a ROBOT request; null = the first robot
            while (userId != null) {
                int b0 = in.read(), b1 = in.read();
                if (b1 < 0) return;
                long len = b1 & 0x7F;
                len = len == 126 ? in.readUnsignedShort() : len == 127 ? in.readLong() : len;
                if (len > 1 << 20) return;
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i & 3];
                switch (b0 & 0x0F) {
                    case 8 -> { // close: echo it and end
                        frame(out, 8, payload);
                        return;
                    }
                    case 9 -> frame(out, 0xA, payload); // ping -> pong
                    case 1, 2 -> robot = answer(out, userId, robot, new String(payload, StandardCharsets.UTF_8));
                    default -> { } // pongs and continuations are ignored
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            open.remove(s);
        }
    }

    /** Reads the HTTP upgrade request and answers 101; returns the userId, or null after a refusal. */
    private String handshake(DataInputStream in, OutputStream out) throws IOException {
        String request = line(in);
        Map<String, String> headers = new HashMap<>();
        for (String l = line(in); !l.isEmpty(); l = line(in)) {
            int colon = l.indexOf(':');
            if (colon > 0) {
                headers.put(l.substring(0, colon).trim().toLowerCase(Locale.ROOT), l.substring(colon + 1).trim());
            }
        }
        String[] parts = request.split(" ");
        URI uri = URI.create(parts.length > 1 ? parts[1] : "/");
        String key = headers.get("sec-websocket-key");
        if (!parts[0].equals("GET") || !"/ws/connect".equals(uri.getPath()) || key == null) {
            out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            return null;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        String userId = "";
        for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            if (pair.startsWith("userId=")) userId = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
        }
        return userId;
    }

    /** Answers one client request; returns the robot code in use afterwards. */
    private String answer(OutputStream out, String userId, String robot, String text) throws IOException {
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            send(out, UUID.randomUUID().toString(), GPT_ERROR, "", "message is not a JSON object");
            return robot;
        }
        String requestId = m.has("requestId") ? m.get("requestId").getAsString() : UUID.randomUUID().toString();
        String message = m.has("message") ? m.get("message").getAsString() : "";
        int type = m.has("messageType") ? m.get("messageType").getAsInt() : 0;
        String session = requestId.length() == 36 ? requestId : UUID.randomUUID().toString();
        if (!backend.knowsUser(userId)) {
            send(out, session, SIGN_IN_ERROR, requestId, "unknown user " + userId);
            return robot;
        }
        if (type == ROBOT) robot = message;
        String reply = switch (type) {
            case TEXT -> Replies.tutor(message, null);
            case NEW_GREETING, ROBOT -> {
                JsonObject r = backend.robot(robot);
                yield "Hi, I'm " + r.get("name").getAsString() + ". " + r.get("describe").getAsString()
                        + " What would you like to talk about?";
            }
            case TOPIC -> backend.topicQuestion(message);
            case STATIC_TEXT -> "Let's talk about something else. What do you enjoy doing at the weekend?";
            case END_SESSION -> "It was nice talking with you. See you next time!";
            default -> null; // INTERRUPT and unknown types
        };
        if (reply != null) {
            send(out, session, CONTENT_BEGIN, requestId, "");
            send(out, session, TEXT_CONTENT, requestId, reply);
            frame(out, 2, packet(0x01, session, silence()));
            send(out, session, CONTENT_END, requestId, "");
        } else if (type != INTERRUPT) {
            send(out, session, GPT_ERROR, requestId, "unknown messageType " + type);
        }
        return robot;
    }

    /** One JSON ChatMessage frame: {type, content: {requestId, message, audioDuration, messageType, domainInfoList}} */
    private static void send(OutputStream out, String session, int type, String requestId, String message)
            throws IOException {
        JsonObject content = new JsonObject();
        content.addProperty("requestId", requestId);
        content.addProperty("message", message);
        content.addProperty("audioDuration", type == TEXT_CONTENT ? SILENCE_MS : 0);
        content.addProperty("messageType", 0);
        content.add("domainInfoList", new JsonArray());
        JsonObject chat = new JsonObject();
        chat.addProperty("type", type);
        chat.add("content", content);
        frame(out, 2, packet(0x00, session, chat.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] packet(int kind, String session, byte[] payload) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(kind);
        b.write(0xFF);
        b.writeBytes(session.getBytes(StandardCharsets.US_ASCII));
        b.writeBytes(payload);
        return b.toByteArray();
    }

    private static byte[] silence() {
        byte[] mp3 = new byte[SILENT_FRAMES * 104];
        for (int i = 0; i < mp3.length; i += 104) {
            mp3[i] = (byte) 0xFF;     // frame sync
            mp3[i + 1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
            mp3[i + 2] = (byte) 0x10; // 32 kbit/s, 44.1 kHz, no padding
            mp3[i + 3] = (byte) 0xC4; // mono, original; zero side info and data = silence
        }
        return mp3;
    }

    /** Writes one unmasked server frame (FIN set). */
    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.write(0x80 | opcode);
        if (payload.length < 126) {
            d.write(payload.length);
        } else {
            d.write(payload.length < 65536 ? 126 : 127);
            if (payload.length < 65536) {
                d.writeShort(payload.length);
            } else {
                d.writeLong(payload.length);
            }
        }
        d.write(payload);
        out.write(b.toByteArray());
        out.flush();
    }

    private static String line(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new EOFException();
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "standin-ws");
        t.setDaemon(true);
        t.start();
    }

    private static void quietly(AutoCloseable c) {
        try {
            c.close();
        } catch (Exception e) {
            // already closed
        }
    }
}
