/*
 * Builds the add/edit visit form and lets the hosting screen push data into it and read the
 * entered values back out. The constructor inflates the layout, creates a location client and
 * wires every click handler. The visit time is kept as epoch millis in mTimeLong: it starts at the
 * current time and is replaced by the wheel picker, and the sign-record picker is opened for that
 * day. Customer categories sit in one list that is shared with the bottom-sheet adapter, and that
 * adapter is handed this page. The sign-record views are looked up on the activity rather than on
 * mRootView, so they must be in the activity's current view hierarchy.
 */
package com.renmetra.yzf.visit

import android.app.Activity
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.renmetra.yzf.DZFApp
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.piaoju.upload.LookPictureActivity
import com.renmetra.yzf.activity.index.sign.dao.SignRecordListModel
import com.renmetra.yzf.modelxwwy.sign.SignRecordListActivity
import com.renmetra.yzf.modelxwwy.visit.adapter.BottomDialogAdapter
import com.renmetra.yzf.modelxwwy.visit.model.CustomerCategoryModel
import com.renmetra.yzf.net.http.util.ImageUrlUtil
import com.renmetra.yzf.util.gaodemap.GDMapLocationClient
import com.renmetra.yzf.util.dialog.ShowWheelYMDHMDialogCommon
import com.renmetra.yzf.util.DateUtil
import com.renmetra.yzf.util.PermissionDialogHelper
import com.yanzhenjie.permission.PermissionListener

import java.util.ArrayList
import java.util.Date

class EditVisitPage(activity: Activity) {
    /**
     * Request code handed to the permission helper; onSucceed never reads it back.
     */
    private val PERMISSION_LOCATION_CODE = 0X14
    /**
     * Holds -1 only until initData runs; from then on it is a real epoch-millis value.
     */
    private var mTimeLong = -1L
    private var mActivity: Activity? = activity
    /**
     * Public so the host can attach the inflated form to its own layout.
     */
    var mRootView: View?
    private var aMyLocationClient: GDMapLocationClient
    private var mSignRecordData: SignRecordListModel? = null
    private var mDialog: BottomSheetDialog? = null
    /**
     * Stays null until updateCustomerCategoryUI runs; showVisitCustomerCategory clears the shown
     * name but leaves this id as it was.
     */
    private var mCurrentCustomerCategoryId: String? = null
    /**
     * The adapter receives this same instance, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private lateinit var mCustomerDialogData: ArrayList<CustomerCategoryModel>
    private lateinit var mDialogAdapter: BottomDialogAdapter

    /**
     * mRootView must be inflated first because initData dereferences it while wiring the click
     * handlers.
     */
    init {
        mRootView = initView()
        aMyLocationClient = GDMapLocationClient()
        initData()
    }

    private fun initView(): View? {
        return View.inflate(mActivity, R.layout.fragment_visit_add_edit_detail, null)
    }

    private fun initData() {
        mRootView!!.findViewById<TextView>(R.id.tv_actual_visit_time)!!.text = DateUtil.dashedDateTime.format(Date())
        // The label and this value come from two separate Date() calls, so they can differ by a
        // few milliseconds.
        mTimeLong = Date().time
        createBottomSheetDialog()
        mRootView!!.findViewById<LinearLayout>(R.id.ll_customer_category)!!.setOnClickListener {
            mDialog?.show()
        }
        mRootView!!.findViewById<LinearLayout>(R.id.ll_visit_time)!!.setOnClickListener {
            // resetToNow opens the wheel at the current time, not at the time chosen earlier.
            ShowWheelYMDHMDialogCommon(mActivity)
                    .resetToNow()
                    .setListener(object : ShowWheelYMDHMDialogCommon.OnDateTimeSetListener {
                        override fun onSelected(time: String, timeInMillis: Long) {
                            mTimeLong = timeInMillis
                            mRootView!!.findViewById<TextView>(R.id.tv_actual_visit_time)!!.text = time
                        }
                    }).show()
        }
        mRootView!!.findViewById<LinearLayout>(R.id.ll_select_sign_record)!!.setOnClickListener {
            //选取签到
            SignRecordListActivity.enterSelectSignRecord(mActivity!!, DateUtil.formatMillis(mTimeLong, "yyyy-MM-dd"))
        }
        mRootView!!.findViewById<ImageView>(R.id.iv_delete_sign_record)!!.setOnClickListener {
            //删除签到
            deleteSignRecord()
        }
        mRootView!!.findViewById<LinearLayout>(R.id.llVisitLocation)!!.setOnClickListener {
            this.permissionDo(arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION),
                    mActivity!!.getString(R.string.you_need_open_location_confirm_str),
                    PERMISSION_LOCATION_CODE)
        }
    }

    private fun createBottomSheetDialog() {
        mDialog = BottomSheetDialog(mActivity!!)
        val inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_bottom_sheet, null, false)
        mDialog!!.setContentView(inflate)
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mCustomerDialogData = ArrayList()
        mDialogAdapter = BottomDialogAdapter(mActivity, mCustomerDialogData, this)
        val titleView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_bottom_sheet_title, null, false)
        mDialogAdapter.addHeaderView(titleView)
        recyclerView.adapter = mDialogAdapter
    }

    /**
     * When permission is granted, the address is cleared, a locating hint is shown and a location
     * request starts. The result fills in the address, and a failure shows a retry hint. Denied
     * permissions leave the row unchanged.
     */
    private fun permissionDo(perms: Array<String>, msg: String, reqCode: Int) {
        PermissionDialogHelper.requestPermissions(mActivity, reqCode, object : PermissionListener {
            override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
                // The text is cleared so the hint shows; getCurrentLocationAddress returns an
                // empty string while locating and after a failure.
                mRootView!!.findViewById<TextView>(R.id.tv_visit_location_address)!!.text = null
                mRootView!!.findViewById<TextView>(R.id.tv_visit_location_address)!!.hint = mActivity!!.getString(R.string.locationing)
                aMyLocationClient.startLocation(object : GDMapLocationClient.LocationListener {
                    override fun onLocationSuccess(lantitude: Double, longtitude: Double, addressstr: String) {
                        mRootView!!.findViewById<TextView>(R.id.tv_visit_location_address)!!.text = addressstr
                    }

                    /**
                     * @param errCode 错误码
                     * @param errInfo 错误信息
                     */
                    override fun onLocationFailed(errCode: Int, errInfo: String) {
                        mRootView!!.findViewById<TextView>(R.id.tv_visit_location_address)!!.text = null
                        mRootView!!.findViewById<TextView>(R.id.tv_visit_location_address)!!.hint = mActivity!!.getString(R.string.location_failed_click_retry)
                    }
                })
            }

            override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {

            }
        }, msg, *perms)
    }

    /**
     * Stores the record so getSignRecordId can return its id, then shows the container and fills
     * its address, memo, time and images.
     */
    fun showSignRecord(signRecordListModel: SignRecordListModel) {
        this.mSignRecordData = signRecordListModel
        val llContainer = mActivity!!.findViewById<LinearLayout>(R.id.ll_visit_sign_all_container)!!
        llContainer.visibility = View.VISIBLE
        mActivity!!.findViewById<TextView>(R.id.tv_visit_sign_addr)!!.text = signRecordListModel.qdwz
        mActivity!!.findViewById<TextView>(R.id.tv_visit_sign_content)!!.text = signRecordListModel.memo
        mActivity!!.findViewById<TextView>(R.id.tv_visit_sign_time)!!.text = signRecordListModel.qdsj
        val imgContainer = mActivity!!.findViewById<LinearLayout>(R.id.ll_visit_sign_image_container)!!
        setImageToGroup(imgContainer, signRecordListModel.bodys)
    }

    /**
     * Each child at index i is shown and loaded only if i < bodys.size. For example, 3 children
     * and 2 paths show children 0 and 1 and hide child 2; paths beyond the child count are
     * ignored. A null or empty list hides the whole row.
     */
    private fun setImageToGroup(llImages: LinearLayout, bodys: List<String>?) {
        if (bodys.isNullOrEmpty()) {
            llImages.visibility = View.GONE
            return
        }
        llImages.visibility = View.VISIBLE
        val count = llImages.childCount
        for (i in 0 until count) {
            // Every child of the container is cast to ImageView, so any other view type throws
            // here.
            val imageContainer = llImages.getChildAt(i) as ImageView
            if (i > bodys.size - 1) {
                imageContainer.visibility = View.GONE
            } else {
                imageContainer.visibility = View.VISIBLE
                Glide.with(DZFApp.appContext)
                        .load(ImageUrlUtil.getImageUrl(bodys[i]))
                        .placeholder(R.drawable.default_error)
                        .error(R.drawable.default_error)
                        .into(imageContainer)
                // Each image gets the full list plus its own index, so the viewer can open on the
                // tapped picture.
                imageContainer.setOnClickListener(ImageClickListener(bodys, i))
            }
        }
    }

    /**
     * Converts every stored path to a full URL and opens the picture viewer at the tapped
     * position.
     */
    private inner class ImageClickListener(val list: List<String>, val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            LookPictureActivity.launch(mActivity!!, ArrayList(list.map {
                ImageUrlUtil.getImageUrl(it)
            }), position)
        }
    }

    /**
     * Dropping the record makes getSignRecordId return null, so a hidden record is not submitted.
     */
    private fun deleteSignRecord() {
        this.mSignRecordData = null
        val llContainer = mActivity!!.findViewById<LinearLayout>(R.id.ll_visit_sign_all_container)!!
        llContainer.visibility = View.GONE
    }

    /**
     * After this runs, mDialog is null, so a tap on the category row does nothing and
     * updateCustomerCategoryUI skips the dismiss.
     */
    fun clear() {
        if (mDialog != null && mDialog!!.isShowing) mDialog!!.dismiss()
        mDialog = null
    }

    fun getVisitMode(): Int {
        val visitMode = mRootView!!.findViewById<RadioGroup>(R.id.rg_visit_typemode)!!
        val checkedRadioButtonId = visitMode.checkedRadioButtonId
        // The face-to-face button maps to 2; any other button maps to 1, and so does having none
        // checked (id -1).
        return if (checkedRadioButtonId == R.id.visit_detail_endtype_face_rb) {
            //面谈
            2
        } else {
            1
        }
    }

    /**
     * Null until a category is picked through updateCustomerCategoryUI.
     */
    fun getVisitCustomerCategoryId() = mCurrentCustomerCategoryId

    /**
     * Shows the category row and clears the displayed name, then replaces the shared list's
     * contents and refreshes the adapter.
     */
    fun showVisitCustomerCategory(custype: ArrayList<CustomerCategoryModel>) {
        mRootView!!.findViewById<LinearLayout>(R.id.ll_customer_category)!!.visibility = View.VISIBLE
        mRootView!!.findViewById<TextView>(R.id.tv_customer_category_name)!!.text = null
        mCustomerDialogData.clear()
        mCustomerDialogData.addAll(custype)
        mDialogAdapter.notifyDataSetChanged()
    }

    fun hideVisitCustomerCategory(){
        mRootView!!.findViewById<LinearLayout>(R.id.ll_customer_category)!!.visibility = View.GONE
    }

    fun getVisitReback(): String? {
        // Never null despite the String? type; a blank entry gives an empty string.
        return mRootView!!.findViewById<EditText>(R.id.et_visit_reback)!!.text.toString().trim()
    }

    /**
     * Epoch millis, either from when the page was created or from the last wheel selection.
     */
    fun getVisitTime() = mTimeLong

    fun getSignRecordId(): String? {
        return mSignRecordData?.id
    }

    fun getCurrentLocationAddress(): String? {
        // Returns the located address, or an empty string before a location has been resolved.
        return mRootView!!.findViewById<TextView>(R.id.tv_visit_location_address)!!.text.toString().trim()
    }

    /**
     * Empties the sheet's list but keeps the name and id chosen before.
     */
    fun clearCustomerCategoryDialogData() {
        mCustomerDialogData.clear()
        mDialogAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the name and id as given and closes the sheet if it still exists.
     */
    fun updateCustomerCategoryUI(name: String, id: String) {
        mRootView!!.findViewById<TextView>(R.id.tv_customer_category_name)!!.text = name
        mCurrentCustomerCategoryId = id
        mDialog?.dismiss()
    }
}
