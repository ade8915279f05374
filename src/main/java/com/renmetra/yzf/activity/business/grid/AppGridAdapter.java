/*
 * Fills a home grid with one cell per ModelItemDao, plus a trailing "更多" cell, and turns taps into
 * screen launches. getCount reserves the extra slot. getView draws each item's name and icon
 * through ResourceBinder, or the fixed "更多" label and icon for the last cell. It also attaches a
 * click listener that checks the network and the "modellist" login preference before starting the
 * item's activity by class name. The "更多" cell skips that check and opens AllModelActivity.
 */
package com.renmetra.yzf.activity.business.grid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.AllModelActivity;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.menu.ResourceBinder;

public class AppGridAdapter extends BaseListAdapter<ModelItemDao> {

    /**
     * Used both to inflate cells and to start the screens chosen by taps.
     */
    private Context context;

    public AppGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // One slot past the list is kept for the "更多" cell, so 7 items give a count of 8 with
        // position 7 as that cell; a null list gives 1, showing only "更多".
        if (dataList != null)
            return dataList.size() + 1;
        else return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppGridViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.index_gridview_item, null);
            holder = new AppGridViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item);
            convertView.setTag(holder);
        } else {
            // Recycled cells already carry their holder, so the findViewById lookups run once per
            // inflated cell.
            holder = (AppGridViewHolder) convertView.getTag();
        }
        // The last position lies past the end of dataList, so it must be caught here before any
        // dataList.get call.
        if (position == getCount() - 1) {
            holder.title.setText("更多");
            holder.icon.setImageResource(R.mipmap.index_gd_icon_340);
        } else {
            ResourceBinder.setTextByName(dataList.get(position).getName(),holder.title);
            ResourceBinder.setImageByName(dataList.get(position).imageUrl,holder.icon);
        }



        // A new listener is set on every bind, replacing the one on a recycled cell so the
        // captured position matches the item now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cells open screens that load from the server, so only with a network.
                if(ResourceUtil.isNetworkAvailable()){
                    // Read on every tap, so a change to the stored list applies without rebuilding
                    // the adapter.
                    String models = PrefsUtil.getLoginString("modellist", "");
                    if (position != getCount() - 1) {//对于非更多键
                        // An empty or "all" list lets any item open. Any other list is matched by
                        // substring against the text ResourceBinder finds for the item's name, and
                        // a missing match gets a toast instead.
                        if (TextUtils.isEmpty(models) || models.equals("all")) {
                            try {
                                // The stored class name is resolved by reflection; if no such
                                // class exists the stack trace is printed and no screen opens.
                                Class clazz = Class.forName(dataList.get(position).getMclass());
                                // Class names containing "EditPJNewActivity" go through that
                                // activity's own start method rather than a plain Intent.
                                if (dataList.get(position).getMclass().contains("EditPJNewActivity")) {
                                    EditPJNewActivity.start(context);

                                } else {
                                    context.startActivity(new Intent(context, clazz));
                                }
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }

                        } else {
                            /*
                             * 仅拥有部分权限,需判断
                             */
                            if (models.contains(ResourceBinder.getStringByName(dataList.get(position).getName()))) {//拥有权限

                                try {
                                    Class clazz = Class.forName(dataList.get(position)
                                            .getMclass());
                                    if (dataList.get(position).getMclass().contains("EditPJNewActivity")) {
                                        EditPJNewActivity.start(context);
                                    } else {
                                        context.startActivity(new Intent(context, clazz));

                                    }

                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //无权限
                                ToastUtil2.showAppToast("抱歉，您没有使用该功能权限！");
                            }

                        }
                    } else { //更多按钮权限不用控制
                        Intent intent = new Intent(context, AllModelActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the two child views of a cell so rebinding does not search the layout again.
     */
    class AppGridViewHolder {
        TextView title;
        ImageView icon;
    }
}
