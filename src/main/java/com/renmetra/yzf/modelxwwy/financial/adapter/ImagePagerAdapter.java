/*
 * Pages through voucher images in a `ViewPager` and lets the user mark or unmark each one, keeping
 * a list of the marked image keys. Each page loads its image from a URL or a local path. It shows
 * an error view when the image state is "Y", plus a sign button whose text flips between add and
 * remove. Tapping the button toggles the state on the shared `ImageData`, updates `imageKeys`,
 * shows a toast and calls `notifyDataSetChanged`. Because `getItemPosition` returns
 * `POSITION_NONE`, that call rebuilds every page so the labels refresh. Callers read the outcome
 * through `getImageKeys` and `getImages`.
 */
package com.renmetra.yzf.modelxwwy.financial.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.financial.model.ImageData;
import com.renmetra.yzf.net.http.util.ImageUrlUtil;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.photoview.PhotoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Used both to inflate page layouts and to look up the toast and label strings.
     */
    private Activity activity;

    /**
     * 图片路径或图片url
     */
    private List<ImageData> images = new ArrayList<>();
    /***标记要删除的图片*/
    private List<String> imageKeys = new ArrayList<>();


    /**
     * The caller's list is kept, not copied, so state changes made here show up in it. A null list
     * leaves the empty default in place.
     */
    public ImagePagerAdapter(Activity activity, List<ImageData> images) {
        this.activity = activity;
        if (images != null) {
            this.images = images;
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final PageHolder holder = new PageHolder();
        // The page is inflated without a parent and added to the container by hand further down.
        holder.itemView = activity.getLayoutInflater().inflate(R.layout.pictures_viewpager_item, null);
        holder.photoView = (PhotoView) holder.itemView.findViewById(R.id.financial_detail_pictures_pv);
        holder.errorView = (TextView) holder.itemView.findViewById(R.id.financial_detail_pictures_error_iv);
        holder.signView = (TextView) holder.itemView.findViewById(R.id.financial_detail_pictures_sign_tv);

        /**
         * 是本地图片
         */
        String s;
        // Type 4 loads the local path directly. Every other type turns its image path into a URL
        // through `ImageUrlUtil`.
        if (images.get(position).getImageType() != 4) {
            s = ImageUrlUtil.getImageUrl(images.get(position).getImagePath());
        } else {
            s = images.get(position).getLocalPath();
        }

        // The same `default_error` drawable serves as both the placeholder and the error image.
        ImageLoader.load(s, holder.photoView, R.drawable.default_error, R.drawable.default_error, 1);
        /**
         * 已被标记
         */
        if ("Y".equals(images.get(position).getImageState())) {
            holder.errorView.setVisibility(View.VISIBLE);
            holder.signView.setText(activity.getResources().getString(R.string.financial_pictures_sing_remove));
        } else {
            holder.errorView.setVisibility(View.GONE);
            holder.signView.setText(activity.getResources().getString(R.string.financial_pictures_sing_add));
        }
        // The click listener captures this record and position, so the toggle acts on the page it
        // belongs to.
        final ImageData data = images.get(position);
        holder.signView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onSignClick(data, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        container.addView(holder.itemView);
        // Each instantiated page overwrites the container tag. It therefore holds the source
        // string of whichever page was created last, which can be a neighbour of the visible page.
        container.setTag(s);
        return holder.itemView;
    }


    /**
     * Toggles one image. State "Y" becomes "N" and its key is removed. Any other state, including
     * null, becomes "Y" and its key is added.
     */
    private void onSignClick(ImageData data, int position) {


        /**取消标记*/
        if ("Y".equals(data.getImageState())) {
            images.get(position).setImageState("N");
            removeKey(data);
            ToastUtil2.showAppToast(activity.getResources().getString(R.string.financial_pictures_sing_remove_success));

        } else {
            images.get(position).setImageState("Y");
            addKey(data);
            ToastUtil2.showAppToast(activity.getResources().getString(R.string.financial_pictures_sing_success));
        }

        // This calls `getItemPosition` for every page. Since that returns `POSITION_NONE`, all
        // pages are destroyed and re-instantiated with their new labels and error views.
        notifyDataSetChanged();
    }


    /**
     * 获取已标记的凭证Key
     */
    public List<String> getImageKeys() {
        return imageKeys;
    }


    public List<ImageData> getImages() {
        return images;
    }

    /**
     * 添加标记的凭证Key
     */
    private void addKey(ImageData data) {
        for (String key :imageKeys) {
            if (data.getImageKey().equals(key)) {
                return;
            }
        }
        imageKeys.add(data.getImageKey());
    }

    private void removeKey(ImageData data) {

        for (String key :imageKeys) {
            if (data.getImageKey().equals(key)) {
                // Removing inside a for-each loop is only allowed because the `break` stops
                // iteration at once; stepping the iterator again after the removal would throw
                // `ConcurrentModificationException`.
                imageKeys.remove(key);
                break;
            }
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that `instantiateItem` added and returned as its key object.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, which lets `notifyDataSetChanged` redraw pages that are
        // already on screen.
        return POSITION_NONE;
    }

    /**
     * Groups a page's views while `instantiateItem` sets them up. No holder is kept after that
     * method returns.
     */
    public class PageHolder {
        View itemView;
        PhotoView photoView;
        TextView errorView;
        TextView signView;

    }

}
