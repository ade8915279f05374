/*
 * Shows the contacts of the signed-in account as rows and section headers built into
 * contactLayout. It also offers a search panel, and tapping a contact opens a chat. onCreate opens
 * the account's own preferences file, wires the search panel and sends a ContactListResponse.
 * showData renders whatever contactList holds when it is called, so the list must be filled first.
 */
package com.renmetra.yzf.activity.msg.contact.list

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.msg.chat.ChatActivity
import com.renmetra.yzf.activity.msg.contact.list.response.ContactListResponse
import com.renmetra.yzf.activity.msg.contact.search.ContactSearchActivity
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.PrefsUtil
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.view.RoundImageView
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_contact_list.*

class ContactListActivity : KotlinAbsBaseActivity() {

    // Holds the preferences file named after both the account and the account id, so account "a"
    // with id "7" uses spf_contact_a_7. It stays null until onCreate runs.
    var spf: SharedPreferences? = null;

    override val layoutID: Int get() = R.layout.activity_contact_list

    // Returning null means this screen gives the base class no status view.
    override val needStatusView: View? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleTextView.text = "联系人";
        spf = getSharedPreferences("spf_contact_" + PrefsUtil.getAccount()+"_"+PrefsUtil.getAccountId(), Context.MODE_PRIVATE)
        item1_panel_.setOnClickListener {
            openActivity(ContactSearchActivity::class.java);
        };
        HttpManager.getInstance().repost(this, ContactListResponse(this));
    }

    // Each map is one entry. A non-empty "title" makes it a header, and otherwise its "name",
    // "photopath" and "id" are read.
    var contactList: ArrayList<Map<String, String>> = ArrayList<Map<String, String>>();

    // Views are appended to contactLayout and existing ones are never removed, so each call adds
    // one view per entry.
    fun showData() {
        // With an empty list the range is 0..-1, so nothing is added.
        for (i in 0..contactList.size - 1) {
            val contact: Map<String, String> = contactList.get(i);
            // entries with a title are section headers, the others are contacts
            if (!TextUtils.isEmpty(contact["title"])) {
                val headView = ResourceUtil.inflate(R.layout.item_contacts_head);
                val tvTitle = headView.findViewById<TextView>(R.id.contact_head_tv)!!;
                tvTitle.text = contact["title"];
                contactLayout.addView(headView);
            } else {
                val view = ResourceUtil.inflate(R.layout.item_contacts);
                val ivHead = view.findViewById<RoundImageView>(R.id.item_contacts_iv_avatar);
                val tvName = view.findViewById<TextView>(R.id.item_contacts_tv_name)!!;
                // A missing or empty photopath sets the default icon directly. Otherwise Picasso
                // loads the path and shows the same icon while loading and on error.
                if (TextUtils.isEmpty(contact["photopath"])) {
                    ivHead!!.setImageResource(R.mipmap.user_icon_)
                } else {
                    Picasso.with(this).load(contact["photopath"])
                            .placeholder(R.mipmap.user_icon_)
                            .error(R.mipmap.user_icon_).into(ivHead)
                }
                tvName.text = contact["name"]
                view.setOnClickListener {
                    // The lambda captures this iteration's map, so each row opens the chat with
                    // its own id, name and photo.
                    ChatActivity.start(this@ContactListActivity, contact["id"], contact["name"], contact["photopath"]);
                }
                contactLayout.addView(view);
            }
        }
    }
}
