/*
 * Gathers small static helpers around the application context held in DZFApp.appContext, used by
 * the overloads that take no Context. Each helper is independent of the others, except the
 * fast-click check. That check keeps one timestamp in a static field that every caller shares, so
 * it reads and updates the same time.
 */
package com.renmetra.yzf.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renmetra.yzf.DZFApp;

import java.text.DecimalFormat;

/**
 * Resources, screen sizes, network state, number formats and phone calls.
 */
public class ResourceUtil {

    /**
     * The window in milliseconds within which a second click counts as fast.
     */
    private static final long FAST_CLICK_INTERVAL = 800;
    /**
     * Shared by all screens: a tap on one button within 800 ms of a tap on another also counts as
     * fast.
     */
    private static long lastClickTime;

    /**
     * With a null parent, the layout's root-level layout_ attributes are not applied; the caller's
     * container decides the size.
     */
    public static View inflate(int layoutId) {
        return LayoutInflater.from(DZFApp.appContext).inflate(layoutId, null);
    }

    public static String getString(int resId) {
        return DZFApp.appContext.getString(resId);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int dp2px(float dp) {
        float density = DZFApp.appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(DZFApp.appContext);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True when this click comes within 800 ms of the last one, which the caller then ignores.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The first call compares against 0, so it is never fast.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        // Updated even on a fast click, so taps every 500 ms stay fast indefinitely. Clicks at t,
        // t+500 and t+1400 return false, true and false, because 1400 - 500 = 900 is not under
        // 800.
        lastClickTime = now;
        return fast;
    }

    /**
     * Two decimals with thousands separators, e.g. "1,234.50"; text that is no number is returned
     * as it is, and empty text as "0.00".
     */
    public static String formatAmount(String amount) {
        // Null and "" both give "0.00".
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            // Commas are stripped first, so an already formatted "1,234.5" is parsed again and
            // comes out as "1,234.50".
            return formatAmount(Double.parseDouble(amount.replace(",", "")));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatAmount(double amount) {
        // DecimalFormat rounds half-even by default, so 0.125 becomes "0.12". It uses the default
        // locale's separators. A new instance is made per call, so no formatter is shared between
        // threads.
        return new DecimalFormat("#,##0.00").format(amount);
    }

    /**
     * Report row names arrive indented with spaces; the indentation is dropped.
     */
    public static String formatText(String text) {
        // trim() removes only characters up to U+0020; full-width spaces stay.
        return text == null ? "" : text.trim();
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL needs no call permission and places no call by itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when context is not an Activity, e.g. the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        // Status bar color needs API 21; on older versions nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Without this flag the window does not draw the status bar background, so the color
            // would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed requires API 17.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Identifies the device in requests: model and Android id.
     */
    public static String getDeviceMsg() {
        // If ANDROID_ID is null, the string concatenation yields "MODEL_null".
        String androidId = Settings.Secure.getString(DZFApp.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Build.MODEL + "_" + androidId;
    }

    /**
     * Opens the app's page in the installed app store.
     */
    public static void rateApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without an app store installed, the intent resolves to nothing and the call is skipped,
        // avoiding ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
