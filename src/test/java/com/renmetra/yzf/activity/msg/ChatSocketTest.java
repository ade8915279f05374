/*
 * Runs WebSocketService against a ChatStandIn launched for each test, whose address is passed
 * through the ChatSocketManager.SERVER_PROPERTY system property. The single test follows chat user
 * u1 through four steps: the history received on connect, a live picture message, an outgoing
 * message and the close broadcast. It reads results from ChatDatabaseManager and from what the
 * ChatStandIn received.
 */
package com.renmetra.yzf.activity.msg;

import android.content.Intent;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.socketchat.ChatSocketManager;
import com.renmetra.yzf.socketchat.chat.ChatDatabaseManager;
import com.renmetra.yzf.socketchat.db.ChatMessage;
import com.renmetra.yzf.socketchat.service.WebSocketService;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import standin.chat.ChatStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatSocketTest {

    @Rule
    public Backend backend = new Backend();

    private ChatStandIn chat;

    @Before
    public void startChat() {
        chat = ChatStandIn.launch();
        // Set before the service is started, so the connection goes to this server.
        System.setProperty(ChatSocketManager.SERVER_PROPERTY, chat.baseUrl());
    }

    @After
    public void stopChat() {
        // Cleared before shutdown, so no later test inherits this address.
        System.clearProperty(ChatSocketManager.SERVER_PROPERTY);
        chat.shutdown();
    }

    @Test
    public void serviceConnectsGetsHistoryAndLiveMessagesSendsAndClosesOnLogout() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42").commit();
        // priid u1 is the chat identity; the history and the live messages are addressed to it.
        PrefsUtil.putDzfString("priid", "u1");
        chat.addHistory("u1", "{\"message_type\":\"chatMessage\",\"id\":\"u2\",\"to_id\":\"u1\",\"mine\":false,"
                + "\"timestamp\":1000,\"contentstyle\":1,\"content\":\"你好\",\"username\":\"李会计\",\"type\":\"friend\"}");
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);

        ChatDatabaseManager store = ChatDatabaseManager.getInstance();
        // The history for u1 arrives after the service connects, as one record under the pair u1,
        // u2.
        Backend.await(() -> store.getRecords("u1", "u2").size() == 1);
        assertEquals("你好", store.getRecords("u1", "u2").get(0).getContent());

        // A live picture message from the same partner, then one sent back.
        chat.send("u1", "{\"message_type\":\"chatMessage\",\"id\":\"u2\",\"to_id\":\"u1\",\"mine\":false,"
                + "\"timestamp\":2000,\"contentstyle\":0,\"content\":\"img[http://pic.example/a.jpg]\",\"type\":\"friend\"}");
        Backend.await(() -> store.getRecords("u1", "u2").size() == 2);
        List<ChatMessage> records = store.getRecords("u1", "u2");
        // The img[...] wrapper is stripped when the message is stored, leaving the bare address;
        // the order of the two records is not assumed.
        assertTrue(records.get(0).getContent().equals("http://pic.example/a.jpg")
                || records.get(1).getContent().equals("http://pic.example/a.jpg"));
        // The socket's thread saves the message, then counts it on the session.
        Backend.await(() -> store.getUnreadCount("u1", "friend") == 2);

        // Sent through the shared socket manager; the ChatStandIn must see exactly one message,
        // and it must contain the text.
        ChatSocketManager.getInstance().sendMessage("{\"id\":\"u1\",\"type\":\"friend\",\"content\":\"收到\","
                + "\"message_type\":\"chatMessage\",\"to_id\":\"u2\"}", new ChatMessage());
        Backend.await(() -> chat.received().size() == 1);
        assertTrue(chat.received().get(0).contains("收到"));

        // The close broadcast takes u1 offline while the service still exists; destroy comes only
        // after that.
        DZFApp.appContext.sendBroadcast(new Intent(WebSocketService.ACTION_CLOSE_CONNECT));
        Backend.await(() -> !chat.isOnline("u1"));
        service.destroy();
    }
}
