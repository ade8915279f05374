/*
 * Runs the merchant main screen: a bottom navigation bar over three tab fragments kept in an array
 * and switched by hiding and showing. initView stores the client role, colours the tab labels and
 * posts any qrcode extra. Only when an account id is stored does it also set the push alias, start
 * or stop push, broadcast a websocket start and build the tabs. initData asks for storage access
 * before checking for updates, and sends two requests. Back must be pressed twice within two
 * seconds to close, and onDestroy clears Glide caches and unregisters from the event bus.
 */
package com.renmetra.yzf.activity.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.yzf.activity.business.fragment.BusinessUserFragment;
import com.renmetra.yzf.activity.business.fragment.BusinessfinanceFragment;
import com.renmetra.yzf.activity.business.fragment.request.ModelListRequest;
import com.renmetra.yzf.activity.index.AppUpdateManager;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.publicmodel.request.ActivateCompanyHandler;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 商家版 主界面
 */
public class BusinessMainActivity extends AbsBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private BottomNavigationView navigationView;
    private String alias;
    /**
     * Tab fragments at indexes 0 to 2 in menu order (home, finance, user); filled only by
     * setupFragments, and each index is also the suffix of the fragment tag "tab" + index.
     */
    private Fragment[] fragments;
    private String addCompany = "";

    /**
     * Index of the fragment on screen; switchFragment hides the fragment at this index before
     * showing the new one, so it must stay in step with what is visible.
     */
    public int currentIndex = 0;

    /**
     * True during the two seconds after a first back press; a second press while it is set
     * finishes the activity.
     */
    private boolean exitPending = false;
    private static final int MSG_EXIT_CONFIRM = 601;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * activity, the main thread; the delayed MSG_EXIT_CONFIRM resets exitPending when the
     * two-second window ends.
     */
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_EXIT_CONFIRM) {
                exitPending = false;
            }
        }
    };

    /**
     * Builds the tab fragments and shows tab 0; navigationView must already be bound, because the
     * listener and the shift-mode change are applied to it here.
     */
    private void setupFragments() {
        // A null tint list lets the menu icons keep their own drawable colours instead of being
        // tinted by the checked state.
        navigationView.setItemIconTintList(null);
        navigationView.setOnNavigationItemSelectedListener(this);
        disableShiftMode(navigationView);

        fragments = new Fragment[]{
                new BusinessHomeFragment(),
                new BusinessfinanceFragment(),
                new BusinessUserFragment()
        };
        this.currentIndex = 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the manager already holds the earlier instances; reuse them.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            // The fresh instance is replaced by the restored one, so the array and the fragment
            // manager refer to the same objects; each restored tab starts hidden.
            if (restored != null) {
                fragments[i] = restored;
                transaction.hide(restored);
            }
        }
        // A restored tab 0 is already added and only needs showing; a fresh one is added under tag
        // "tab0" so a later recreation can find it.
        if (!fragments[currentIndex].isAdded()) {
            transaction.add(R.id.home_fragment, fragments[currentIndex], "tab" + currentIndex);
        }
        transaction.show(fragments[currentIndex]).commit();
    }

    @SuppressLint("RestrictedApi")
    private void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Clears the support library's private shifting flag by reflection; if the field is
            // absent, the exception is swallowed and the bar keeps its default look.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // Each item view has its own shifting flag, which is cleared here as well.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException ignored) {
        }
    }

    /**
     * Makes selected and unselected labels the same size and stops the selected item from moving
     * or scaling, by writing private fields of each item view through reflection.
     */
    @SuppressLint("RestrictedApi")
    public static void adjustNavigationLabels(BottomNavigationView bottomNavigationView) {
        try {
            BottomNavigationMenuView mainNavigationView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

            // RESET THE SIZE OF THE MAIN NAVIGATION FONT (MENU LABEL OF A LINE)
            Field largeLabelField = BottomNavigationItemView.class.getDeclaredField("mLargeLabel");
            Field smallLabelField = BottomNavigationItemView.class.getDeclaredField("mSmallLabel");
            //  RESET THE SIZE OF THE MAIN NAVIGATION CHANGING SPACE
            Field shiftAmountField = BottomNavigationItemView.class.getDeclaredField("mShiftAmount");
            Field scaleUpFactorField = BottomNavigationItemView.class.getDeclaredField("mScaleUpFactor");
            Field scaleDownFactorField = BottomNavigationItemView.class.getDeclaredField("mScaleDownFactor");

            smallLabelField.setAccessible(true);
            largeLabelField.setAccessible(true);
            shiftAmountField.setAccessible(true);
            scaleUpFactorField.setAccessible(true);
            scaleDownFactorField.setAccessible(true);

            // scaledDensity converts between pixels and sp: getTextSize returns pixels, while
            // setTextSize(float) takes sp.
            float scaledDensity = bottomNavigationView.getResources().getDisplayMetrics().scaledDensity;
            for (int i = 0; i < mainNavigationView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) mainNavigationView.getChildAt(i);
                TextView smallLabel = (TextView) smallLabelField.get(item);
                TextView largeLabel = (TextView) largeLabelField.get(item);

                // RESET FONT SIZE
                largeLabel.setTextSize(smallLabel.getTextSize() / scaledDensity + 0.5f);

                // RESET SPACE SIZE
                shiftAmountField.set(item, 0);
                // Scale factors of 1 keep the label size unchanged when an item becomes checked or
                // unchecked.
                scaleUpFactorField.set(item, 1f);
                scaleDownFactorField.set(item, 1f);
                // Re-applying the checked state makes the item redraw with the new field values.
                item.setChecked(item.getItemData()
                        .isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for the three tab items so the bar marks them selected; picking the tab already
     * on screen only records the analytics event.
     */
    @Override
    @SensorsDataInstrumented
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_business_home:
                if (currentIndex != 0) {
                    switchFragment(currentIndex, 0);
                    this.currentIndex = 0;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            case R.id.navigation_business_finance:
                if (1 != currentIndex) {
                    switchFragment(currentIndex, 1);
                    this.currentIndex = 1;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            case R.id.navigation_business_user:
                if (2 != currentIndex) {
                    switchFragment(currentIndex, 2);
                    this.currentIndex = 2;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
        }
        // Unknown items are still tracked but return false, so the bar does not select them.
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return false;
    }

    /**
     * Hides lastIndex and shows index in one transaction. The target is added only on its first
     * visit, under tag "tab" + index, so setupFragments can recover it after recreation.
     */
    private void switchFragment(int lastIndex, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastIndex]);
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.home_fragment, fragments[index], "tab" + index);
        }
        // commitAllowingStateLoss does not throw when called after the state has been saved; the
        // cost is that such a switch may be lost on restore.
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_activity_main;
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    /**
     * 数据加载
     */
    protected void initData() {
        // Storage permission uses request code 1; the update check starts only after it is
        // granted, and a refusal does nothing.
        PermissionDialogHelper.requestPermissions(this, 1, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> permissions) {
                new AppUpdateManager(BusinessMainActivity.this).checkUpdate();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> permissions) {

            }
        }, ResourceUtil.getString(R.string.you_need_open_readAndWrite_str), "android.permission.WRITE_EXTERNAL_STORAGE");
        // Both requests use the application context and are sent at once, whatever the permission
        // outcome.
        HttpManager.getInstance().getWithLog(this.getApplicationContext(), new ModelListRequest(this));
        HttpManager.getInstance().getWithLog(this.getApplicationContext(), new ActivateCompanyHandler(this));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts the qrcode as cid with operate 225, plus the parameters added by RequestParamsBuilder,
     * and passes the parsed reply to handleResponse.
     */
    public void requestCompanyInfo(String qrcode) {
        HttpManager.getInstance().post(this,
                "https://api.example/app/usersvlt!doAction.action", buildParams(qrcode),
                new JsonResponseHandler(this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        // The base handler's onSuccess runs first; then the bytes are parsed by
                        // the activity's parseResult.
                        super.onSuccess(statusCode, headers, bytes);
                        handleResponse(BusinessMainActivity.this.parseResult(bytes));
                    }
                });
    }

    /**
     * Only a success code gives feedback, showing the server message in a toast; any other code is
     * dropped silently.
     */
    private void handleResponse(ApiResult apiResult) {
        if (apiResult.getCode().equals(ResultCode2.CODE_SUCCESS)) {
            ToastUtil2.showAppToast(apiResult.getMsg());
        }
    }

    public RequestParams buildParams(String qrcode) {
        RequestParams params = new RequestParams();
        params.put("operate", "225");
        params.put("cid", qrcode);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to handleBackPress and super.onKeyDown is not called for it, so closing
        // is left to the double-press logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On the first press, exitPending becomes true, a hint toast shows and MSG_EXIT_CONFIRM is
     * queued for 2000 ms. A second press before then finishes the activity; after that the flag is
     * false again and the next press starts over.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil2.showAppToast("再按一次退出程序");
            exitHandler.sendEmptyMessageDelayed(MSG_EXIT_CONFIRM, 2000);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        // Records "business" as the current client role.
        PrefsUtil.putLoginString("currclientrole", "business");
        navigationView = findViewById(R.id.navigation_business);

        // Entries are matched in order and pair by index with the colours, so unchecked items (the
        // negated state) get the gray colour and checked items the blue one.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.business_gray_editcolor),
                getResources().getColor(R.color.blue_color)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        navigationView.setItemTextColor(colorStateList);
        addCompany = getIntent().getStringExtra("addcompany");

        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        EventBusHelper.register(this);
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("qrcode"))) {
            requestCompanyInfo(intent.getStringExtra("qrcode"));
        }

        // With an empty account id, push, the broadcast and the tabs are all skipped, and the
        // fragment array stays null.
        if (!TextUtils.isEmpty(PrefsUtil.getAccountId())) {
            this.alias = PrefsUtil.getAccountId();
            // The account id is registered as the push alias.
            JPushInterface.setAlias(getApplicationContext(), 1, this.alias);
            // 设置开启极光推送
            JPushInterface.resumePush(this);
            // Push stays on when the stored "isRev" flag is true or unset, and is stopped when it
            // is false.
            if (PrefsUtil.getDzfBoolean("isRev", true)) {
                JPushInterface.resumePush(this);
            } else {
                JPushInterface.stopPush(this);
            }
            // 开始接收服务器消息
            Intent action = new Intent();
            action.setAction("start_websocket_connect");
            sendBroadcast(action);
            setupFragments();
        }
        // READ_PHONE_STATE needs a runtime grant only from Android 6.0 on. Before that, or when it
        // is already granted, the install event is tracked at once; otherwise request code 100
        // routes the answer to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // 弹出对话框请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        100);
            } else {
                trackInstall();
            }
        } else {
            trackInstall();
        }
    }


    /**
     * Code 100 tracks the install whether the phone-state permission was granted or denied; other
     * codes are not handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                trackInstall();
                break;
        }
    }

    /**
     * Sends the analytics install event; any SDK exception is printed and ignored.
     */
    private void trackInstall() {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance().trackAppInstall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disk-cache clearing is handed to clearImageMemory, while Glide's memory cache is cleared
     * here on the main thread, where Glide requires that call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearImageMemory();
        Glide.get(this).clearMemory();
        EventBusHelper.unregister(this);
    }

    /**
     * 清理glide 内存
     */
    private void clearImageMemory() {
        try {
            // Glide does not allow disk-cache clearing on the main thread, so from there the work
            // moves to a new thread; on any other thread it runs directly.
            if (Looper.myLooper() == Looper.getMainLooper()) { //判断是否是在主线程
                //如果在主线程，开启子线程清理
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(BusinessMainActivity.this).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(BusinessMainActivity.this).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
