/*
 * Settings screen. It offers a Wi-Fi-only toggle saved in preferences, links to help, sharing,
 * rating, a feature guide and notification settings, cache clearing behind a loading dialog, and
 * logout. Each menu action in onClick is guarded against fast repeat clicks. The activity also
 * forwards activity results to UMShareAPI and releases it when destroyed.
 */
package com.renmetra.yzf.publicmodel.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.SharePopup;
import com.renmetra.yzf.activity.mine.problem.CommonProblemListActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.publicmodel.SplashActivity;
import com.renmetra.yzf.util.ActivityHandler;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.LoadingDialog;
import com.renmetra.yzf.view.SwitchButton;
import com.renmetra.yzf.view.dialog.LogoutDialog2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

public class SettingActivity extends SuperActivity implements View.OnClickListener {

	/**
	 * Set only by clearCache; onCacheCleared dismisses it, so onCacheCleared must follow a
	 * clearCache call.
	 */
	private LoadingDialog loadingDialog = null;
	private ActivityHandler activityHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_page);
		activityHandler = new ActivityHandler(this);
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		SwitchButton switchButton = (SwitchButton) findViewById(R.id.mCompoundButton_);
		TextView version_tv_ = (TextView) findViewById(R.id._Nversion_tv_);

		titleTextView.setText(R.string.set_str);
		// When the preference has never been saved, the switch starts checked because the default
		// is true.
		switchButton.setChecked(PrefsUtil.getDzfBoolean("isOnlyWifi", true));
		switchButton.setOnCheckedChangeListener((b, isCheck) -> saveOnlyWifi(b, isCheck));
		version_tv_.setText("v4.0.0");

	}

	/**
	 * Only the new checked state is stored; the switch argument is not used.
	 */
	private static void saveOnlyWifi(SwitchButton b, boolean isCheck) {
		PrefsUtil.putDzfBoolean("isOnlyWifi", isCheck);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Ids not listed in the cases fall through with no action, but the click is still tracked
		// below.
		switch (v.getId()) {
			case R.id.commonProblemLayout:
				// When isFastClick reports a repeat tap, the action is skipped for that click.
				if (!ResourceUtil.isFastClick()) {
					CommonProblemListActivity.Companion.toStart(this);
				}
				break;
			case R.id.fenxianghaoyou_panel:
				if (!ResourceUtil.isFastClick()) {
					// Share results come back through onActivityResult, which passes them on to
					// UMShareAPI.
					SharePopup sharePopup = new SharePopup(this, 2);
					sharePopup.showPopup();
				}
				break;
			case R.id.qingchuhuan_panel:// 清除缓存
				if (!ResourceUtil.isFastClick()) {
					clearCache();
				}
				break;
			case R.id.pingfen_panel:
				if (!ResourceUtil.isFastClick()) {
					ResourceUtil.rateApp(this);
				}
				break;
			case R.id.gongnengjieshao_panel:
				if (!ResourceUtil.isFastClick()) {
					openActivity(FunctionNewShowActivity.class);
				}
				break;
			case R.id.tongzhishezhi_panel:
				if (!ResourceUtil.isFastClick()) {
					openActivity(NotificationSetActivity.class);
				}
				break;
			case R.id.logoutBtn:
				if (!ResourceUtil.isFastClick()) {
					showLogoutDialog();
				}
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private void clearCache() {
		loadingDialog = LoadingDialog
				.show(this, getString(R.string.clearing_sdCard_cache_str), false, false, null);
		// Posts message 1 to activityHandler after 1500 ms, so the loading dialog stays up for at
		// least that long.
		activityHandler.sendEmptyMessageDelayed(1, 1500);
	}

	// 清除缓存完成通知事件
	public void onCacheCleared() {
		loadingDialog.dismiss();
		showToast(R.string.clear_cache_over_str);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check and reset only drop this reference; messages already posted to the handler are
		// not removed here.
		if (activityHandler != null) {
			activityHandler = null;
		}
		// Releases the UMShareAPI resources obtained for this activity.
		UMShareAPI.get(this).release();
	}

	/**
	 * 注销完成: LogoutHandler calls this after the local session is cleared, whether or not the
	 * server answered. Starts the app again on the login screen in a new task, so back cannot
	 * return to the screens opened while signed in.
	 */
	public void onLogoutDone() {
		Intent intent = new Intent(this, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("tologin", "yes");
		startActivity(intent);
		finish();
	}

	/**
	 * 获取注销确认对话框
	 */
	public void showLogoutDialog() {
		// A new dialog is created on each call, so repeat calls are held back only by the
		// fast-click check in onClick.
		LogoutDialog2 dialog = new LogoutDialog2(this);
		dialog.show();
	}

}
