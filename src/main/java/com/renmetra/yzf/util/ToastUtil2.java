/*
 * Shows short centered toasts through one shared Toast, styled with a drawable background on the
 * first call where the platform gives it a view. Later calls only swap the text, so one toast is
 * reused instead of creating new ones, and whichever method builds the Toast first fixes its look
 * for every later call.
 */
package com.renmetra.yzf.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;

public class ToastUtil2 {
	public static void logVerbose() {
	}

	public static void logDebug(String msg) {
	}

	public static void logDebugTagged(String tag, String msg) {
	}

	public static void logInfo(String msg) {
	}

	public static void logInfoTagged(String tag, String msg) {
	}

	public static void logError(String msg) {
	}

	/**
	 * showAppToast builds it unstyled and without center gravity, so if it runs first the styling
	 * in showToast is never applied.
	 */
	private static Toast toast;
	private static int duration = 2000;

	public static void showToast(Context activity, String content) {
		if (toast == null) {
			toast = Toast.makeText(activity, content, Toast.LENGTH_SHORT);
			LinearLayout toastView = (LinearLayout) toast.getView();

			toast.setGravity(Gravity.CENTER, 0, 0);
			// Since Android 11 a text toast has no view of its own: it keeps the system's look.
			if (toastView != null) {
			// The outer layout is made transparent so only the text view's drawable background
			// shows.
			toastView.setBackgroundColor(Color.parseColor("#00000000"));

				TextView tv = (TextView) toast.getView().findViewById(
					android.R.id.message);

				tv.setBackground(DZFApp.appContext.getResources().getDrawable(R.drawable.toast_login_shape));
				tv.setAlpha(0.8f);
				tv.setPadding(30,10,30,10);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(14);
			}
		} else {
			toast.setText(content);
		}
		// The check comes after the Toast is created or updated, so empty content still changes
		// the shared toast's text; it just isn't shown.
		if (NumberFormatUtil.isEmpty(content)) {
			return;
		}
		toast.show();
	}

	public static void showToast(Context activity, int res) {
		String content = activity.getString(res);
		// Here the emptiness check comes first, so an empty string leaves the shared toast
		// untouched.
		if (NumberFormatUtil.isEmpty(content)) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(activity, content, Toast.LENGTH_SHORT);
			LinearLayout toastView = (LinearLayout) toast.getView();

			toast.setGravity(Gravity.CENTER, 0, 0);
			// Since Android 11 a text toast has no view of its own: it keeps the system's look.
			if (toastView != null) {
			toastView.setBackgroundColor(Color.parseColor("#00000000"));

				TextView tv = (TextView) toast.getView().findViewById(
					android.R.id.message);

				tv.setBackground(DZFApp.appContext.getResources().getDrawable(R.drawable.toast_login_shape));
				tv.setAlpha(0.8f);
				// Padding is larger than in the String overload; since the Toast is built once,
				// the first overload called decides it.
				tv.setPadding(50,30,50,30);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(14);
			}
		} else {
			toast.setText(content);
		}
		toast.show();
	}



	public static void showAppToast(String content) {

		if (toast == null) {
			toast = Toast.makeText(DZFApp.appContext, "", Toast.LENGTH_SHORT);
		}
		toast.setText(content);
		if (NumberFormatUtil.isEmpty(content)) {
			return;
		}
		toast.show();

	}

	public static void showAppToast(int res) {
		String content = DZFApp.appContext.getString(res);
		if (NumberFormatUtil.isEmpty(content)) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(DZFApp.appContext, "", Toast.LENGTH_SHORT);
		}
		toast.setText(content);

		toast.show();
	}

	public static void showNoNetworkToast(Context activity) {
		 // Shows through the application context regardless of the activity passed.
		 showAppToast(R.string.noNet_checkReDo_str);
	}
	
}
