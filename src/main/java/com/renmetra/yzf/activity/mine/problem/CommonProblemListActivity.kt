/*
 * Shows the common-problem list fetched from the server in a single request. onCreate sets up a
 * plain vertical list and sends a CommonProblemListDataResponse, which calls back into
 * showSuccessData on success or into the empty and error views on failure. onClickRetry sends the
 * same request again.
 */
package com.renmetra.yzf.activity.mine.problem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.mine.problem.adapter.CommonProblemAdapter
import com.renmetra.yzf.activity.mine.problem.response.CommonProblemListDataResponse
import com.renmetra.yzf.activity.mine.problem.dao.CommonProblemDao
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager
import kotlinx.android.synthetic.main.activity_commonproblem_list_.*

class CommonProblemListActivity : KotlinAbsBaseActivity() {
    companion object {
        /**
         * No extras are passed, so each launch starts an empty screen that loads its list in
         * onCreate.
         */
        fun toStart(context: Context) {
            val intent = Intent(context, CommonProblemListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val layoutID: Int get() = R.layout.activity_commonproblem_list_

    // commonLayout is handed to the base class as this screen's status view, unlike
    // ContactListActivity, which returns null.
    override val needStatusView: View? get() = commonLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.text = resources.getText(R.string.common_problem_str)
        // With refresh and load-more both off, the list is loaded here once and reloaded only
        // through onClickRetry.
        mXRecyclerView.setPullRefreshEnabled(false)
        mXRecyclerView.setLoadingMoreEnabled(false)
        mXRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@CommonProblemListActivity)
        }
        // A new response object is made for each request and holds this activity so it can call
        // back.
        HttpManager.getInstance().repost(this, CommonProblemListDataResponse(this))
    }

    fun showSuccessData(list: List<CommonProblemDao>) {
        showContent()
        // A new adapter is set on each success and replaces any earlier one, so a retry shows the
        // fresh list instead of adding to it.
        mXRecyclerView.adapter = CommonProblemAdapter(this, list)
    }

    override fun onClickRetry() {
        HttpManager.getInstance().repost(this, CommonProblemListDataResponse(this))
    }
}
