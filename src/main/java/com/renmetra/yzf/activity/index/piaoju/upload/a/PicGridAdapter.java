/*
 * Shows a grid of picture paths plus one trailing cell with the add icon, so n paths give n+1
 * cells. Each picture cell loads its path with Glide and gets a delete button tagged with its
 * position. Clicking delete removes that path from the shared list, refreshes the grid, then tells
 * the listener whether the list is now empty. When both a checked-path list and a ReUploadPJ are
 * set, a checked picture looks up its imageState in the ReUploadPJ image maps to pick a mark icon.
 */
package com.renmetra.yzf.activity.index.piaoju.upload.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.dao.ReUploadPJ;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Map;

/**
 * 上传票据编辑页的PicGridView的Adapter
 */

public class PicGridAdapter extends BaseAdapter {

    /**
     * Drawable id for the trailing add cell, used both as the loaded image and as the Glide
     * placeholder.
     */
    public static final int ADD_ICON_RES = R.drawable.ico_add;

    private Context context;
    /**
     * The constructor keeps the caller's list reference, so deletions here also shorten the
     * caller's list.
     */
    private ArrayList<String> picPaths;
    /**
     * Optional; when null, deletions still happen but no callback fires.
     */
    private RemoveListener removeListener;

    /**
     * Mark icons appear only when both this and checkedPaths are set; otherwise every picture cell
     * hides its mark.
     */
    private ReUploadPJ reUploadPJ;
    private ArrayList<String> checkedPaths;

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    public void setCheckedPaths(ArrayList<String> mCheckedPaths) {
        this.checkedPaths = mCheckedPaths;
    }

    public void setReUploadPJ(ReUploadPJ reUploadPJ) {
        this.reUploadPJ = reUploadPJ;
    }

    /**
     * Callbacks fire after the path is removed and the grid refreshed; onLastRemoved is chosen
     * when the list is left empty, onRemoved otherwise.
     */
    public interface RemoveListener {
        void onLastRemoved(String deletedPath);

        void onRemoved(String deletedPath);
    }

    public PicGridAdapter(Context context, ArrayList<String> picPaths) {
        this.context = context;
        this.picPaths = picPaths;
    }

    /**
     * Only swaps the reference; notifyDataSetChanged is not called here.
     */
    public void setPicPaths(ArrayList<String> picPaths) {
        this.picPaths = picPaths;
    }

    @Override
    public int getCount() {
        // A null list gives no cells; otherwise one more than the path count, e.g. 3 paths give 4
        // cells with the add icon at position 3.
        return picPaths == null ? 0 : picPaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return picPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_edit_add_pj, null);
            viewHolder = new PicViewHolder();
            viewHolder.pic = convertView.findViewById(R.id.iv_edit_pic);
            viewHolder.deleteBtn = convertView.findViewById(R.id.iv_edit_delete);
            viewHolder.markIcon = convertView.findViewById(R.id.iv_reupload_mark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PicViewHolder) convertView.getTag();
        }
        // 当前为最后一个
        if (position == picPaths.size()) {
            // 用Glide加载添加按钮图标
            Glide.with(context)
                    .load(ADD_ICON_RES)
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(ADD_ICON_RES)
                    .into(viewHolder.pic);
            // A recycled view may still show a delete button and mark from a picture cell, so both
            // are hidden for the add cell.
            viewHolder.deleteBtn.setVisibility(View.GONE);
            viewHolder.markIcon.setVisibility(View.GONE);
        } else {
            String path = picPaths.get(position);
            // 用Glide加载图片
            Glide.with(context)
                    .load(path)
                    .centerCrop()
                    .dontAnimate()
                    .error(R.drawable.default_error)
                    .into(viewHolder.pic);
            viewHolder.deleteBtn.setVisibility(View.VISIBLE);
            // DeleteClickListener reads this tag back, so it is set again on each bind of a
            // recycled view.
            viewHolder.deleteBtn.setTag(position);
            viewHolder.deleteBtn.setOnClickListener(new DeleteClickListener());

            // 重传票据相关信息
            if (checkedPaths != null && reUploadPJ != null) {
                // 根据选中了的图片，将其在reUploadPJ中匹配出来，然后根据imgState判断处理新建标识还是重新上传的按钮
                if (isChecked(path)) {
                    // Only reached for checked paths; a path with no matching image map yields
                    // null and hides the mark.
                    String imageState = getImageState(path);
                    if (TextUtils.isEmpty(imageState)) {
                        viewHolder.markIcon.setVisibility(View.GONE);
                    } else {
                        // "Y" shows the reupload mipmap and "RE" the upload_icon_ drawable; any
                        // other non-empty state hides the mark.
                        if ("Y".equals(imageState)) {
                            viewHolder.markIcon.setVisibility(View.VISIBLE);
                            viewHolder.markIcon.setImageResource(R.mipmap.reupload);
                        } else if ("RE".equals(imageState)) {
                            viewHolder.markIcon.setVisibility(View.VISIBLE);
                            viewHolder.markIcon.setImageResource(R.drawable.upload_icon_);
                        } else {
                            viewHolder.markIcon.setVisibility(View.GONE);
                        }

                    }
                } else {
                    viewHolder.markIcon.setVisibility(View.GONE);
                }
            } else {
                // Each branch sets the mark's visibility, since a recycled view could otherwise
                // keep an earlier cell's icon.
                viewHolder.markIcon.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    /**
     * Scans reUploadPJ.imgLists in order; a map matches when IMAGE_DOWNLOAD_URL followed by its
     * imagePath equals the shown path, and the first match's imageState is returned.
     */
    private String getImageState(String path) {
        for (Map<String, String> map : reUploadPJ.imgLists) {
            if ((AppConstants.IMAGE_DOWNLOAD_URL + map.get("imagePath")).equals(path)) {
                return map.get("imageState");
            }
        }
        return null;
    }

    /**
     * Exact string equality against each checked path; an empty list gives false.
     */
    private boolean isChecked(String path) {
        for (int i = 0; i < checkedPaths.size(); i++) {
            if (checkedPaths.get(i).equals(path)) {
                return true;
            }
        }
        return false;
    }

    private class DeleteClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The index is the position stored at the last bind of this cell.
            final int index = (int) view.getTag();
            final String deletedPath = picPaths.get(index);
            // Removal and refresh come before the callback, so the listener sees the shortened
            // list; a size of 0 afterwards selects onLastRemoved.
            picPaths.remove(index);
            notifyDataSetChanged();
            if (removeListener != null) {
                if (picPaths.size() == 0) {
                    removeListener.onLastRemoved(deletedPath);
                } else {
                    removeListener.onRemoved(deletedPath);
                }
            }
            // The click is reported to Sensors Data analytics after the removal is handled.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    static class PicViewHolder {
        ImageView pic;
        ImageView deleteBtn;
        ImageView markIcon;
    }
}
