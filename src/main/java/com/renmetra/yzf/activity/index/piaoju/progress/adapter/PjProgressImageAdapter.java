/*
 * Supplies image thumbnails for one upload group to an AdapterView. Each position loads the
 * child's image path, prefixed with the download base URL, through Glide. A small icon marks the
 * child's image state. Tapping a thumbnail opens LookPictureActivity with the URLs of all children
 * and the tapped position, so the viewer starts on that image. The click is then reported to the
 * Sensors Data tracker.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.dao.PjProgressDetailModel;
import com.renmetra.yzf.activity.index.piaoju.upload.LookPictureActivity;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PjProgressImageAdapter extends BaseAdapter {

    private Activity activity;
    private List<PjProgressDetailModel.ChildrenBean> children;
    private ArrayList<String> imagePaths;

    public PjProgressImageAdapter(Activity activity, List<PjProgressDetailModel.ChildrenBean> children) {
        this.activity = activity;
        this.children = children;
        // Full URLs are built in the same order as children, and built again on each tap, so a
        // position passed to the viewer points at the same image. The constructor requires a
        // non-null list.
        imagePaths = new ArrayList<>();
        for (PjProgressDetailModel.ChildrenBean child : children) {
            imagePaths.add(AppConstants.IMAGE_DOWNLOAD_URL + child.getImagePath());
        }
    }

    @Override
    public int getCount() {
        // Here a null list counts as empty. The constructor and getView still index the list
        // directly.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getItem(int position) {
        return children == null ? null : children.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PjProgressDetailModel.ChildrenBean childrenBean = children.get(position);
        ImageViewHolder holder = null;
        // A new row stores its holder as the view tag; a recycled row reads it back, which avoids
        // repeating the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_history_img, null);
            holder = new ImageViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_history_image);
            holder.reUploadIcon = (ImageView) convertView.findViewById(R.id.item_iv_reUpload);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        String imageState = childrenBean.getImageState();
        // State "Y" shows the re-upload mark and "RE" shows the upload mark. Any other value, null
        // included, hides the icon, which also clears a mark left on a recycled row.
        if (!TextUtils.isEmpty(imageState) && "Y".equals(imageState)) {
            holder.reUploadIcon.setVisibility(View.VISIBLE);
            holder.reUploadIcon.setImageResource(R.mipmap.reupload);
        } else if ("RE".equals(imageState)) {
            holder.reUploadIcon.setVisibility(View.VISIBLE);
            holder.reUploadIcon.setImageResource(R.drawable.upload_icon_);
        } else {
            holder.reUploadIcon.setVisibility(View.GONE);
        }
        String imagePath = childrenBean.getImagePath();
        // The image comes from the same base-URL-plus-path form used for the viewer list. The
        // placeholder shows until it loads, and the image is center-cropped to fill the view.
        Glide.with(activity).load(AppConstants.IMAGE_DOWNLOAD_URL + imagePath).dontAnimate().placeholder(R.drawable.upload_history_zwf).centerCrop().into(holder.image);
        // The listener is set again on every bind, so a recycled view opens the position it now
        // shows, not the one it showed before.
        holder.image.setOnClickListener(v -> onImageClick(position, v));
        return convertView;
    }


    public class ImageViewHolder {

        ImageView image, reUploadIcon;
    }

    /**
     * 图片点击事件
     */
    @SensorsDataInstrumented
    private void onImageClick(int position, View v) {
        Intent intent = new Intent(activity, LookPictureActivity.class);
        // The URL list is rebuilt from children at tap time, keeping it in the same order as the
        // adapter positions.
        imagePaths = new ArrayList<>();
        for (PjProgressDetailModel.ChildrenBean child : children) {
            imagePaths.add(AppConstants.IMAGE_DOWNLOAD_URL + child.getImagePath());
        }
        intent.putStringArrayListExtra("pic_path_list", imagePaths);
        // The viewer indexes the passed list with this value; tapping the third thumbnail sends
        // position 2 with all URLs.
        intent.putExtra("edit_position", position);
        activity.startActivity(intent);
        // The click is tracked after the viewer activity has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * view的宽和高
     */
    private Point getThumbSize(int spanCount) {
        // The width is the display width split evenly by spanCount and the height is 60dp. For
        // example, 1080 px and a spanCount of 4 give 270 by 60dp; a spanCount of zero would throw
        // on the division.
        Point wh = new Point(0, 0);
        wh.set(activity.getWindowManager().getDefaultDisplay().getWidth() / spanCount, ResourceUtil.dp2px(60.0F));
        return wh;
    }
}
