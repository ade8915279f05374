/*
 * Shows phone contacts grouped by first letter and returns the one picked. The constructor maps
 * each letter to the first position that carries it and hands that map to a QuickAlphabeticBar.
 * getView shows a letter header only where the letter changes from the previous row. Tapping Add
 * returns the contact's name and number as the result of the hosting AddFromContactActivity. Rows
 * whose number is already in the saved managepersons string show a disabled "已添加" button instead.
 */
package com.renmetra.yzf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.AddFromContactActivity;
import com.renmetra.yzf.dao.ContactDao;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.pinyin.PinyinUtil;
import com.renmetra.yzf.view.QuickAlphabeticBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class ContactListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ContactDao> contacts;
    /**
     * Maps a letter to the first index where it appears. This and the header logic in getView
     * assume the contacts arrive ordered by sort key, so that each letter's rows are contiguous.
     */
    private HashMap<String, Integer> alphaIndexer;
    private String[] sectionTitles;
    /**
     * Both fields are overwritten on every bind and end up holding the last row drawn. The click
     * listener reads from contacts by position instead.
     */
    private String displayName;
    private String phone;

    public ContactListAdapter(Context context
            , List<ContactDao> data, QuickAlphabeticBar alphaView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.contacts = data;
        alphaIndexer = new HashMap<String, Integer>();
        sectionTitles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // 获取索引首字母
            String s = getSortLetter(data.get(i).getSortKey());
            // Only the first index is kept. For sort letters A, A, B at positions 0 to 2, the map
            // becomes A→0 and B→2.
            if (!alphaIndexer.containsKey(s)) {
                alphaIndexer.put(s, i);
            }
        }
        Set<String> sectionLetters = alphaIndexer.keySet();
        ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
        Collections.sort(sectionList);
        sectionTitles = new String[sectionList.size()];
        sectionList.toArray(sectionTitles);
        alphaView.setAlphaIndexer(alphaIndexer);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This neither calls notifyDataSetChanged nor rebuilds alphaIndexer. The caller has to refresh
     * the list, and letter positions computed in the constructor are not shifted.
     */
    public void removeContact(int position){
        contacts.remove(position);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_list_item, null);
            holder = new ContactViewHolder();
            holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.numberView = (TextView) convertView.findViewById(R.id.number);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.contact_list_item_avatar);
            holder.addButton = (Button) convertView.findViewById(R.id.contact_list_item_btn_add);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        ContactDao contactDao = contacts.get(position);
        displayName = contactDao.getDesplayName();
        // Spaces are stripped so that "138 0000 0000" compares equal to a saved "13800000000" in
        // isContactAdded.
        phone = contactDao.getPhoneNum().replace(" ", "");

        holder.nameView.setText(displayName);
        holder.numberView.setText(phone);
        if (contactDao.getPhotoUrl() != null) {
            ImageLoader.getInstance()
                    .loadImageSized(contactDao.getPhotoUrl(),
                            holder.avatarView, R.mipmap.user_icon, R.mipmap.user_icon);
        } else {
            holder.avatarView.setImageResource(R.mipmap.user_icon);
        }

        // Both branches set text, enabled state, color and background, because a recycled button
        // may still show the other state.
        if (isContactAdded(phone)) {
            holder.addButton.setBackgroundResource(R.drawable.ticket_receive_type_unchecked);
            holder.addButton.setText("已添加");
            holder.addButton.setEnabled(false);
            holder.addButton.setTextColor(Color.parseColor("#4279FF"));
        } else {
            holder.addButton.setText("添加");
            holder.addButton.setEnabled(true);
            holder.addButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.addButton.setBackgroundResource(R.drawable.button_financial_blue_bg);
        }

        String cName = getSortLetter(contacts.get(position).getSortKey());
        // Row 0 is compared against " ", which getSortLetter never returns (it yields "#" or an
        // uppercase letter). So the first row always shows its header.
        String preName = position - 1 >= 0 ? getSortLetter(contacts.get(position - 1).getSortKey()) : " ";
        if (!preName.equals(cName)) {
            holder.alphaView.setVisibility(View.VISIBLE);
            holder.alphaView.setText(cName);
        } else {
            holder.alphaView.setVisibility(View.GONE);
        }

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Name and number are read again from contacts at the captured position. The click
                // requires the adapter's context to be an AddFromContactActivity; any other
                // context fails the cast when Add is tapped.
                Intent intent = new Intent();
                intent.putExtra("name", contacts.get(position).getDesplayName());
                intent.putExtra("number", contacts.get(position).getPhoneNum().replace(" ", ""));

                ((AddFromContactActivity)context)
                .setResult(Activity.RESULT_OK, intent);
                ((AddFromContactActivity)context)
                .finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return convertView;
    }

    /**
     * A key whose first character fails the letter test is first converted with
     * PinyinUtil.toPinyin. A null or blank result gives "#". Otherwise the first non-space
     * character is returned uppercased if it is a Latin letter, and "#" if not. For example, "li"
     * gives "L".
     */
    private String getSortLetter(String sortKey) {
        char c = sortKey.charAt(0);
        if (!((c > 'a' && c < 'z') || (c > 'A' && c < 'Z'))) {
            sortKey = PinyinUtil.toPinyin(sortKey);
        }

        if (sortKey == null) {
            return "#";
        }
        if (sortKey.trim().length() == 0) {
            return "#";
        }

        c = sortKey.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            return "#";
        }

    }

    /**
     * managepersons holds phone numbers joined by "#", and only an exact match counts. For
     * example, "13800000000#13900000000" splits into two numbers, and "1390000000", one digit
     * shorter, matches neither.
     */
    private Boolean isContactAdded(String phone) {
        String managepersons = PrefsUtil.getDzfString("managepersons", "");
        String[] friends = managepersons.split("#");
        if (friends != null && friends.length > 0) {
            for (int i = 0; i < friends.length; i++) {
                if (phone.equals(friends[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class ContactViewHolder {
        TextView alphaView;
        TextView nameView;
        TextView numberView;
        ImageView avatarView;
        Button addButton;
    }

}
