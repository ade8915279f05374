/*
 * Grid of NeedPowerModel shortcuts whose title and icon come from resource ids, where each tap
 * starts the model's activity class. Items flagged by isNeedPowerBool are gated through
 * FeatureFlags. EditPJNewActivity needs canViewData and every other flagged class needs
 * canViewAccount. A failed check shows a toast from a string resource instead of opening anything,
 * and unflagged items open directly.
 */
package com.renmetra.yzf.activity.business.grid;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.dao.data.NeedPowerModel;
import com.renmetra.yzf.util.FeatureFlags;
import com.renmetra.yzf.util.ToastUtil2;

public class NeedPowerGridAdapter extends BaseListAdapter<NeedPowerModel> {

    private Context context;
    private boolean editMode = true;

    public NeedPowerGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.index_gridview_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getNameId holds a string resource id, so setText loads the text from resources.
        holder.title.setText(dataList.get(position).getNameId());
        // The last item keeps its icon but gets an empty title; with 4 items, position 3 shows no
        // text.
        if(position == (dataList.size()-1)){
            holder.title.setText("");
        }
        // The icon is also a resource id, set directly rather than looked up by name.
        holder.icon.setImageResource(dataList.get(position).getImageId());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).isNeedPowerBool()) {
                    // Compares Class objects by reference, so only that exact class takes the
                    // canViewData branch.
                    if (dataList.get(position).getMclass() == EditPJNewActivity.class){
                        if (FeatureFlags.canViewData()){
                            EditPJNewActivity.start(context);
                        }else {
                            ToastUtil2.showAppToast(R.string.no_upload_permission_contact_admin_str);
                        }
                    }else{
                        if (FeatureFlags.canViewAccount()){
                            context.startActivity(new Intent(context, dataList.get(position).getMclass()));
                        }else {
                            ToastUtil2.showAppToast(R.string.no_see_report_permission_contact_admin_first_str);
                        }
                    }
                } else {
                    // Unflagged items skip FeatureFlags and open even when neither permission is
                    // granted.
                    context.startActivity(new Intent(context, dataList.get(position).getMclass()));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView icon;
    }
}
