/*
 * Hosts the personal-role home screen, where a bottom navigation bar with three tabs swaps between
 * three fragments held in one array and indexed by currentIndex. Only the first fragment is added
 * at start. The others are added the first time their tab is chosen, and after that fragments are
 * hidden and shown rather than replaced, so each keeps its state. The back key must be pressed
 * twice within two seconds to close the screen, using a flag that a delayed Handler message
 * clears. An event with code 1204 sends a real-name check whose callback either opens the next
 * screen or shows a toast.
 */
package com.renmetra.yzf.activity.personal;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.request.RealNameCheckCallback;
import com.renmetra.yzf.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.yzf.activity.personal.fragment.PersonalServerFragment;
import com.renmetra.yzf.activity.personal.fragment.PersonalUserFragment;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.request.ActivateCompanyHandler;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.dialog.OcrUploadDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class PersonalMainActivity extends AbsBaseActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The index order matches the values of currentIndex: 0 is home, 1 is server and 2 is user.
     * onNavigationItemSelected and showServerFragment both depend on this order.
     */
    private Fragment[] fragments;
    private BottomNavigationView bottomNavigation;
    /**
     * Holds the index of the fragment now shown. It must be updated after every switchFragment
     * call, because switchFragment hides fragments[start] on the assumption that start is the
     * visible one.
     */
    public int currentIndex = 0;
    /**
     * True during the two-second window after the first back press. A second press inside that
     * window finishes the activity.
     */
    private boolean flag=false;
    /**
     * Kept in a field so that onDestroy can dismiss the dialog if it is still open.
     */
    private OcrUploadDialog tipDialog;
    // 重置“再按一次退出”状态的消息
    private static final int MSG_RESET_EXIT = 601;
    /**
     * Created while the activity is being built, so handleMessage runs on that same thread and
     * writes flag there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==MSG_RESET_EXIT){
                flag=false;
            }
        }
    };
    @Override
    public void initView() {
        initTitleBar();
        registerEventBus();
        // Records in the login prefs that the current client role is personal.
        PrefsUtil.putLoginString("currclientrole", "personal");
        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);

        //底部导航栏文字的颜色逻辑
        int[][] state = {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] color = {getResources().getColor(R.color.business_gray_editcolor), getResources().getColor(R.color.blue_color)};
        ColorStateList colorStateList = new ColorStateList(state, color);
        bottomNavigation.setItemTextColor(colorStateList);
        initFragments();
        HttpManager.getInstance().getWithLog(getApplicationContext(), new ActivateCompanyHandler(this));
    }

    private void initFragments() {
        // A null tint list lets menu icons draw in their own colors instead of a single tint.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        disableShiftMode(bottomNavigation);
        fragments = new Fragment[]{new PersonalHomeFragment(),
                new PersonalServerFragment(),new PersonalUserFragment()};

        // Only fragment 0 is added here. switchFragment adds the others the first time each is
        // shown.
        currentIndex = 0;
        getSupportFragmentManager().beginTransaction().add(R.id.home_fragment, fragments[currentIndex]).show(fragments[currentIndex]).commit();
    }


    /**
     * 禁止底部菜单移动
     */
    @SuppressLint("RestrictedApi")
    private void disableShiftMode(BottomNavigationView view) {
        // Uses reflection to clear the support library's private mShiftingMode field so that every
        // label stays visible. If the field is absent or inaccessible, the exceptions are caught
        // and the default look stays.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // Each item also needs setShifting(false), and setting its checked state again makes
            // it redraw in the new mode.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);
                //set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each case switches only when the chosen tab differs from currentIndex, so reselecting
        // the current tab only records tracking. Known ids return true so the item shows as
        // selected, and unknown ids return false.
        switch (item.getItemId()) {
            case R.id.navigation_presional_home:
                //首页 选中的还是首页不做处理
                if (currentIndex != 0) {
                    switchFragment(currentIndex, 0);
                    currentIndex = 0;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            case R.id.navigation_presional_server:
                //服务
                if (currentIndex != 1) {
                    switchFragment(currentIndex, 1);
                    currentIndex = 1;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            case R.id.navigation_presional_user:
                //个人信息管理 模块
                if (currentIndex != 2) {
                    switchFragment(currentIndex, 2);
                    currentIndex = 2;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return false;
    }

    /**
     * 界面切换
     *
     * @param start 当前显示的界面
     * @param end   要显示的界面
     */
    private void switchFragment(int start, int end) {
        // Example: going from home (0) to user (2) for the first time hides home, adds user to
        // home_fragment, then shows it. Later trips skip the add because isAdded() is true.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[start]);
        if (!fragments[end].isAdded()) {
            transaction.add(R.id.home_fragment, fragments[end]);
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // at the cost of losing this change if the activity is restored.
        transaction.show(fragments[end]).commitAllowingStateLoss();
    }

    /**
     * 切换到服务界面
     */
    public void showServerFragment() {
        // If setSelectedItemId reaches the navigation listener, currentIndex is already 1 when the
        // check below runs, so no second switch happens.
        bottomNavigation.setSelectedItemId(R.id.navigation_presional_server);
        //服务模块  直接点击更多
        if (1 != currentIndex) {
            switchFragment(currentIndex, 1);
            currentIndex = 1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_activity_main;
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back action from closing the
        // activity; handleBackPressed decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPressed() {
        if (!flag){
            flag=true;
            ToastUtil2.showAppToast("再按一次退出程序");
            // After 2000 ms the message clears flag, so a later press shows the toast again
            // instead of exiting.
            handler.sendEmptyMessageDelayed(MSG_RESET_EXIT,2000);

        }else{
            this.finish();
        }
    }

    @Override
    public void showRealNameDialog() {
        // The dialog asks the user to finish real-name verification before continuing; the third
        // argument is passed as written.
        tipDialog = new OcrUploadDialog(this, "您使用的当前账号还没有完成实名认证，为了确保业务处理的安全有效性，请您完成实名认证后进行相关操作。 ","persional");
        tipDialog.show();
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        switch (event.getCode()){

            // Re-sends the request with RealNameCheckCallback, which opens
            // AllRoundedPersonActivity when the result is true.
            case 1204:
                HttpManager.getInstance().repost(this,new RealNameCheckCallback(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tipDialog is set only by showRealNameDialog, so it can still be null here.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }
}
