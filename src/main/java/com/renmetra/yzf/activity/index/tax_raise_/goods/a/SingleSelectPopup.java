/*
 * Shows a full-width popup list of single-choice items and reports the chosen item to a Handler.
 * Each row displays the item's "name" entry. A tap sends a Message with what = 1 that carries that
 * item's "name" as "tname" and its "xslx" entry, then dismisses the popup. A tap on the content
 * view outside a row also dismisses it. The popup dims its host Activity's window to 0.5 alpha,
 * and the dismiss listener sets it back to 1.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class SingleSelectPopup extends PopupWindow {
	private View contentView;

	private ListView listView;
	private Activity anchorActivity;

	/**
	 * context must be an Activity because the dimming needs its Window; any other Context fails
	 * the cast below with ClassCastException.
	 */
	public SingleSelectPopup(final Context context, final List<Map<String, String>> items, final Handler handler){
		super(context);
		anchorActivity = (Activity) context;
		contentView = ResourceUtil.inflate(R.layout.dialog_common_list_single_select_);
		listView = (ListView) contentView.findViewById(R.id.commonListView);
		SimpleAdapter adapter = new SimpleAdapter(context,
				items, R.layout.common_item_single_, new String[] {"name"}, new int[] {
				R.id.item_single_tv});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Message message = new Message();
				Bundle data = new Bundle();
				// Both values come from the same map at the tapped position; a map without "xslx"
				// puts null under that key.
				data.putString("tname", items.get(position).get("name"));
				data.putString("xslx", items.get(position).get("xslx"));
				message.setData(data);
				message.what = 1;
				handler.sendMessage(message);
				dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// The dimming happens here at construction, not when the popup is shown, and only the
		// dismiss listener undoes it.
		setWindowAlpha(0.5f);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f);
			}
		});
	}

	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = anchorActivity.getWindow().getAttributes();
		lp.alpha = alpha;
		anchorActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		anchorActivity.getWindow().setAttributes(lp);
	}
}
