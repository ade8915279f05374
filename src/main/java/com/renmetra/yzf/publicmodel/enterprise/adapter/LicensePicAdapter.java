/*
 * Shows license images in a list. Each row is labeled with the license type description, and its
 * image is loaded from the download base URL joined with the item's file key. Tapping an image
 * opens a picture viewer with a one-entry path list for that image, together with the row
 * position.
 */
package com.renmetra.yzf.publicmodel.enterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.LookPictureActivity;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.publicmodel.enterprise.dao.LicensesBean;
import com.renmetra.yzf.util.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 营业执照图片的适配器
 */


public class LicensePicAdapter extends BaseListAdapter<LicensesBean> {
    private final Context context;
    /**
     * Reused across taps and cleared on each one, so the viewer receives only the image just
     * tapped.
     */
    private ArrayList<String> picPaths = new ArrayList<>();

    public LicensePicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        LicensePicViewHolder viewHolder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_ent_pic, null);
            viewHolder = new LicensePicViewHolder();
            viewHolder.picName = (TextView) v.findViewById(R.id.tv_pic_name);
            viewHolder.picImage = (ImageView) v.findViewById(R.id.image_pic);
            v.setTag(viewHolder);
        } else {
            viewHolder = (LicensePicViewHolder) v.getTag();
        }
        viewHolder.picName.setText(dataList.get(position).getLicenseTypeDesc());
        // The listener is replaced on each bind, so it reads the item at the row's current
        // position.
        viewHolder.picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                picPaths.clear();
                // The path is built the same way as the load address below, so the viewer opens
                // the same image the row displays.
                picPaths.add(AppConstants.IMAGE_DOWNLOAD_URL + dataList.get(position).getFileKey());
                Intent intent = new Intent(context, LookPictureActivity.class);
                intent.putStringArrayListExtra("pic_path_list", picPaths);
                intent.putExtra("edit_position", position);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The same error drawable is passed for both drawable arguments. The load runs on every
        // bind, so a recycled row shows the new item's image.
        ImageLoader.getInstance().loadImageSized(AppConstants.IMAGE_DOWNLOAD_URL + dataList.get(position).getFileKey(), viewHolder.picImage, R.drawable.ico_error_pic, R.drawable.ico_error_pic);
        return v;
    }


    class LicensePicViewHolder {
        private TextView picName;
        private ImageView picImage;
    }
}
