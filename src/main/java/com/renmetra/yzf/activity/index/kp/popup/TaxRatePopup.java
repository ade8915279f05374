/*
 * Full-width single-choice popup of tax rates. The constructor builds the labels from the given
 * rates and wires a pick to send what=2 with that rate's fraction to the handler. It also dims the
 * host activity's window to half while the popup exists, and the dismiss listener restores full
 * opacity.
 */
package com.renmetra.yzf.activity.index.kp.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.kp.dao.ShuiLvDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-width popup listing tax rates as whole percents ("13%"). Picking one sends message what=2
 * with the rate as a Double fraction to the handler, then dismisses.
 */
public class TaxRatePopup extends PopupWindow {

	private Activity anchorActivity;

	public TaxRatePopup(final Context context, final ArrayList<ShuiLvDao> rates, final Handler handler) {
		super(context);
		// The context must be an Activity, since the dimming changes its window; any other context
		// fails this cast.
		anchorActivity = (Activity) context;
		View contentView = ResourceUtil.inflate(R.layout.dialog_common_list_single_select_);
		ListView listView = (ListView) contentView.findViewById(R.id.commonListView);
		List<String> names = new ArrayList<>();
		for (ShuiLvDao rate : rates) {
			// The label is the id plus a percent sign, so "13" becomes "13%"; the list position
			// still indexes rates.
			names.add(rate.getShuiLvId() + "%");
		}
		listView.setAdapter(new ArrayAdapter<>(context, R.layout.common_item_single_, R.id.item_single_tv, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Message message = new Message();
				message.what = 2;
				// The fraction is autoboxed into a Double as the message object.
				message.obj = rates.get(position).getShuiLvF();
				handler.sendMessage(message);
				dismiss();
			}
		});
		// A tap on the content view outside the list items also closes the popup.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setWindowAlpha(0.5f);
		// A transparent background is set because PopupWindow relies on a background for outside
		// touches to dismiss it.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f);
			}
		});
	}

	private void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = anchorActivity.getWindow().getAttributes();
		lp.alpha = alpha;
		anchorActivity.getWindow().setAttributes(lp);
	}
}
