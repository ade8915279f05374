/*
 * Shows the details of one service, picked by an id that arrives in the launch Intent. onCreate
 * reads the id, turns on JavaScript in the content WebView and then sends the request through
 * getData, giving ServiceDetailResponse this activity and the id. setData takes a loaded
 * ServiceDetailDao and fills the logo, name, price, company and servicer views, the HTML in xq and
 * the call button. onClickRetry shows the loading state and sends the same request again.
 * toServiceDetailActivity is the entry point that puts the id under the serviceDetailId key.
 */
package com.renmetra.yzf.activity.report.moreservice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renmetra.yzf.AppConstants
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.report.moreservice.dao.ServiceDetailDao
import com.renmetra.yzf.activity.report.moreservice.response.ServiceDetailResponse
import com.renmetra.yzf.base.KotlinAbsBaseActivity
import com.renmetra.yzf.net.HttpManager
import com.renmetra.yzf.util.ResourceUtil

class ServiceDetailActivity : KotlinAbsBaseActivity() {
    //服务详情id
    var id = ""

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.serviceDetailLayout)

    override val layoutID: Int
        get() = R.layout.activity_service_detail_

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView)!!.setText(R.string.fwxq_str)
        // If the extra is missing, id becomes an empty string, and that empty id is still sent by
        // getData.
        id = intent.getStringExtra(serviceDetailId) ?: ""
        //WebView 启用 JavaScript
        val mWebView = findViewById<WebView>(R.id.serviceDetailContentWebView)!!
        val localWebSettings = mWebView.settings
        localWebSettings.javaScriptEnabled = true
        // JavaScript is turned on before the request starts, so it is already on when setData
        // later loads xq.
        getData()
    }

    fun getData() {
        // The id is passed when the handler is built, so it must be set before this call;
        // onClickRetry sends the current value again.
        HttpManager.getInstance().repost(this, ServiceDetailResponse(this, id))
    }

    /*
    * 设置显示数据
    * */
    @SuppressLint("SetTextI18n")
    fun setData(detailDao: ServiceDetailDao) {
        showContent()
        showBottomLxdh(View.VISIBLE)
        // The image URL is AppConstants.IMAGE_DOWNLOAD_URL with tpdz appended; if the load fails,
        // upload_history_zwf is shown instead.
        Glide.with(this).load(AppConstants.IMAGE_DOWNLOAD_URL + detailDao.tpdz).dontAnimate().error(R.drawable.upload_history_zwf).into(findViewById<ImageView>(R.id.serviceLogoImageView)!!)
        findViewById<TextView>(R.id.serviceNameTextView)!!.text = detailDao.fwxm
        // The price text is jg followed by the yuan_str resource; for example, jg "99" gives "99"
        // followed by that string.
        findViewById<TextView>(R.id.servicePriceTextView)!!.text = detailDao.jg + ResourceUtil.getString(R.string.yuan_str)
        findViewById<TextView>(R.id.dzgsNameTextView)!!.text = detailDao.fgsmc
        findViewById<TextView>(R.id.dzgsServicerNameTv)!!.text = detailDao.jdrmc
        val localWebView = findViewById<WebView>(R.id.serviceDetailContentWebView)!!
        //加载数据
        val xq = detailDao.xq
        // The encoding is passed as UTF-8 so the Chinese text in xq is decoded as UTF-8.
        localWebView.loadDataWithBaseURL(null, xq, "text/html", "UTF-8", null)
        // The listener captures this detailDao, so each later call to setData replaces it and the
        // button dials the newest lxdh.
        findViewById<TextView>(R.id.ljxlTextView)!!.setOnClickListener {
            ResourceUtil.callPhone(this, detailDao.lxdh)
        }
    }

    /*
    * 设置 底部 联系代理商的显示和隐藏
    * */
    fun showBottomLxdh(i: Int) {
        // i goes straight to visibility, so callers pass View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        findViewById<TextView>(R.id.ljxlTextView)!!.visibility = i
    }

    override fun onClickRetry() {
        showLoading()
        getData()
    }

    companion object {
        /**
         * onCreate reads the id with this same key, so both sides must keep it unchanged.
         */
        val serviceDetailId = "serviceDetailId"

        /*
           * 去服务--详情界面
           * */
        fun toServiceDetailActivity(c: Context, id: String) {
            c.startActivity(Intent(c, ServiceDetailActivity::class.java).putExtra(serviceDetailId, id))
        }

    }


}
