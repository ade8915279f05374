/*
 * Reads every cached contact into memory once when the screen is created, then filters the
 * contacts by name as the search text changes and opens a chat when a match is tapped. The list
 * all holds every contact, while shown holds the current matches and backs both the adapter and
 * the click handler. filter must call notifyDataSetChanged after it changes shown, so the list
 * redraws from the new contents.
 */
package com.renmetra.yzf.activity.msg.contact.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.msg.chat.ChatActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.RoundImageView;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 按姓名搜索联系人：数据取 ContactListActivity 缓存在 spf_contact_* 里的 "contacts"
 */
public class ContactSearchActivity extends SuperActivity {

    /**
     * Flat list of every member of every group, filled by loadContacts before any search runs and
     * not changed after that.
     */
    private final List<JSONObject> all = new ArrayList<>();
    /**
     * The contacts whose username contains the current key. The adapter and the click listener
     * index it by the same position.
     */
    private final List<JSONObject> shown = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        // Loads all contacts before the text watcher is attached, so the first filter call already
        // sees the whole list.
        loadContacts();
        EditText searchEdit = (EditText) findViewById(R.id.contact_search_edit);
        ListView listView = (ListView) findViewById(R.id.contact_search_list);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row keeps its old name and picture, so every field is set again
                // below.
                View view = convertView == null ? ResourceUtil.inflate(R.layout.item_contacts) : convertView;
                JSONObject contact = shown.get(position);
                ((TextView) view.findViewById(R.id.item_contacts_tv_name)).setText(contact.optString("username"));
                RoundImageView ivHead = (RoundImageView) view.findViewById(R.id.item_contacts_iv_avatar);
                String avatar = contact.optString("avatar");
                // An empty avatar resets the image to the default icon, so a recycled row cannot
                // keep the picture of an earlier contact.
                if (TextUtils.isEmpty(avatar)) {
                    ivHead.setImageResource(R.mipmap.user_icon_);
                } else {
                    Picasso.with(ContactSearchActivity.this).load(avatar)
                            .placeholder(R.mipmap.user_icon_).error(R.mipmap.user_icon_).into(ivHead);
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject contact = shown.get(position);
                ChatActivity.start(ContactSearchActivity.this, contact.optString("id"),
                        contact.optString("username"), contact.optString("avatar"));
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means text of spaces only counts as empty and clears the results.
                filter(s.toString().trim());
            }
        });
    }

    private void loadContacts() {
        // The preferences file is separate for each account and account id. A missing key yields
        // "[]", so the search starts with no contacts.
        String cached = getSharedPreferences("spf_contact_" + PrefsUtil.getAccount() + "_" + PrefsUtil.getAccountId(),
                Context.MODE_PRIVATE).getString("contacts", "[]");
        try {
            // The expected shape is an array of groups, each with a "content" array of contacts.
            // For example, [{"content":[a,b]},{"content":[c]}] gives all = [a,b,c], and a group
            // without "content" is skipped by the null check below.
            JSONArray groups = new JSONArray(cached);
            for (int i = 0; i < groups.length(); i++) {
                JSONArray members = groups.getJSONObject(i).optJSONArray("content");
                for (int j = 0; members != null && j < members.length(); j++) {
                    all.add(members.getJSONObject(j));
                }
            }
        } catch (Exception e) {
            // Malformed JSON stops the parsing at that point, but contacts already added stay in
            // all.
            e.printStackTrace();
        }
    }

    private void filter(String key) {
        shown.clear();
        // An empty key shows no contacts rather than all of them.
        if (!TextUtils.isEmpty(key)) {
            for (JSONObject contact : all) {
                // This is a case-sensitive substring test, so the key "an" matches "Zhang". A
                // contact with no username gives "", which matches no key that is not empty.
                if (contact.optString("username").contains(key)) {
                    shown.add(contact);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
