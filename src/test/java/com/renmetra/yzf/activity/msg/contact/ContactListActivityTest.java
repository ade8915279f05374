package com.renmetra.yzf.activity.msg.contact;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.msg.chat.ChatActivity;
import com.renmetra.yzf.activity.msg.contact.list.ContactListActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 联系人: the grouped contacts are listed under their group, and a contact opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void contactsAreGroupedAndOneOpensTheChat() {
        backend.server.answer("/app/usersvlt!doAction.action", "{\"data\":{\"rescode\":0,\"resmsg\":"
                + "\"[{\\\"title\\\":\\\"会计\\\",\\\"content\\\":[{\\\"username\\\":\\\"李会计\\\",\\\"id\\\":\\\"u2\\\","
                + "\\\"avatar\\\":\\\"http://pic.example/a.jpg\\\"}]}]\"}}");
        ContactListActivity page = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        LinearLayout contacts = page.findViewById(R.id.contactLayout);
        Backend.await(() -> contacts.getChildCount() == 2);
        String sent = backend.server.lastRequest("/app/usersvlt!doAction.action").body;
        assertTrue(sent, sent.contains("operate=58"));
        assertEquals("会计 ", ((TextView) contacts.getChildAt(0).findViewById(R.id.contact_head_tv)).getText().toString());
        assertEquals("李会计", ((TextView) contacts.getChildAt(1).findViewById(R.id.item_contacts_tv_name)).getText().toString());

        contacts.getChildAt(1).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("to_id"));
        assertEquals("李会计", chat.getStringExtra("to_username"));
    }
}
