/*
 * Feeds a grid of picked image paths followed by one fixed add cell, so the grid always has one
 * more cell than there are paths. Each cell is a square a quarter of the screen wide. A path cell
 * shows its image and a delete icon that holds its position in the view tag. Tapping the icon
 * removes that path from selectPath, which is the list object the caller passed in, then redraws
 * the grid.
 */
package com.renmetra.yzf.activity.index.sign.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.renmetra.yzf.R
import com.renmetra.yzf.util.ResourceUtil

class SignAdapter(private val context: Context, private var selectPath: ArrayList<String>?
) : BaseAdapter() {
    val lastImgID = R.mipmap.add_sign_in
    /**
     * A null list still yields the add cell; for example, 3 paths give 4 cells: positions 0 to 2
     * are images and position 3 is the add cell.
     */
    override fun getCount(): Int = if (selectPath == null) 1 else selectPath!!.size + 1

    override fun getItem(position: Int): Any = selectPath!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("InflateParams", "CheckResult")
    override fun getView(position: Int, convertView1: View?, parent: ViewGroup): View {
        var convertView = convertView1
        val holder: ViewHolder
        // Recycled views reuse the holder from their tag, so lookups by id happen only once per
        // inflated view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sign_image, null)
            holder = ViewHolder()
            holder.ivPic = convertView!!.findViewById<ImageView>(R.id.iv_sign_pic)
            holder.ivDelete = convertView!!.findViewById<ImageView>(R.id.iv_sign_delete)
            holder.rlContainer = convertView!!.findViewById<RelativeLayout>(R.id.rl_sign_container)
            convertView!!.tag = holder
        } else {
            holder = convertView!!.tag as ViewHolder
        }
        // Integer division, so on a 1080-pixel-wide screen each cell is 270 by 270.
        val itemWith = ResourceUtil.getScreenWidth(context) / 4
        holder.rlContainer!!.layoutParams = RelativeLayout.LayoutParams(itemWith, itemWith)
        //最后一个不显示resourcePath
        if (position == count - 1) {
            Glide.with(context).load(lastImgID).dontAnimate().centerCrop()
                    .placeholder(lastImgID).into(holder.ivPic!!)
            holder.ivDelete!!.visibility = View.GONE
        } else {
            val path = selectPath!![position]
            Glide.with(context).load(path)
                    .dontAnimate().centerCrop().error(R.drawable.default_error)
                    .into(holder.ivPic!!)
            holder.ivDelete!!.visibility = View.VISIBLE
            // The tag is set again on every bind because a recycled view can show a different
            // position.
            holder.ivDelete!!.tag = position
            holder.ivDelete!!.setOnClickListener(DeleteListener())
        }

        return convertView
    }

    class ViewHolder {
        var ivPic: ImageView? = null
        var ivDelete: ImageView? = null
        var rlContainer: RelativeLayout? = null
    }

    private inner class DeleteListener : View.OnClickListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(v: View) {

            val index = v.tag as Int

            // Removal shifts the later paths down by one, and the full redraw gives each delete
            // icon its new position before the next tap.
            selectPath!!.removeAt(index)
            this@SignAdapter.notifyDataSetChanged()
        }
    }
}
