/*
 * Presents a list of ModelDao entries as a grid popup of image-and-name cells and reports the
 * chosen entry's name to a caller's Handler. The constructor does all the setup: it inflates the
 * layout, binds the inner adapter to the list, wires the item and background click handlers, and
 * dims the host activity through setBackgroundAlpha, which the dismiss listener later undoes. The
 * context passed in must be an Activity, because it is cast and its window is the one that gets
 * dimmed.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.dao.ModelDao;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ModelPopupWindow extends PopupWindow {

    private View contentView;
    private GridView gridView;
    private Context context;
    private Activity activity;

    public ModelPopupWindow(Context context, List<ModelDao> list, Handler handler) {
        super(context);
        this.context = context;
        activity = (Activity) context;

        final List<ModelDao> models = list;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_fp_zy_select_, null);
        gridView = (GridView) contentView.findViewById(R.id.fp_gridview);
        ModelGridAdapter adapter = new ModelGridAdapter(models);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends a plain Message whose obj is the picked name (what stays 0), so the
                // handler receives a String on its own thread; the popup then closes.
                ModelDao modelDao = models.get(position);
                Message msg = new Message();
                msg.obj = modelDao.getName();
                handler.sendMessage(msg);
                dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Taps that reach the root layout rather than a grid cell close the popup without
        // notifying the handler.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ModelPopupWindow.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setContentView(contentView);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        //设置背景
        setBackgroundAlpha(0.5f);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // Android releases; a transparent one adds no visible frame.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

        // Dimming is applied above during construction, so the activity dims as soon as the popup
        // is built; this restores full opacity however the popup closes.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * The adapter reads the same list object as the item click handler, so a grid position maps
     * directly to models.get(position).
     */
    class ModelGridAdapter extends BaseAdapter {

        private List<ModelDao> models;
        private LayoutInflater layoutInflater;

        public ModelGridAdapter(List<ModelDao> models) {
            this.models = models;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A cell is inflated only when no recycled view is offered, and its two child views
            // are cached in the tag so scrolling reuses cells without repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.pop_zy_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.zy_image);
                holder.name = (TextView) convertView.findViewById(R.id.zy_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ModelDao dao = models.get(position);
            holder.image.setImageResource(dao.getImageId());
            holder.name.setText(dao.getName());
            return convertView;
        }

        private class ViewHolder {
            ImageView image;
            TextView name;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // This changes the host activity's window, not the popup: 0.5f makes the whole activity
        // half transparent, and FLAG_DIM_BEHIND is added on each call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
