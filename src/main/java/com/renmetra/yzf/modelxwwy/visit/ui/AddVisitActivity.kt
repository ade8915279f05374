/*
 * Screen for adding a visit. It embeds an EditVisitPage form and collects a customer choice
 * through the event bus. Tapping the customer header opens VisitCustomerActivity, and the chosen
 * customer comes back as event 20003. That customer is stored in mVisitCustomerModel, its details
 * are shown, and its type decides whether the category picker appears. Commit checks the customer,
 * visit content and feedback in that order, then executes VisitAddApi with this activity and the
 * form.
 */
package com.renmetra.yzf.modelxwwy.visit.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.sign.dao.SignRecordListModel
import com.renmetra.yzf.base.AbsBaseActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.visit.EditVisitPage
import com.renmetra.yzf.modelxwwy.visit.api.VisitAddApi
import com.renmetra.yzf.modelxwwy.visit.model.VisitCustomerModel
import com.renmetra.yzf.net.http.manager.RequestManager
import com.renmetra.yzf.util.ToastUtil2
import com.renmetra.yzf.view.StateButton

class AddVisitActivity : AbsBaseActivity() {

	companion object {

		/**
		 * Starts the screen with no extras, so every field begins empty.
		 */
		fun toNoFinishDetail(context: Context) {
			context.startActivity(Intent(context, AddVisitActivity::class.java))
		}
	}

	private lateinit var mEditVisitPage: EditVisitPage

	override fun getLayoutId(): Int = R.layout.activity_visit_add_edit

	override fun getContentView(): View? {
		return findViewById<ScrollView>(R.id.slBind)!!
	}

	override fun initView() {
		initTitleBar()
		// Registers before the form exists, so mEditVisitPage must be set before any event reaches
		// onEvent, or the lateinit access throws.
		registerEventBus()
		findViewById<TextView>(R.id.titleTextView)!!.text = "添加拜访"

		// The customer detail block stays hidden until event 20003 supplies a customer.
		hideCustomerInfo()

		mEditVisitPage = EditVisitPage(this)
		findViewById<FrameLayout>(R.id.fl_visit_edit_page)!!.addView(mEditVisitPage.mRootView)

		findViewById<LinearLayout>(R.id.ll_detail_corp_title_container)!!.setOnClickListener {
			VisitCustomerActivity.toVisitCustomer(this)
		}

		findViewById<StateButton>(R.id.btn_visit_add_commit)!!.setOnClickListener {
			// The first failing check shows its toast and stops the click, so at most one message
			// appears per tap.
			if (mVisitCustomerModel == null) {
				ToastUtil2.showAppToast("客户信息不能为空")
				return@setOnClickListener
			}
			// A type of 0 counts as unset. A blank id such as "  " is rejected as well.
			if (mVisitCustomerModel!!.customerId.isNullOrBlank() || mVisitCustomerModel!!.customerType == 0) {
				ToastUtil2.showAppToast("客户信息异常")
				return@setOnClickListener
			}
			// visitContent is trimmed, so content made only of spaces fails this check.
			if (visitContent.isNullOrBlank()) {
				ToastUtil2.showAppToast("拜访事项不能为空")
				return@setOnClickListener
			}
			if (mEditVisitPage.getVisitReback().isNullOrBlank()) {
				ToastUtil2.showAppToast("拜访反馈不能为空")
				return@setOnClickListener
			}
			RequestManager.execute(VisitAddApi(this, mEditVisitPage))
		}
	}


	/**
	 * Set only by event 20003 and read by the commit checks.
	 */
	var mVisitCustomerModel: VisitCustomerModel? = null

	override fun onEvent(eventCenter: EventMessage?) {
		super.onEvent(eventCenter)
		// eventCenter must not be null. Code 20001 also carries the customer the receipt form picks:
		// only a SignRecordListModel is taken here. 20003 must carry a VisitCustomerModel.
		if (eventCenter!!.code == 20001 && eventCenter.data is SignRecordListModel) {
			mEditVisitPage.showSignRecord(eventCenter.data as SignRecordListModel)
		} else if (eventCenter.code == 20003) {
			// 客户属性下发
			mEditVisitPage.clearCustomerCategoryDialogData()
			// A payload that is not a VisitCustomerModel makes this cast throw.
			mVisitCustomerModel = eventCenter.data as VisitCustomerModel
			showCustomerInfo()
		}
	}

	/* 显示客户信息 */
	private fun showCustomerInfo() {
		if (mVisitCustomerModel == null) {
			return
		}
		findViewById<TextView>(R.id.tv_customer_uname)!!.text = mVisitCustomerModel!!.customerName
		findViewById<LinearLayout>(R.id.ll_detail_corp_content_container)!!.visibility = View.VISIBLE
		findViewById<TextView>(R.id.tv_customer_contract)!!.text = mVisitCustomerModel!!.contact
		findViewById<TextView>(R.id.tv_customer_phone)!!.text = mVisitCustomerModel!!.phone
		findViewById<TextView>(R.id.tv_customer_address)!!.text = mVisitCustomerModel!!.address
		// 选择客户属性
		if (mVisitCustomerModel!!.customerType == 1) {
			mEditVisitPage.hideVisitCustomerCategory()
		}
		if (mVisitCustomerModel!!.customerType == 2 && mVisitCustomerModel!!.categoryList != null) {
			mEditVisitPage.showVisitCustomerCategory(mVisitCustomerModel!!.categoryList!!)
		}
	}

	/* 隐藏客户信息 */
	private fun hideCustomerInfo() {
		findViewById<LinearLayout>(R.id.ll_detail_corp_content_container)!!.visibility = View.GONE
	}

	val visitContent: String?
		get() {
			// Never actually returns null, and surrounding spaces are removed.
			return findViewById<EditText>(R.id.etVisitContent)!!.text.toString().trim()
		}

	override fun onDestroy() {
		super.onDestroy()
		// Runs after the base teardown and lets the embedded form release its own state.
		mEditVisitPage.clear()
	}

}
