/*
 * Fills a grid of menu cells from ModelItemDao items shown inside PersonalMainActivity. In mode 0
 * one extra last cell, "更多", switches the activity to its server tab, and every other cell starts
 * the Activity class whose name the item holds. Items whose class name contains
 * "AllRoundedPersonActivity" send a ContractStatusRequest instead of starting that class. Only
 * mode 0 applies the fast-click guard and shows a bind-phone dialog when no mobile number is
 * stored.
 */
package com.renmetra.yzf.activity.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.ocr.request.ContractStatusRequest;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.menu.ResourceBinder;
import com.renmetra.yzf.view.dialog.BindPhoneDialog2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MenuGridAdapter extends BaseListAdapter<ModelItemDao> {

	private Context context;
	private PersonalMainActivity activity;
	// 0：末尾追加“更多”入口
	private int mode=0;


	public MenuGridAdapter(Context context) {
		this.context = context;
		// The context must be a PersonalMainActivity, otherwise this cast throws
		// ClassCastException.
		this.activity = (PersonalMainActivity) context;
	}

	public MenuGridAdapter(Context context,int mode) {
		this.context = context;
		this.activity = (PersonalMainActivity) context;
		this.mode = mode;
	}

	@Override
	public int getCount() {
        // Example: five items in mode 0 give six cells, the last being "更多", while any other mode
        // gives five. With no list the count is 1.
        if(dataList!=null){
            if(mode==0){
                return  dataList.size()+1;
            }else{
                return  dataList.size();
            }
        }else {
            return 1;
        }
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A recycled convertView already carries its child views in its tag, so they are not
		// looked up again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.index_gridview_item, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.text_item);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        if(mode==0){
            // The last position is the extra cell, because getCount added one position past the
            // end of the list.
            if(position==getCount()-1){
                holder.titleView.setText("更多");
                holder.iconView.setImageResource(R.mipmap.index_gd_icon_340);
            }else {
                ResourceBinder.setTextByName(dataList.get(position).getName(), holder.titleView);
                ResourceBinder.setImageByName(dataList.get(position).imageUrl, holder.iconView);
            }
            // A new listener is set on every bind so that a recycled view captures the current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Clicks that ResourceUtil treats as too fast are ignored, but the tracking
                    // call below still runs.
                    if (!ResourceUtil.isFastClick()) {
                        if (position == getCount() - 1) {
                            activity.showServerFragment();
                        } else {
                            try {
                                // Class.forName runs before the phone check, so an unknown class
                                // name goes to the catch block without showing any dialog.
                                Class<?> c = Class.forName(dataList.get(position).getMclass());
                                if (TextUtils.isEmpty(PrefsUtil.getMobile())) {
                                    new BindPhoneDialog2(activity).show();
                                } else {
                                    // The match is on a substring of the class name. Matching
                                    // items start a contract status request from the activity
                                    // instead of starting the class directly.
                                    if (dataList.get(position).getMclass().contains("AllRoundedPersonActivity")) {
                                        HttpManager.getInstance().getWithLog(activity, new ContractStatusRequest(activity));
                                    } else {
                                        context.startActivity(new Intent(context, c));
                                    }
                                }

                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else {

            // This branch adds no extra cell, so every position maps to a list item.
            ResourceBinder.setTextByName(dataList.get(position).getName(), holder.titleView);
            ResourceBinder.setImageByName(dataList.get(position).imageUrl, holder.iconView);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    try {
                        Class<?> c = Class.forName(dataList.get(position).getMclass());
                        if (dataList.get(position).getMclass().contains("AllRoundedPersonActivity")) {
                            HttpManager.getInstance().getWithLog(activity, new ContractStatusRequest(activity));
                        } else {
                            context.startActivity(new Intent(context, c));
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		ImageView iconView;
	}
}
