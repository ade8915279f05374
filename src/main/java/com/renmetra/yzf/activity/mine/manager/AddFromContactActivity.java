/*
 * Lists the phone's contacts for picking. onCreate starts an asynchronous query of the contacts
 * provider's phone rows, and ContactQueryHandler turns the returned cursor into one ContactDao per
 * contact. showContacts then gives that list to a ContactListAdapter and ties the alphabet side
 * bar to the list view. The contacts and contactMap fields are filled only in the query callback.
 * adapter stays null until a non-empty result arrives, which is what onRestart checks before
 * refreshing.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.adapter.ContactListAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.ContactDao;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.view.QuickAlphabeticBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFromContactActivity extends SuperActivity {
    @BindView(R.id.contactlistView)
    ListView contactListView;
    @BindView(R.id.fast_position)
    TextView positionTv;
    @BindView(R.id.slideBar)
    QuickAlphabeticBar slideBar;
    @BindView(R.id.activity_title)
    TextView titleTv;
    private ContactListAdapter adapter;

    private AsyncQueryHandler queryHandler;
    private List<ContactDao> contacts;
    /**
     * Keyed by contact id and used only to keep the first phone row of each contact while the
     * cursor is read.
     */
    private Map<Integer, ContactDao> contactMap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrember_from_contact);
        ButterKnife.bind(this);
        titleTv.setText(R.string.contact_str);
        // Any exception while starting the query is only printed, so the screen shows an empty
        // list.
        try {
            loadContacts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadContacts() {
        // AsyncQueryHandler runs the query off the main thread and calls onQueryComplete on the
        // thread that created the handler. Here that is the main thread, so the views can be
        // touched in the callback.
        queryHandler = new ContactQueryHandler(this.getContentResolver());
        // 查询
        // 联系人Uri；，联系人各种信息对应字段； 显示字段内容；查询方式（可选）；selectionArgs(可选)；排序方式
        String[] CONTACTOR_ION = new String[]{
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,// 联系人显示名称
                ContactsContract.CommonDataKinds.Phone.NUMBER,// 联系人的电话号码
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,//联系人的排序key
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,//联系人的id
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID,//联系人的照片id
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,//联系人的头像url
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY //联系人的lookupkey

        };
        Uri phone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Token 0 and the null cookie come back unchanged in onQueryComplete. With no selection,
        // every phone row is returned, ordered by sort key with locale-aware collation.
        queryHandler.startQuery(0, null, phone, CONTACTOR_ION, null,
                null, "sort_key COLLATE LOCALIZED asc");// 按照sort_key升序查詢
    }


    /**
     * 异步查询联系人
     */
    private class ContactQueryHandler extends AsyncQueryHandler {

        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null or empty cursor skips building, so no adapter is created and the list stays
            // blank.
            if (cursor != null && cursor.getCount() > 0) {
                // Fresh collections on each completion replace any earlier result instead of
                // adding to it.
                contactMap = new HashMap<>();
                contacts = new ArrayList<>();
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // These indexes follow the order of the projection array in loadContacts;
                    // index 0, the row _ID, is not read. Reordering that array means changing
                    // these reads too.
                    String desplayName = cursor.getString(1);// 获取联系人姓名
                    String phoneNum = cursor.getString(2);// 获取联系人电话
                    String sortKey = cursor.getString(3);// 获取联系人sort_key
                    int contactsId = cursor.getInt(4);// 获取联系人的id
                    Long photoId = cursor.getLong(5);// 获取联系人照片id
                    String photoUri = cursor.getString(6);// 获取联系人头像Uri
                    String lookUpKey = cursor.getString(7);// 获取联系人的 lookup key
                    Logger.log("DMZ", new Object[]{new Gson().toJson(photoUri)});
                    // The query returns one row per phone number, so a contact with two numbers
                    // gives two rows with the same contact id. Only the first row in sort order is
                    // kept. For example, rows (id 7, number A) then (id 7, number B) produce one
                    // entry with number A.
                    if (!contactMap.containsKey(contactsId)) {
                        ContactDao contactDao = new ContactDao();
                        contactDao.setDesplayName(desplayName);
                        contactDao.setPhoneNum(phoneNum);
                        contactDao.setSortKey(sortKey);
                        contactDao.setPhotoId(photoId);
                        contactDao.setPhotoUrl(photoUri);
                        contactDao.setLookUpKey(lookUpKey);
                        contacts.add(contactDao);
                        contactMap.put(contactsId, contactDao);
                    }
                }
                if (contacts.size() > 0) {
                    showContacts(contacts);
                }
            }
            // The cursor is closed only after the list has been built from it and the base
            // callback has run.
            super.onQueryComplete(token, cookie, cursor);
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // adapter is null until a query has produced contacts. Otherwise the rows are redrawn from
        // the same list when the user comes back to this screen.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the adapter over the kept contacts and passes it the side bar. It then gives the side
     * bar the list view to drive and the bar's own current height before making it visible.
     */
    private void showContacts(List<ContactDao> contacts) {
        adapter = new ContactListAdapter(this, contacts, slideBar);
        contactListView.setAdapter(adapter);
        slideBar.init(this);
        slideBar.setListView(contactListView);
        slideBar.setHight(slideBar.getHeight());
        slideBar.setVisibility(View.VISIBLE);
    }
}
