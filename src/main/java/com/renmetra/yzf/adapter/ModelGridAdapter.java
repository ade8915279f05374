/*
 * Fills a grid of feature tiles from ModelItemDao entries and launches each tile's screen on tap.
 * Labels and icons are resolved by name through ResourceBinder, and the permission string is read
 * once from login prefs when the adapter is built. A tap is dropped when ResourceUtil.isFastClick
 * reports a fast repeat; otherwise it checks permission, loads the item's class by name and starts
 * it.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.menu.ResourceBinder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * GridView模块的适配器
 */
public class ModelGridAdapter extends BaseAdapter {

    private List<ModelItemDao> items;
    private LayoutInflater inflater;
    private final String permissions;
    private Context context;

    public ModelGridAdapter(List<ModelItemDao> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Read once here, so later changes to the stored "modellist" value are not seen until a
        // new adapter is made.
        permissions = PrefsUtil.getLoginString("modellist", "");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are inflated only when none is recycled; the click listener is replaced on
            // every bind so it always uses the current position.
            convertView = inflater.inflate(R.layout.index_gridview_item_financ, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both setters take names, not resource ids; ResourceBinder maps them to the shown text
        // and image.
        ResourceBinder.setTextByName(items.get(position).getName(), holder.label);
        ResourceBinder.setImageByName(items.get(position).imageUrl, holder.icon);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ResourceUtil.isFastClick()) {
                    // An empty string or "all" lets every tile open without a check.
                    if (TextUtils.isEmpty(permissions) || permissions.equals("all")) {
                        try {
                            // getMclass must hold a fully qualified class name; if it cannot be
                            // loaded the stack trace is printed and nothing opens.
                            Class bclass = Class.forName(items.get(position).getMclass());
                            if (!items.get(position).isNeedPowerBool()) {
                                context.startActivity(new Intent(context, bclass));
                            } else {
                                // Items flagged by isNeedPowerBool open through
                                // EditPJNewActivity.start when their class name contains
                                // "EditPJNewActivity", and through a plain Intent otherwise.
                                if (!items.get(position).getMclass().contains("EditPJNewActivity")) {
                                    context.startActivity(new Intent(context, bclass));
                                } else {
                                    EditPJNewActivity.start(context);
                                }
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The check is a substring test on the resolved label text; a miss shows a
                        // refusal toast and opens nothing.
                        if (!permissions.contains(ResourceBinder.getStringByName(items.get(position).getName()))) {
                            ToastUtil2.showAppToast("抱歉，您没有使用该功能权限！");
                        } else {
                            try {
                                Class bclass = Class.forName(items.get(position).getMclass());
                                if (!items.get(position).isNeedPowerBool()) {
                                    context.startActivity(new Intent(context, bclass));
                                } else {
                                    if (!items.get(position).getMclass().contains("EditPJNewActivity")) {
                                        context.startActivity(new Intent(context, bclass));
                                    } else {
                                        EditPJNewActivity.start(context);
                                    }
                                }
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Tracking runs on every tap, including dropped fast clicks and refusals.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView label;
        ImageView icon;
    }
}
