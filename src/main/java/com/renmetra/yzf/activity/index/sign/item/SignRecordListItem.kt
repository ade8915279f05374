/*
 * Fills one row of the sign-in record list from a SignRecordListModel: the name, address and memo
 * text, a formatted sign time, the avatar, and a strip of picture thumbnails. bindItem writes the
 * text fields through the holder's chained setters. It then calls setImageToGroup, which rebuilds
 * the thumbnail strip from the ';'-separated tpurl string. Each thumbnail opens
 * LookBigImagesActivity at its own index.
 */
package com.renmetra.yzf.activity.index.sign.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.renmetra.yzf.AppConstants
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.index.common.LookBigImagesActivity
import com.renmetra.yzf.activity.index.sign.dao.SignRecordListModel
import com.renmetra.yzf.base.recycler.ItemBinder
import com.renmetra.yzf.util.DateUtil
import com.renmetra.yzf.util.ResourceUtil
import com.renmetra.yzf.view.CircleImageView
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.squareup.picasso.Picasso

/**
 * 签到记录列表
 */
class SignRecordListItem : ItemBinder<SignRecordListModel> {
    /**
     * Used by Glide, Picasso, the screen-width lookup and the viewer launch, so it must be a live
     * Context for as long as the rows are shown.
     */
    val context: Context

    constructor(context: Context) : super() {
        this.context = context
    }

    override fun getLayoutId() = R.layout.item_sign_record_list

    override fun attachItemView(view: View?) {
    }

    override fun bindItem(holder: RecyclerViewHolder?, model: SignRecordListModel?, position: Int) {
        // Both holder and model are force-unwrapped, so bindItem expects them non-null and throws
        // NullPointerException otherwise.
        holder!!.setText(R.id.tv_item_sign_name, model!!.name)
                .setText(R.id.tv_item_sign_address, model.qdwz)
                .setText(R.id.tv_item_sign_content, model.memo)
        // A null or empty qdsj writes "" instead of formatting it, so a reused row never keeps the
        // previous record's time.
        if (!TextUtils.isEmpty(model.qdsj)) {
            holder.setText(R.id.tv_item_sign_time, DateUtil.formatDateSmartString(model.qdsj))
        } else {
            holder.setText(R.id.tv_item_sign_time, "")
        }
        // The memo line is hidden for a null or empty memo instead of showing a blank gap.
        holder.setVisible(R.id.tv_item_sign_content, !TextUtils.isEmpty(model.memo))
        //设置图片
        val container = holder.getView(R.id.ll_item_sign_image_container) as LinearLayout
        setImageToGroup(container, model.tpurl)
        //头像
        Glide.with(context).load(AppConstants.IMAGE_DOWNLOAD_URL + model.path)
                .dontAnimate()
                .centerCrop()
                .error(R.mipmap.user_icon)
                .placeholder(R.mipmap.user_icon)
                .into(holder.getView(R.id.iv_item_sign_header) as ImageView)
        // The avatar URL is IMAGE_DOWNLOAD_URL followed by model.path; user_icon is shown while
        // loading and when the load fails.
        Picasso.with(context).load(AppConstants.IMAGE_DOWNLOAD_URL + model.path)
                .placeholder(R.mipmap.user_icon)
                .error(R.mipmap.user_icon)
                .into(holder.getView(R.id.iv_item_sign_header) as CircleImageView)

    }

    private fun setImageToGroup(llContainer: LinearLayout, tpurl: String?) {
        // With no picture string, the whole strip is hidden.
        if (tpurl == null || tpurl.isEmpty()) {
            llContainer.visibility = View.GONE
        } else {
            llContainer.visibility = View.VISIBLE
            // Views from an earlier bind are dropped first; otherwise a reused row would add
            // thumbnails after the old ones.
            llContainer.removeAllViews()
            // Thumbnails are square at one 4.5th of the screen width, for example 240 px on a 1080
            // px screen.
            val imgSize = ResourceUtil.getScreenWidth(context) / 4.5f
            // A trailing ';' leaves an empty last name, which still produces an ImageView.
            val images = tpurl.split(";")
            for (position in images.indices) {
                val image = ImageView(context)
                val layoutParams = LinearLayout.LayoutParams(imgSize.toInt(), imgSize.toInt())
                layoutParams.marginEnd = ResourceUtil.dp2px(6f)
                image.layoutParams = layoutParams

                Glide.with(context).load(AppConstants.IMAGE_DOWNLOAD_URL_LEGACY + images[position])
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.upload_history_zwf)
                        .error(R.drawable.upload_history_zwf)
                        .into(image)

                image.setOnClickListener { view ->
                    // The same ';'-separated names as the thumbnails (strSplitToArrayList splits
                    // on ',' and would hand the viewer the whole string as one name).
                    LookBigImagesActivity.start(context, ArrayList(images), position, AppConstants.IMAGE_DOWNLOAD_URL_LEGACY)
                    // Reports the click to the Sensors analytics helper after the viewer is
                    // started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                llContainer.addView(image)
            }

        }
    }
}
