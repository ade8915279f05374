package com.renmetra.yzf.publicmodel.setting;

import android.os.Bundle;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.SwitchButton;

import cn.jpush.android.api.JPushInterface;

/**
 * 通知设置: one switch for push messages. It writes the dzf preference "isRev" (default true),
 * which BusinessMainActivity reads at start to resume or stop push, and applies the change to push
 * at once.
 */
public class NotificationSetActivity extends SuperActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_set);
		SwitchButton pushSwitchButton = (SwitchButton) findViewById(R.id.pushSwitchButton);
		pushSwitchButton.setChecked(PrefsUtil.getDzfBoolean("isRev", true));
		pushSwitchButton.setOnCheckedChangeListener((b, isCheck) -> saveReceivePush(isCheck));
	}

	private void saveReceivePush(boolean isCheck) {
		PrefsUtil.putDzfBoolean("isRev", isCheck);
		if (isCheck) {
			JPushInterface.resumePush(getApplicationContext());
		} else {
			JPushInterface.stopPush(getApplicationContext());
		}
	}
}
