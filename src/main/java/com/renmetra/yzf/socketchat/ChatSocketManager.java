/*
 * Keeps one shared WebSocket chat connection and turns incoming frames into stored messages and
 * sessions. connect only builds the client with a token URL, and reconnect opens it on a small
 * pool. onClose or disconnect drops the reference, so the next connect builds a fresh client. Each
 * chat frame, and each entry in its history array, is saved as a ChatMessage and a ChatSession,
 * and listeners are then called through the main handler. sendMessage writes raw JSON and reports
 * to the SendListener.
 */
package com.renmetra.yzf.socketchat;

import android.text.TextUtils;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.socketchat.chat.ChatDatabaseManager;
import com.renmetra.yzf.socketchat.chat.ChatMessageStore;
import com.renmetra.yzf.socketchat.db.ChatMessage;
import com.renmetra.yzf.socketchat.db.ChatSession;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：socket
 */
public class ChatSocketManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * manager.
     */
    private static volatile ChatSocketManager instance;

    // 连接线程的 onClose 会置空，服务所在主线程读取
    private volatile WebSocketClient socketClient;

    private ChatDatabaseManager chatDao;

    private static final String SIGN_SUFFIX = "###appdzf";

    public static final String SERVER_PROPERTY = "yzf.chat.server";

    /**
     * These are set from outside and read inside Runnables posted to the main handler, so a
     * callback uses the listener current when it runs, not the one set when the frame arrived.
     */
    private MessageListener messageListener;
    private SendListener sendListener;

    private ChatSocketManager() {
        chatDao = ChatDatabaseManager.getInstance();
    }


    public static ChatSocketManager getInstance() {
        if (instance == null) {
            synchronized (ChatSocketManager.class) {
                if (instance == null) {
                    instance = new ChatSocketManager();
                }
            }
        }
        return instance;
    }

    private final ExecutorService executor = Executors.newFixedThreadPool(2);


    public void connect(String uriPre) throws URISyntaxException {
        // A client that is already held is kept as it is, so repeated calls before a close build
        // nothing new and keep the old URL.
        if (socketClient == null) {
            // The encoded token is the only variable path segment, placed between the host and
            // chatservlet.ws.
            String url = "ws://chat.service.example/" + ChatTokenEncoder.getInstance().encode(uriPre + SIGN_SUFFIX) + "/chatservlet.ws";
            // 设置了系统属性 yzf.chat.server（如 ws://127.0.0.1:8081）时连到该服务器，路径不变
            String server = System.getProperty(SERVER_PROPERTY);
            // When the property is set, its trailing slashes are stripped before it replaces the
            // built-in scheme and host, so a value ending in "/" gives no double slash.
            socketClient = new WebSocketClient(new URI(TextUtils.isEmpty(server) ? url : url.replace("ws://chat.service.example", server.replaceAll("/+$", "")))) {

                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    logMessage("opened connection");
                }

                @Override
                public void onMessage(String s) {
                    logMessage("received:" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // History is stored before the frame's own message, so older entries are
                        // saved first. The two later steps each check message_type, so frames of
                        // other types store only their history.
                        saveHistory(jsonObject);
                        saveChatMessage(jsonObject);
                        saveSession(jsonObject);
                    } catch (Exception e) {
                        // Any error skips the remaining steps for this frame; it is printed and
                        // does not reach the socket thread.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    logMessage("Connection closed by " + (remote ? "remote peer" : "us") + ", info=" + reason);
                    // 只清理本连接；旧连接迟到的关闭回调不能断开已新建的连接
                    if (socketClient == this) {
                        disconnect();
                    }
                }

                @Override
                public void onError(Exception e) {
                    logMessage("error:" + e);
                }
            };
        }

    }


    /**
     * 保存历史消息
     */
    private void saveHistory(JSONObject jsonObject) {
        // isNull is true for an absent key as well as for a JSON null, so frames without history
        // skip the loop.
        if (!jsonObject.isNull("history_message")) {
            try {
                JSONArray array = jsonObject.optJSONArray("history_message");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    saveChatMessage(o);
                    saveSession(o);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 保存消息
     */
    private void saveChatMessage(JSONObject jsonObject) {

        if (TextUtils.equals(jsonObject.optString("message_type"), "chatMessage")) {
            ChatMessage message = new ChatMessage();
            message.setFromId(jsonObject.optString("id"));
            message.setToId(jsonObject.optString("to_id"));
            message.setMine(jsonObject.optBoolean("mine"));
            // The partner comes from getChatPartner, so it names the other side for both outgoing
            // and incoming messages.
            message.setChatPartner(getChatPartner(jsonObject));
            message.setSessionType(jsonObject.optString("type"));
            message.setTime(jsonObject.optLong("timestamp"));
            message.setType(jsonObject.optInt("contentstyle"));

            // 图片消息内容形如 img[...]，去掉外层标记
            if ("0".equals(jsonObject.optString("contentstyle"))) {
                String content = jsonObject.optString("content");
                content = content.substring(0, content.length() - 1).replace("img[", "");
                message.setContent(content);
            } else {
                message.setContent(jsonObject.optString("content"));
            }
            // Status is fixed at 1, and the owner is the current priid preference, which is empty
            // if unset.
            message.setStatus(1);
            message.setOwnerId(PrefsUtil.getDzfString("priid", ""));
            chatDao.saveRecord(message);
            // The record is saved on the socket thread first; only the listener call moves to the
            // main thread.
            DZFApp.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (messageListener != null) {
                        messageListener.onMessageReceived(message);
                    }
                }
            });
        }
    }

    /**
     * 保存Session
     */
    private void saveSession(JSONObject jsonObject) {
        if (TextUtils.equals(jsonObject.optString("message_type"), "chatMessage")) {
            final ChatSession session = new ChatSession();
            session.setToUsername(jsonObject.optString("to_username"));
            session.setToAvatar(jsonObject.optString("to_avatar"));
            session.setToId(jsonObject.optString("to_id"));

            session.setFromId(jsonObject.optString("id"));
            session.setChatId(getChatPartner(jsonObject));
            session.setUsername(jsonObject.optString("username"));
            session.setAvatar(jsonObject.optString("avatar"));
            session.setType(jsonObject.optString("type"));
            session.setChatPartner(jsonObject.optString("type"));
            session.setMessageType(jsonObject.optString("message_type"));
            session.setTime(jsonObject.optLong("timestamp"));
            // Image messages get the fixed "[图片]" preview instead of their raw content.
            session.setContent("0".equals(jsonObject.optString("contentstyle")) ? "[图片]" : jsonObject.optString("content"));
            session.setOwnerId(PrefsUtil.getDzfString("priid", ""));
            // The returned count is set on the session before it is posted, so ChatMessageStore
            // and the listener both see it.
            int unreadCount = chatDao.saveChatIncrementUnread(session);
            session.setUnreadCount(unreadCount);

            DZFApp.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // This runs before the listener, so ChatMessageStore.saveSession has already
                    // been called when onSessionUpdated fires.
                    ChatMessageStore.saveSession(DZFApp.appContext, session);
                    if (messageListener != null) {
                        messageListener.onSessionUpdated(session);
                    }
                }
            });
        }
    }

    /**
     * 会话的另一方：自己发出的消息是 to_id，收到的消息是发送者 id
     */
    private String getChatPartner(JSONObject jsonObject) {
        // For example, mine=true with to_id "b" gives "b", and mine=false with id "a" gives "a". A
        // missing mine counts as false.
        return jsonObject.optBoolean("mine") ? jsonObject.optString("to_id") : jsonObject.optString("id");
    }

    public void reconnect() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on the pool thread. A missing client or an open error is logged,
                    // not thrown to the caller.
                    socketClient.connect();
                } catch (Exception e) {
                    logMessage("connect failed:" + e);
                }
            }
        });

    }

    /**
     * 已建立或正在建立连接（关闭后 onClose 会置空 socketClient）
     */
    public boolean isConnectedOrConnecting() {
        // True as soon as connect has built a client, even before reconnect opens it, and until
        // onClose or disconnect clears it.
        return socketClient != null;
    }

    public void disconnect() {
        try {
            if (socketClient != null) {
                socketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reference is cleared in finally, so even a failing close lets the next connect
            // build a new client.
            if (socketClient != null) {
                socketClient = null;
            }
        }

    }

    /**
     * 发送消息
     */
    public void sendMessage(String message, ChatMessage msg) {
        if (socketClient != null) {

            Logger.info("client", " --- > 发送消息 ");
            try {
                // onSend is called only after send returns. A message that is not valid JSON is
                // still sent but skips onSend.
                socketClient.send(message);
                logMessage(message);
                if (sendListener != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        sendListener.onSend(jsonObject.optString("content"), msg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (WebsocketNotConnectedException e) {
                // A closed socket that is still referenced ends up here and counts as a failed
                // send, the same as a null client below.
                Logger.e("client", " --- >    WebsocketNotConnectedException ");

                if (sendListener != null) {
                    sendListener.onSendFailed(msg);
                }
            }
        } else {
            Logger.info("client", " --- > 链接已断开 ");

            if (sendListener != null) {
                sendListener.onSendFailed(msg);
            }
        }

    }

    protected void logMessage(String info) {
        Logger.info(" MwebSocketClient ", info);
    }


    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }


    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * These callbacks run on the thread that calls sendMessage, unlike MessageListener calls,
     * which are posted to the main handler.
     */
    public interface SendListener {
        void onSendFailed(ChatMessage message);

        void onSend(String content, ChatMessage message);
    }


    /**
     * 接收到消息的监听器
     */
    public interface MessageListener {
        /**
         * 当收到一条新消息
         */
        void onMessageReceived(ChatMessage chatMessage);

        /**
         * 当会话更新
         */
        void onSessionUpdated(ChatSession session);

    }

}
