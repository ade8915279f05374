/*
 * Drives the contacts screen against a scripted backend. open() queues a reply for the user action
 * path, starts ContactListActivity from the all-apps cell intent and waits until the contact
 * layout has rows. With one group of two contacts the layout has three children: the group title
 * at index 0, then one row per contact. The tests read those views, check that the request carried
 * operate=58, and click rows to capture the ChatActivity intent; the search test reaches the chat
 * through ContactSearchActivity instead. tapContact is public so other tests can reach a chat
 * through this screen.
 */
package com.renmetra.yzf.activity.msg.contact;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.msg.chat.ChatActivity;
import com.renmetra.yzf.activity.msg.contact.list.ContactListActivity;
import com.renmetra.yzf.activity.msg.contact.search.ContactSearchActivity;
import com.renmetra.yzf.testing.Backend;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 联系人 (all apps): the grouped contacts are listed under their group, one without a photo too,
 * and a contact opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    /**
     * Per-test backend; open and tapContact are static, so they take it as a parameter instead of
     * reading this field.
     */
    @Rule
    public Backend backend = new Backend();

    /** Two accountants, the second without a photo. */
    private static final String ACCOUNTANTS = "[{\"title\":\"会计\",\"content\":[{\"username\":\"李会计\",\"id\":\"u2\","
            + "\"avatar\":\"http://pic.example/a.jpg\"},{\"username\":\"王会计\",\"id\":\"u3\",\"avatar\":\"\"}]}]";

    /** The contacts screen, opened from its all-apps cell, once it shows these groups. */
    private static ContactListActivity open(Backend backend, String groups) throws Exception {
        // Queued before the activity is built because setup already sends the request; the groups
        // text goes in as a JSON string value for resmsg, not as a nested array.
        backend.server.answer("/app/usersvlt!doAction.action", new JSONObject().put("data",
                new JSONObject().put("rescode", 0).put("resmsg", groups)).toString());
        ContactListActivity page = Robolectric.buildActivity(ContactListActivity.class, Backend.tapAllAppsCell("联系人")).setup().get();
        // Rows are added only after the reply arrives, so the helper waits for the first child
        // instead of reading the layout straight after setup.
        Backend.await(() -> ((LinearLayout) page.findViewById(R.id.contactLayout)).getChildCount() > 0);
        return page;
    }

    /** Taps the one contact (id, name, no photo) in the contacts screen: the chat it opens. */
    public static Intent tapContact(Backend backend, String id, String name) throws Exception {
        // One group with one contact and an empty avatar, so child 1 is always that contact; id
        // and name are spliced into the JSON text as they are, so they must not hold double quotes
        // or backslashes.
        ContactListActivity page = open(backend, "[{\"title\":\"会计\",\"content\":[{\"username\":\"" + name
                + "\",\"id\":\"" + id + "\",\"avatar\":\"\"}]}]");
        ((LinearLayout) page.findViewById(R.id.contactLayout)).getChildAt(1).performClick();
        // Returns the intent the click queued, or null if the click started nothing.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void contactsAreGroupedAndOneOpensTheChat() throws Exception {
        ContactListActivity page = open(backend, ACCOUNTANTS);
        LinearLayout contacts = page.findViewById(R.id.contactLayout);
        assertEquals(3, contacts.getChildCount());
        String sent = backend.server.lastRequest("/app/usersvlt!doAction.action").body;
        // lastRequest gives the most recent call to that path, and its form body must carry
        // operate=58.
        assertTrue(sent, sent.contains("operate=58"));
        // The group title is shown with a trailing space, so the expected text keeps it.
        assertEquals("会计 ", ((TextView) contacts.getChildAt(0).findViewById(R.id.contact_head_tv)).getText().toString());
        assertEquals("李会计", ((TextView) contacts.getChildAt(1).findViewById(R.id.item_contacts_tv_name)).getText().toString());
        // The second accountant has an empty avatar and still gets a row showing the name.
        assertEquals("王会计", ((TextView) contacts.getChildAt(2).findViewById(R.id.item_contacts_tv_name)).getText().toString());

        contacts.getChildAt(1).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // u2 and the name come from the first contact in ACCOUNTANTS, which is the row at child 1.
        assertEquals("u2", chat.getStringExtra("to_id"));
        assertEquals("李会计", chat.getStringExtra("to_username"));
    }

    @Test
    public void aContactIsFoundByNameAndOpensTheChat() throws Exception {
        ContactListActivity page = open(backend, ACCOUNTANTS);
        page.findViewById(R.id.item1_panel_).performClick();
        // The search screen is built from the intent the panel tap queued, as a real launch would
        // build it.
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView found = search.findViewById(R.id.contact_search_list);

        ((EditText) search.findViewById(R.id.contact_search_edit)).setText("王");
        // Filtering happens on setText with no separate search step: of the two names, only the
        // one containing the typed character stays.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The match is the second contact, so its id u3 is what reaches the chat.
        assertEquals("u3", chat.getStringExtra("to_id"));
    }
}
