/*
 * Launch screen that sends the user on after a 1.5 second fade-in. With "tologin" set to "yes" it
 * goes straight to login. Otherwise, on the first run for this version, it loads the area database
 * from an asset and opens the welcome guide. Later runs go to a main screen or to login after the
 * delay. onStart also starts the web socket service.
 */
package com.renmetra.yzf.publicmodel;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.socketchat.service.WebSocketService;
import com.renmetra.yzf.util.ActivityHandler;
import com.renmetra.yzf.util.PrefsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SplashActivity extends SuperActivity {

    /**
     * Built with this activity in onCreate; the delayed and immediate messages below carry the
     * same codes that handleStartAction switches on.
     */
    public ActivityHandler handler;
    private static final int INIT_DATABASE = 0;
    private static final int GO_HOME = 1;
    private static final int GO_LOGIN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        handler = new ActivityHandler(this);
        TextView mAppVersionName = (TextView) findViewById(R.id.appVersionNameTv);
        // Only debug builds show the version text; release builds leave the view as laid out.
        if (AppConstants.isDebugBuild()) {
            mAppVersionName.setText(("online") + " " + "v"
                    + "4.0.0");
        }
        // Returning here skips the first-run check, the delayed routing, the animation and the
        // analytics login.
        if ("yes".equals(getIntent().getStringExtra("tologin"))) {
            openActivity(LoginWithAccountActivity.class);
            finish();
            return;
        }
        // Defaults to true, so a fresh install, or one whose key names another version, takes the
        // first-run path.
        boolean isInit = PrefsUtil.getLoginBoolean("isFirst4.0.0", true);

        if (isInit) // app版本更新时只执行一次
            initAreaDatabase();
        else if (PrefsUtil.isLogin())
            handler.sendEmptyMessageDelayed(GO_HOME, 1500);
        else
            handler.sendEmptyMessageDelayed(GO_LOGIN, 1500);

        // Lasts 1500 ms, the same as the routing delay, so the fade finishes as the next screen
        // opens.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1500);
        findViewById(R.id.root_layout).startAnimation(animation);
        SensorsDataAPI.sharedInstance().login(PrefsUtil.getAccountId());
    }

    public void handleStartAction(int code) {
        switch (code) {
            case INIT_DATABASE:// 初始化数据

                // Cleared only after the database load has run and the message has arrived, so if
                // the app is closed before this point the next launch loads it again.
                PrefsUtil.putLoginBoolean("isFirst4.0.0", false);
                openActivity(ShowNewInfoActivity.class);
                finish();
                break;
            case GO_HOME:// 进入主页
                // Same role rule as the welcome guide: "business" opens the business screen,
                // anything else the personal one.
                if (PrefsUtil.getLoginString("currclientrole", "").equals("personal")) {
                    openActivity(PersonalMainActivity.class);
                } else if (PrefsUtil.getLoginString("currclientrole", "").equals("business")) {
                    openActivity(BusinessMainActivity.class);
                } else {
                    openActivity(PersonalMainActivity.class);
                }
                finish();
                break;
            case GO_LOGIN:// 进入登陆界面
                goToLogin();
                break;
        }
    }

    public void goToLogin() {
        openActivity(LoginWithAccountActivity.class);
        finish();
    }

    @Override
    protected void onStart() {
        // Runs on every start of this activity, not only on creation.
        super.onStart();
        startSocketService();
    }

    private void startSocketService() {
        Intent socketService = new Intent(this, WebSocketService.class);
        startService(socketService);
    }

    /**
     * Runs on the calling thread and executes the asset file line by line, so each line must hold
     * one complete SQL statement.
     */
    private void initAreaDatabase() {
        SQLiteDatabase db = this.openOrCreateDatabase("area.db", MODE_PRIVATE,
                null);
        db.beginTransaction();
        BufferedReader br = null;
        final String TABLE_NAME = "ci_zone_address";
        try {
            br = new BufferedReader(new InputStreamReader(getAssets().open(
                    TABLE_NAME + ".sql")));
            String sql = null;
            while ((sql = br.readLine()) != null) {
                db.execSQL(sql);
            }
        } catch (IOException e) {
            Log.e("db-error", e.toString());
        } finally {
            try {
                if (br != null) {
                    br.close();
                    br = null;
                }
            } catch (IOException e) {
                Log.e("db-error", e.toString());
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
        // Sent with no delay, unlike the other routes; the 1500 ms wait applies only to later
        // runs.
        handler.sendEmptyMessage(INIT_DATABASE);
    }

}
