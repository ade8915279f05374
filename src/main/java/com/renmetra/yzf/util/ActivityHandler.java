/*
 * Routes each message to the activity this handler was built with, held through a weak reference:
 * a SplashActivity receives msg.what, a SettingActivity is told its cache was cleared, and any
 * other activity ignores it.
 */
package com.renmetra.yzf.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.renmetra.yzf.publicmodel.SplashActivity;
import com.renmetra.yzf.publicmodel.setting.SettingActivity;

import java.lang.ref.WeakReference;

/**
 * Handle事件.
 */
public class ActivityHandler extends Handler {
	private WeakReference<Activity> activityRef;
	
	public ActivityHandler(Activity activity) {
		this.activityRef = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Once the activity has been collected, get() returns null, neither instanceof test
		// matches, and the message is dropped.
		if ( activityRef.get() instanceof SplashActivity ) {
			((SplashActivity) activityRef.get()).handleStartAction(msg.what);
		} else if (activityRef.get() instanceof SettingActivity) {
			((SettingActivity) activityRef.get()).onCacheCleared();
		}
	}

}
