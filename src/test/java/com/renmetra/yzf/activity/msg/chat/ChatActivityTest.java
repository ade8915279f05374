/*
 * Tests ChatActivity with a real WebSocketService pointed at a ChatStandIn, so messages travel
 * both ways and land in ChatDatabaseManager. connect signs in, starts the service and waits until
 * the ChatStandIn sees the user online. A test must call it before opening the chat, and stopChat
 * destroys the service it keeps. The first test sends and receives as c1 talking to c2; the second
 * has p2 send p1 three pictures and opens the viewer from one of them.
 */
package com.renmetra.yzf.activity.msg.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.msg.contact.ContactListActivityTest;
import com.renmetra.yzf.socketchat.ChatSocketManager;
import com.renmetra.yzf.socketchat.chat.ChatDatabaseManager;
import com.renmetra.yzf.socketchat.service.WebSocketService;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.chat.ChatStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 单聊, opened from a contact: an empty message is refused; text with a face, and a picture, go
 * out over the chat stand-in; the partner's answer shows up in the conversation; a picture in it
 * opens the picture viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public Backend backend = new Backend();

    private ChatStandIn chat;
    /**
     * Null until connect runs; stopChat destroys it only when it is set.
     */
    private ServiceController<WebSocketService> service;

    @Before
    public void startChat() {
        chat = ChatStandIn.launch();
        System.setProperty(ChatSocketManager.SERVER_PROPERTY, chat.baseUrl());
    }

    @After
    public void stopChat() {
        if (service != null) {
            service.destroy();
        }
        System.clearProperty(ChatSocketManager.SERVER_PROPERTY);
        chat.shutdown();
    }

    /** Signs in as the chat user me and connects the chat service to the stand-in. */
    private void connect(String me) {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42").commit();
        PrefsUtil.putDzfString("priid", me);
        service = Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        // The chat page is opened only after this returns, with the user already online at the
        // ChatStandIn.
        Backend.await(() -> chat.isOnline(me));
    }

    @Test
    public void sendsTextFacePictureRefusesEmptyAndShowsTheAnswer() throws Exception {
        connect("c1");

        // The contact list gives the intent that opens the chat with c2.
        Intent intent = ContactListActivityTest.tapContact(backend, "c2", "李会计");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity page = controller.get();
        ListView rows = page.findViewById(R.id.msgListView);
        EditText edit = page.findViewById(R.id.et_sendmessage);

        // A message of only spaces counts as empty: it is refused with a toast and adds no row.
        edit.setText("   ");
        page.findViewById(R.id.btn_send).performClick();
        assertTrue(ShadowToast.showedToast("不能发送空消息"));
        assertEquals(0, rows.getAdapter().getCount());

        // face[...] is sent as typed; the tag stays in the text both on the wire and in storage.
        edit.setText("你好face[微笑]");
        page.findViewById(R.id.btn_send).performClick();
        Backend.await(() -> chat.received().size() == 1);
        assertTrue(chat.received().get(0), chat.received().get(0).contains("你好face[微笑]"));
        // The recipient is the tapped contact.
        assertTrue(chat.received().get(0).contains("\"to_id\":\"c2\""));
        ChatDatabaseManager store = ChatDatabaseManager.getInstance();
        assertEquals(1, store.getRecords("c1", "c2").size());
        // The c1–c2 friend session holds the sent text as its content.
        assertEquals("你好face[微笑]", store.getChat("c1", "c2", "friend").getContent());

        // A picture from the album: uploaded first, then its address goes out as img[...].
        File picture = new File(page.getCacheDir(), "p.jpg");
        // A small real JPEG is written, so the upload has a readable file.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The upload answer nests the address as resmsg inside data.
        backend.server.answer("/app/chatsvlt!uploadImage.action",
                "{\"data\":{\"rescode\":0,\"resmsg\":\"http://pic.example/b.jpg\"}}");
        page.findViewById(R.id.take_photo).performClick();
        // The photo button starts an activity for a result; the picked path is fed back under
        // select_result.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        Backend.await(() -> chat.received().size() == 2);
        // The second message sent is the uploaded address wrapped as img[...], not the local path.
        assertEquals("img[http://pic.example/b.jpg]", new JSONObject(chat.received().get(1)).getString("content"));

        chat.send("c1", "{\"message_type\":\"chatMessage\",\"id\":\"c2\",\"to_id\":\"c1\",\"mine\":false,"
                + "\"timestamp\":" + System.currentTimeMillis() + ",\"contentstyle\":1,\"content\":\"收到\",\"type\":\"friend\"}");
        // Three rows: the text, the picture and the partner's answer; storage holds the same three
        // records.
        Backend.await(() -> rows.getAdapter().getCount() == 3);
        assertEquals(3, store.getRecords("c1", "c2").size());

        // A message of a kind the list does not draw takes an empty row.
        chat.send("c1", "{\"message_type\":\"chatMessage\",\"id\":\"c2\",\"to_id\":\"c1\",\"mine\":false,"
                + "\"timestamp\":" + System.currentTimeMillis() + ",\"contentstyle\":2,\"content\":\"x\",\"type\":\"friend\"}");
        // The unknown contentstyle 2 still adds a row, which makes four.
        Backend.await(() -> rows.getAdapter().getCount() == 4);
        // The window is laid out with all four rows before the page is taken down.
        Backend.layOut(page.getWindow().getDecorView());
        // Taking the activity through pause, stop and destroy runs its teardown while the service
        // is still up.
        controller.pause().stop().destroy();
    }

    /**
     * Builds an incoming picture message from p2 to p1 at the given time, with contentstyle 0 and
     * the address wrapped as img[url].
     */
    private static String picture(long time, String url) {
        return "{\"message_type\":\"chatMessage\",\"id\":\"p2\",\"to_id\":\"p1\",\"mine\":false,\"timestamp\":" + time
                + ",\"contentstyle\":0,\"content\":\"img[" + url + "]\",\"type\":\"friend\"}";
    }

    /** The picture viewer, opened by tapping a picture in the chat: the chat's pictures, at the tapped one. */
    @Test
    public void aPictureOpensTheViewerAtItsPlaceAmongTheChatsPictures() throws Exception {
        connect("p1");
        chat.send("p1", picture(1000, "http://pic.example/a.jpg"));
        chat.send("p1", picture(2000, "http://pic.example/b.jpg"));
        chat.send("p1", picture(3000, "http://pic.example/c.jpg"));
        // The three pictures are stored before the chat opens, so the page starts with them.
        Backend.await(() -> ChatDatabaseManager.getInstance().getRecords("p1", "p2").size() == 3);

        ChatActivity page = Robolectric.buildActivity(ChatActivity.class,
                ContactListActivityTest.tapContact(backend, "p2", "李会计")).setup().get();
        ListView rows = page.findViewById(R.id.msgListView);
        // Row 1 holds the second of the three pictures.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.iv_sendPicture).performClick();
        LookBigPictureActivity viewer = Robolectric.buildActivity(LookBigPictureActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        TextView title = viewer.findViewById(R.id.tv_main_title);

        // The viewer receives all three of the chat's pictures.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The title counts from 1, so index 1 of 3 reads 2/3.
        assertEquals("图片浏览(2/3)", title.getText().toString());

        pager.setCurrentItem(2);
        // Idling the main looper lets the page change reach the title before it is read.
        shadowOf(getMainLooper()).idle();
        // Index 2 of 3 reads 3/3.
        assertEquals("图片浏览(3/3)", title.getText().toString());
    }
}
