package com.renmetra.yzf.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.util.ToastUtil2;

/**
 * Base of the app's screens: opening other screens, toasts, and parsing raw answers.
 */
public class SuperActivity extends FragmentActivity {

    protected final String TAG = getClass().getSimpleName();

    public void showToast(String msg) {
        ToastUtil2.showToast(this, msg);
    }

    public void showToast(int resId) {
        ToastUtil2.showToast(this, resId);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, (Bundle) null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens cls with the text under the extra "fw" (which page of a viewer to show).
     */
    public void openActivity(Class<?> cls, String fw) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("fw", fw);
        startActivity(intent);
    }

    /**
     * Opens cls with the number under the extra "" and the text under "extra" (a result page's
     * outcome and message, a contract's status and id).
     */
    public void startActivityWithExtras(Class<?> cls, int type, String extra) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("", type);
        intent.putExtra("extra", extra);
        startActivity(intent);
    }

    /**
     * Opens cls for a result that comes back to onActivityResult under requestCode.
     */
    public void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Opens cls in place of this screen.
     */
    public void switchTo(Class<?> cls) {
        openActivity(cls);
        finish();
    }

    /**
     * A request this screen sent has succeeded; screens that show the changed data override this
     * to load it again.
     */
    public void onRequestSuccess() {
    }

    public ApiResult parseResult(byte[] responseBody) {
        return ResponseParser.parseResult(responseBody);
    }

    /**
     * Click target of the title bar's back button in layouts.
     */
    public void back(View view) {
        finish();
    }
}
