/*
 * Loads the firm list through OrgListResponseHandler, which passes the rows and the already-bound
 * codes back to showOrgList. The rows are kept in orgs in the same order as the list view, so a
 * checked position maps back to its firm. Binding gathers the checked rows into a JSON array and
 * posts it with OrgBindResponse. Both onCreate and the retry button start the load.
 */
package com.renmetra.yzf.activity.index.org.list

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.org.list.bind.OrgBindResponse
import com.renmetra.yzf.activity.index.org.main.orglist.OrgListResponseHandler
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.PrefsUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * 代账机构列表: the firms near the company (USER_ACTION op 62), the ones it is already bound to
 * (pk_zt 1 or 2) ticked; 确定 binds the ticked firms (op 61) with the location the screen was given
 * (extras "lade", "lode", "caddr"; the address defaults to the stored one), then reloads the list.
 */
class OrgListActivity : KotlinAbsBaseActivity() {

    override val layoutID = R.layout.activity_org_list
    override val needStatusView: View?
        get() = findViewById(R.id.org_listView)

    private lateinit var listView: ListView
    /**
     * Rows from the last showOrgList call. Index i is list position i, which bindOrgs relies on to
     * read pk_svorg and orgname.
     */
    private val orgs = ArrayList<Map<String, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView)!!.setText(R.string.org_list_title_str)
        listView = findViewById(R.id.org_listView)!!
        // Multiple choice lets several rows stay ticked and gives bindOrgs checkedItemPositions.
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        findViewById<View>(R.id.org_bind_btn)!!.setOnClickListener { bindOrgs() }
        loadOrgList()
    }

    /**
     * 请求代账机构列表
     */
    fun loadOrgList() {
        HttpManager.getInstance().repost(this, OrgListResponseHandler(this))
    }

    /**
     * 展示机构列表, 已绑定的机构(codes)默认选中
     */
    fun showOrgList(datas: List<Map<String, String>>, codes: List<String>) {
        // Cleared before the empty check, so after an empty answer bindOrgs has nothing to send.
        orgs.clear()
        orgs.addAll(datas)
        if (orgs.isEmpty()) {
            showEmptyView()
            return
        }
        showContent()
        // The label is the name, two spaces, then the distance. A row with orgname "A" and
        // distance "2km" reads "A  2km", and a missing key becomes empty.
        val names = orgs.map { (it["orgname"] ?: "") + "  " + (it["distance"] ?: "") }
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, names)
        for (i in orgs.indices) {
            listView.setItemChecked(i, codes.contains(orgs[i]["pk_svorg"]))
        }
    }

    /**
     * 绑定选中的机构
     */
    private fun bindOrgs() {
        val items = JSONArray()
        val checked = listView.checkedItemPositions
        for (i in orgs.indices) {
            // checkedItemPositions can be null, and a position never set reads false.
            if (checked != null && checked.get(i)) {
                val item = JSONObject()
                item.put("pk_svorg", orgs[i]["pk_svorg"])
                item.put("orgname", orgs[i]["orgname"])
                items.put(item)
            }
        }
        // With nothing ticked, no request is sent.
        if (items.length() == 0) {
            showToast(R.string.org_list_select_str)
            return
        }
        val addr = intent.getStringExtra("caddr") ?: PrefsUtil.getDzfString("caddr", "")
        HttpManager.getInstance().repost(this, OrgBindResponse(this, items.toString(),
                intent.getStringExtra("lade"), intent.getStringExtra("lode"), addr))
    }

    override fun onClickRetry() {
        loadOrgList()
    }
}
