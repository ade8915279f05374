// Stand-in for the app's chat server (ws://chat.service.example/<token>/chatservlet.ws), which
// cannot be had here. This is a stand-in, not the chat server: a local WebSocket server on
// 127.0.0.1 (Java-WebSocket's WebSocketServer) that relays chat frames between the users connected
// to it, keeps what it relays to a user who is not connected, and sends that, with any history a
// test gives, as the "history_message" array of the first frame after the user connects.
package standin.chat;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A local stand-in chat server.
 *
 * <pre>
 * ChatStandIn chat = ChatStandIn.launch();                  // 127.0.0.1, a free port
 * chat.addHistory("u1", "{\"message_type\":\"chatMessage\",\"id\":\"u2\",\"to_id\":\"u1\",...}");
 * String base = chat.baseUrl();                             // "ws://127.0.0.1:PORT"
 * ... point the app's socket at base (system property yzf.chat.server), run ...
 * chat.send("u1", "{...}");                                 // a frame to a connected user
 * List&lt;String&gt; frames = chat.received();                    // what the users sent
 * chat.shutdown();
 * </pre>
 *
 * <p>Users: the first segment of the connection's path is the URL-safe Base64 of
 * {@code <user id>###appdzf} (see the app's ChatTokenEncoder); the user id is the part before
 * {@code ###}. A path it cannot read is refused.
 *
 * <p>Frames: a frame a user sends with {@code "message_type":"chatMessage"} goes to the user named
 * by its {@code to_id} with {@code "mine":false}, a {@code "timestamp"} (milliseconds) when it had
 * none, and {@code "contentstyle"} 0 for a picture ({@code img[url]}) or 1 for text. The sender does
 * not get it back. When the receiver is not connected, the frame waits in the receiver's history.
 * Every frame received is recorded as it came, in arrival order.
 *
 * <p>History: when a user connects, the server sends one frame
 * {@code {"message_type":"history","history_message":[...]}} holding the frames waiting for that
 * user (given by {@link #addHistory} or kept while the user was away), then forgets them.
 */
public final class ChatStandIn extends WebSocketServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String SIGN_SUFFIX = "###appdzf";

    private final Map<String, WebSocket> online = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> waiting = new ConcurrentHashMap<>();
    private final List<String> received = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatStandIn(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
    }

    /** Starts a server on 127.0.0.1 on a free port and waits until it listens. */
    public static ChatStandIn launch() {
        try {
            ChatStandIn server = new ChatStandIn(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
            server.start();
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("the chat stand-in did not start");
            }
            return server;
        } catch (UnknownHostException | InterruptedException e) {
            throw new IllegalStateException("cannot start the chat stand-in", e);
        }
    }

    /** "ws://127.0.0.1:PORT", without a trailing slash. */
    public String baseUrl() {
        return "ws://127.0.0.1:" + getPort();
    }

    /** Keeps a chat frame (JSON) for userId, sent in the history when that user next connects. */
    public void addHistory(String userId, String json) {
        waitingFor(userId).add(parse(json));
    }

    /** Sends a frame (JSON, as given) to userId; false when that user is not connected. */
    public boolean send(String userId, String json) {
        WebSocket socket = online.get(userId);
        if (socket == null || !socket.isOpen()) {
            return false;
        }
        socket.send(json);
        return true;
    }

    public boolean isOnline(String userId) {
        WebSocket socket = online.get(userId);
        return socket != null && socket.isOpen();
    }

    /** A copy of every frame the users sent, in arrival order. */
    public List<String> received() {
        synchronized (received) {
            return Collections.unmodifiableList(new ArrayList<>(received));
        }
    }

    /** Closes every connection and stops listening. */
    public void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String user = userOf(handshake.getResourceDescriptor());
        if (user == null) {
            conn.close(1008, "unknown user");
            return;
        }
        conn.setAttachment(user);
        online.put(user, conn);
        JSONArray history = new JSONArray();
        List<JSONObject> queue = waitingFor(user);
        synchronized (queue) {
            for (JSONObject frame : queue) {
                history.put(frame);
            }
            queue.clear();
        }
        try {
            conn.send(new JSONObject().put("message_type", "history").put("history_message", history).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        synchronized (received) {
            received.add(message);
        }
        JSONObject frame;
        try {
            frame = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        if (!"chatMessage".equals(frame.optString("message_type"))) {
            return;
        }
        String to = frame.optString("to_id");
        try {
            frame.put("mine", false);
            if (!frame.has("timestamp")) {
                frame.put("timestamp", System.currentTimeMillis());
            }
            if (!frame.has("contentstyle")) {
                frame.put("contentstyle", frame.optString("content").startsWith("img[") ? 0 : 1);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (!send(to, frame.toString())) {
            waitingFor(to).add(frame);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Object user = conn.getAttachment();
        if (user != null) {
            online.remove(user, conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    private List<JSONObject> waitingFor(String userId) {
        List<JSONObject> queue = waiting.get(userId);
        if (queue == null) {
            waiting.putIfAbsent(userId, Collections.synchronizedList(new ArrayList<JSONObject>()));
            queue = waiting.get(userId);
        }
        return queue;
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + json, e);
        }
    }

    /** The user id in a path "/<token>/chatservlet.ws", or null. */
    static String userOf(String path) {
        if (path == null) {
            return null;
        }
        String[] parts = path.split("/");
        if (parts.length < 2 || parts[1].isEmpty()) {
            return null;
        }
        try {
            String text = new String(Base64.getUrlDecoder().decode(parts[1]), UTF8);
            int end = text.indexOf(SIGN_SUFFIX);
            return end <= 0 ? null : text.substring(0, end);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
