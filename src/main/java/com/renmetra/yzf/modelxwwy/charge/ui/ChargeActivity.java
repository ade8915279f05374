/*
 * Shows the charge list screen. It sets the title, turns the top-right icon into an add button
 * that opens ChargeAddActivity, and commits a ChargeListFragment into charge_main_contents. The
 * search icon opens the search screen through ChargeSearchActivity. The committed fragment is kept
 * in a field so other code can reach the live list through getListFragment.
 */
package com.renmetra.yzf.modelxwwy.charge.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.charge.ui.fragment.ChargeListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChargeActivity extends AbsBaseActivity {
	private ChargeListFragment listFragment;

	@Override
	public void initView() {
		((TextView) findViewById(R.id.include_top_tv_name))
				.setText("收费管理");
		ImageView ivAdd = (ImageView) findViewById(R.id.include_top_iv_right);
		ivAdd.setImageResource(R.drawable.charge_add);
		ivAdd.setOnClickListener(this::onAddClick);
		// The same instance is committed and stored, so getListFragment returns the fragment
		// actually on screen; before initView runs it returns null.
		listFragment = new ChargeListFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.charge_main_contents, listFragment).commit();
		findViewById(R.id.item_iv_search).setOnClickListener(v -> ChargeActivity.this.onSearchClick(v));
	}

	@SensorsDataInstrumented
	private void onAddClick(View v) {
		startActivity(new Intent(this, ChargeAddActivity.class));
		// The click is reported to Sensors Data only after the next screen has been started.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@SensorsDataInstrumented
	private void onSearchClick(View v) {
		ChargeSearchActivity.Companion.toSearch(this);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Opens this screen with no extras, since the list fragment needs none to load.
	 */
	public static void start(Activity context) {
		context.startActivity(new Intent(context, ChargeActivity.class));
	}

	@Override
	public int getLayoutId() {
		return R.layout.charge_main_ll;
	}

	public ChargeListFragment getListFragment() {
		return listFragment;
	}
}
