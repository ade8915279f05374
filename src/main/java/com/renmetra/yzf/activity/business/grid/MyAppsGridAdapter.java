/*
 * Shows the user's modules in a grid with sticky headers grouped by siteId and opens each module's
 * screen on tap. The permitted module list is read from the "modellist" login preference once, in
 * the constructor, and each click consults that stored copy. getView binds name and icon through
 * ResourceBinder. getHeaderView labels siteId 0 "我的应用" with its site title hidden, and siteId 1
 * "更多应用" with the title kept.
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
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.menu.ResourceBinder;
import com.renmetra.yzf.widget.stickygridheaders.StickyHeaderAdapter;

public class MyAppsGridAdapter extends BaseListAdapter<ModelItemDao> implements StickyHeaderAdapter {

    private Context context;
    /**
     * Read only at construction, so a later change to the preference reaches only a newly built
     * adapter. Empty or "all" means any module may open.
     */
    private final String allowedModels;

    public MyAppsGridAdapter(Context context) {
        this.context = context;
        allowedModels = PrefsUtil.getLoginString("modellist", "");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.index_gridview_item, null);
            holder = new ItemViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        ResourceBinder.setTextByName(dataList.get(position).getName(), holder.title);
        ResourceBinder.setImageByName(dataList.get(position).imageUrl, holder.icon);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cells open screens that load from the server, so only with a network.
                if(ResourceUtil.isNetworkAvailable()){
                    // Reached only with a network; otherwise the tap does nothing and shows no
                    // message.
                    if (TextUtils.isEmpty(allowedModels) || allowedModels.equals("all")) {
                        try {
                            // Reflection resolves the stored class name; an unknown name only
                            // prints a stack trace.
                            Class clazz = Class.forName(dataList.get(position).getMclass());
                            if (dataList.get(position).getMclass().contains("EditModelActivity")) {
                                context.startActivity(new Intent(context, clazz));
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
                        try {
                            // Under a restricted list the class is resolved before the permission
                            // test, so an unknown class name ends here without the toast.
                            Class clazz = Class.forName(dataList.get(position)
                                    .getMclass());
                            // Class names containing "EditModelActivity" open without consulting
                            // the list. Any other item needs the text ResourceBinder finds for its
                            // name to appear as a substring of the stored list.
                            if (dataList.get(position).getMclass().contains("EditModelActivity")) {
                                context.startActivity(new Intent(context, clazz));
                            } else if (allowedModels.contains(ResourceBinder.getStringByName(dataList.get(position).getName()))) {
                                context.startActivity(new Intent(context, clazz));
                            } else {//无权限
                                ToastUtil2.showAppToast("抱歉，您没有使用该功能权限！");
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return dataList.get(position).getSiteId();
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {

        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_issuing_grid_head, viewGroup, false);
            holder.headTitle = (TextView) view.findViewById(R.id.id_head_title);
            holder.title = (TextView) view.findViewById(R.id.id_title);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        holder.title.setText(dataList.get(position).getSiteTitle());
        // Each branch sets both views' visibility because header views are recycled across
        // sections. siteId 0 shows its heading alone, siteId 1 shows heading and title, and any
        // other id shows the title only.
        if (dataList.get(position).getSiteId() == 0) {
            holder.headTitle.setVisibility(View.VISIBLE);
            holder.headTitle.setText("我的应用");
            holder.title.setVisibility(View.GONE);
        } else if (dataList.get(position).getSiteId() == 1) {
            holder.headTitle.setVisibility(View.VISIBLE);
            holder.headTitle.setText("更多应用");
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.headTitle.setVisibility(View.GONE);
        }

        return view;
    }


    class HeaderViewHolder {
        TextView headTitle, title;
    }

    class ItemViewHolder {
        TextView title;
        ImageView icon;
    }
}
