/*
 * Checks the contact picker against a provider registered under the contacts authority.
 * PhoneContacts answers every query with the same three rows, whatever the URI. The picker is
 * opened from the add-member hub, reached with a company member whose mobile matches one contact.
 * The list shows two rows, and the member's row has a disabled add button. Tapping the other row's
 * add returns RESULT_OK with the name and the number, spaces removed.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.list.ManagerListPageTest;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a contact: the phone's contacts, one row each, a member already in the company marked
 * added; "添加" hands name and number back.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFromContactActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The phone's contacts: 李四 twice (two numbers), 张三 once. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever projection the caller asks for, so each row's eight values
            // must line up with the picker's columns; a projection of another length makes addRow
            // throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first two rows share a name and the key k3 but have different numbers; the list
            // shows them as one row and hands back this first number without its spaces.
            cursor.addRow(new Object[]{1, "李四", "138 0000 0003", "LI SI", 3, 0, null, "k3"});
            cursor.addRow(new Object[]{2, "李四", "13800000033", "LI SI", 3, 0, null, "k3"});
            // This number matches the member passed to tapHeader, which is why this contact's add
            // button is disabled.
            cursor.addRow(new Object[]{3, "张三", "13800000002", "ZHANG SAN", 2, 0, null, "k2"});
            return cursor;
        }

        /**
         * No-op provider methods; nothing in this test writes contacts.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactsAreListedAndTheChosenOneHandedBack() {
        // Registered under ContactsContract.AUTHORITY so that the picker's contacts queries reach
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddRemberFirstPage hub = Robolectric.buildActivity(AddRemberFirstPage.class, ManagerListPageTest.tapHeader(backend,
                "{\"userId\":2,\"userName\":\"张三\",\"mobile\":\"13800000002\"}", R.id.item2_addrember_panel)).setup().get();
        hub.findViewById(R.id.from_contact_panel).performClick();
        // The hub starts the picker for a result, so its intent comes from the for-result queue.
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        AddFromContactActivity page = Robolectric.buildActivity(AddFromContactActivity.class, pick).setup().get();
        ListView list = page.findViewById(R.id.contactlistView);
        Backend.await(() -> list.getAdapter() != null);

        // Three cursor rows give two list rows, because the two numbers of one contact are merged.
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the contact already in the company, so its add button is off.
        assertFalse(list.getAdapter().getView(1, null, list).findViewById(R.id.contact_list_item_btn_add).isEnabled());
        Button add = list.getAdapter().getView(0, null, list).findViewById(R.id.contact_list_item_btn_add);
        add.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("李四", shadowOf(page).getResultIntent().getStringExtra("name"));
        assertEquals("13800000003", shadowOf(page).getResultIntent().getStringExtra("number"));
    }
}
