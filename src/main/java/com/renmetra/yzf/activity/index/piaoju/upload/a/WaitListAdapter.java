/*
 * Lists saved upload entries; each row shows pay mode, time, a picture count and up to seven
 * thumbnails placed into child image views 0 to 6 of the row's picture layout. Tapping a thumbnail
 * opens LookPictureActivity with the full path list and the tapped index. The adapter also handles
 * edit and delete taps. Edit passes the entry and its position to
 * UploadPJActivity.editExistingDao; delete asks for confirmation, removes the entry from the
 * shared list, refreshes, and tells UploadPJActivity to show its empty or data view.
 */
package com.renmetra.yzf.activity.index.piaoju.upload.a;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.LookPictureActivity;
import com.renmetra.yzf.activity.index.piaoju.upload.UploadPJActivity;
import com.renmetra.yzf.dao.UploadDao;
import com.renmetra.yzf.util.dialog.UploadConfirmDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class WaitListAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    /**
     * The constructor keeps the caller's list reference, and removeItem deletes from that same
     * list.
     */
    private ArrayList<UploadDao> dataList;

    public WaitListAdapter(Activity activity, ArrayList<UploadDao> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    /**
     * Only swaps the reference; no refresh is triggered here.
     */
    public void setDataList(ArrayList<UploadDao> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WaitViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_upload_wait_data, null);
            holder = new WaitViewHolder();
            holder.picLayout = (RelativeLayout) convertView.findViewById(R.id.rl_wait_pics);
            holder.deleteBtn = (TextView) convertView.findViewById(R.id.tv_wait_delete);
            holder.payMode = (TextView) convertView.findViewById(R.id.tv_wait_pay_mode);
            holder.time = (TextView) convertView.findViewById(R.id.tv_wait_time);
            holder.editBtn = (TextView) convertView.findViewById(R.id.tv_wait_edit);
            holder.picCount = (TextView) convertView.findViewById(R.id.tv_wait_pic_count);
            convertView.setTag(holder);
        } else {
            holder = (WaitViewHolder) convertView.getTag();
        }

        // 获取对应的dao
        final UploadDao uploadDao = dataList.get(position);
        // Rows are read straight from dataList by position.
        final ArrayList<String> pics = uploadDao.getPicLists();
        String payMode = uploadDao.getPayMode();
        int picCount = uploadDao.getPicCount();
        final String time = uploadDao.getTime();

        // The count text comes from getPicCount, not from the size of the path list.
        holder.picCount.setText("共" + picCount + "张图片");
        holder.payMode.setText(payMode);
        holder.time.setText(time);

        // 加载
        int length = pics.size() > 7 ? 7 : pics.size();
        for (int i = 0; i < length; i++) {
            ImageView pic = (ImageView) holder.picLayout.getChildAt(i);
            // With more than seven paths, slot 6 shows the show-all image instead of a picture;
            // e.g. 10 paths bind pictures 0 to 5 plus the show-all image, and tapping it opens the
            // viewer at index 6.
            if (i == 6 && pics.size() > 7) { // 第七个并有下一个,设置成查看全部
                pic.setImageResource(R.drawable.upfile_show_all);
            } else {
                Glide.with(activity)
                        .load("file://" + pics.get(i))
                        .centerCrop()
                        .placeholder(R.mipmap.default_error)
                        .error(R.mipmap.default_error)
                        .dontAnimate()
                        .into(pic);
            }
            // resetEmptySlots turns clicks off for unused slots, so a recycled row must turn them
            // back on here.
            pic.setClickable(true);
            final int position2 = i;
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LookPictureActivity.class);
                    // The viewer gets the whole list, not just the shown thumbnails.
                    intent.putStringArrayListExtra("pic_path_list", pics);
                    intent.putExtra("edit_position", position2);
                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // 将剩下的重置为透明图片
        resetEmptySlots(pics.size(), holder.picLayout);

        // 绑定点击事件
        holder.editBtn.setTag(R.id.tag_first, uploadDao);
        // Two keyed tags let onClick recover both the entry and its position from the edit button.
        holder.editBtn.setTag(R.id.tag_second, position);
        // This adapter is the shared handler for edit and delete; onClick tells them apart by view
        // id.
        holder.editBtn.setOnClickListener(this);
        // 绑定删除点击事件
        holder.deleteBtn.setTag(position);
        // The delete button carries only its position, under the default tag.
        holder.deleteBtn.setOnClickListener(this);

        return convertView;
    }

    /**
     * Sets slots from hasSetSize up to 6 to a transparent color and makes them unclickable, so a
     * recycled row shows no stale thumbnails; e.g. 3 pictures clear slots 3 to 6, and 7 or more
     * clear none.
     */
    private void resetEmptySlots(int hasSetSize, RelativeLayout picLayout) {
        if (hasSetSize < 7) {
            for (int i = hasSetSize; i < 7; i++) {
                ImageView pic = (ImageView) picLayout.getChildAt(i);
                pic.setImageResource(R.color.transparent);
                pic.setClickable(false);
            }
        }
    }

    static class WaitViewHolder {
        RelativeLayout picLayout;
        TextView payMode;
        TextView time;
        TextView editBtn;
        TextView deleteBtn;
        TextView picCount;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Other view ids skip both branches and only reach the analytics call.
        switch (v.getId()) {
            case R.id.tv_wait_edit:
                // 编辑
                UploadDao dao = (UploadDao) v.getTag(R.id.tag_first);
                int position = (int) v.getTag(R.id.tag_second);
                ((UploadPJActivity) activity).editExistingDao(dao, position);
                break;
            case R.id.tv_wait_delete:
                // 删除
                int index = (int) v.getTag();
                // Only the dialog's confirm callback removes anything.
                showDeleteConfirm(index);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showDeleteConfirm(final int index) {
        UploadConfirmDialog dialog = new UploadConfirmDialog(activity, "是否确认删除?");
        // The listener is attached to the value returned by show().
        dialog.show().setConfirmListener(new UploadConfirmDialog.ConfirmListener() {
            @Override
            public void toConfirm() {
                removeItem(index);
            }
        });
    }

    /**
     * Removes the index captured when the dialog opened, redraws, then has the host show the empty
     * view at size 0 and the data view otherwise.
     */
    private void removeItem(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
        if (dataList.size() == 0) {
            ((UploadPJActivity) activity).showEmptyView();
        } else {
            ((UploadPJActivity) activity).showDataView();
        }
    }
}
