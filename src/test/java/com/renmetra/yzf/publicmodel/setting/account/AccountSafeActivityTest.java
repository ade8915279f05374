package com.renmetra.yzf.publicmodel.setting.account;

import android.content.Intent;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.publicmodel.setting.BindPhoneNumActivity;
import com.renmetra.yzf.publicmodel.setting.ChangePassWordPage;
import com.renmetra.yzf.publicmodel.setting.SettingPasswordActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.TextView;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 账号与安全, reached from the personal "mine" tab: the password row leads to changing or setting
 * the password, the mobile row to binding a phone when the account has none.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @Rule
    public Backend backend = new Backend();

    private AccountSafeActivity openFromMineTab(String mobile, boolean hasPassword) {
        backend.server.answer(ApiUrls.HAS_PASSWORD, "{\"code\":200,\"msg\":\"ok\",\"data\":" + hasPassword + "}");
        backend.server.answer(ApiUrls.REALNAME_CHECK, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("token", "tok-42").putString("user_name", "张三")
                .putString("mobile", mobile).commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_presional_user);
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.zhanghaoanquanLayout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), next.getComponent().getClassName());
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class, next).setup().get();
        Backend.await(() -> screen.setOrModifyTv.getText().length() > 0 && screen.tvOcrStates.getText().length() > 0);
        return screen;
    }

    private static void waitOutFastClick() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Intent click(android.app.Activity screen, int id) {
        shadowOf(getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aWrongOldPasswordIsRefusedWithTheServersMessage() {
        backend.server.answer(ApiUrls.UPDATE_PASSWORD, "{\"code\":200,\"msg\":\"原密码错误\",\"data\":false}");
        AccountSafeActivity safe = openFromMineTab("13800000000", true);
        assertEquals("修改密码", safe.setOrModifyTv.getText().toString());
        assertEquals("已实名", safe.tvOcrStates.getText().toString());
        assertEquals("13800000000", safe.mobileTv.getText().toString());

        Intent next = click(safe, R.id.xiugaipsw_panel);
        assertEquals(ChangePassWordPage.class.getName(), next.getComponent().getClassName());
        ChangePassWordPage page = Robolectric.buildActivity(ChangePassWordPage.class, next).setup().get();
        ((EditText) page.findViewById(R.id.old_password_edit)).setText("wrong1");
        ((EditText) page.findViewById(R.id.new1_password_edit)).setText("abc123");
        ((EditText) page.findViewById(R.id.new2_password_edit)).setText("abc123");
        page.findViewById(R.id.commitBtn).performClick();

        Backend.await(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.UPDATE_PASSWORD);
        assertTrue(sent.body, sent.body.contains("oldPassword=wrong1") && sent.body.contains("newPassword=abc123")
                && sent.body.contains("repPassword=abc123"));
        assertTrue(PrefsUtil.isLogin());
    }

    @Test
    public void withoutAPasswordTheRowSetsOneAndWithoutAMobileItBindsOneCheckingTheNumber() {
        backend.server.answer(ApiUrls.SEND_MOBILE_CODE, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        backend.server.answer(ApiUrls.UPDATE_MOBILE, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        AccountSafeActivity safe = openFromMineTab("", false);
        assertEquals("设置密码", safe.setOrModifyTv.getText().toString());
        assertEquals(SettingPasswordActivity.class.getName(),
                click(safe, R.id.xiugaipsw_panel).getComponent().getClassName());

        // The rows ignore a second tap within ResourceUtil's fast-click interval.
        waitOutFastClick();
        Intent next = click(safe, R.id.genghuanmobile_panel);
        assertEquals(BindPhoneNumActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneNumActivity bind = Robolectric.buildActivity(BindPhoneNumActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.phoneEdit)).setText("1380000");
        bind.findViewById(R.id.getVerCodeBtn).performClick();
        assertEquals(bind.getString(R.string.please_enter_legal_phone_num_str), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.path.endsWith(ApiUrls.SEND_MOBILE_CODE)));

        ((EditText) bind.findViewById(R.id.phoneEdit)).setText("13900000000");
        shadowOf(getMainLooper()).idle();
        bind.findViewById(R.id.getVerCodeBtn).performClick();
        Backend.await(() -> !bind.getVerCodeBtn.isEnabled());
        assertTrue(backend.server.lastRequest(ApiUrls.SEND_MOBILE_CODE).body.contains("mobile=13900000000"));
        ((EditText) bind.findViewById(R.id.verCodeEdit)).setText("123456");
        bind.findViewById(R.id.bindPhoneNumBtn).performClick();
        Backend.await(bind::isFinishing);
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.UPDATE_MOBILE);
        assertTrue(sent.body, sent.body.contains("mobile=13900000000") && sent.body.contains("code=123456"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstPasswordIsSetTwiceAlikeAndTheUserSignsInAgain() {
        backend.server.answer(ApiUrls.UPDATE_PASSWORD, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        AccountSafeActivity safe = openFromMineTab("13800000000", false);
        Intent next = click(safe, R.id.xiugaipsw_panel);
        assertEquals(SettingPasswordActivity.class.getName(), next.getComponent().getClassName());
        SettingPasswordActivity page = Robolectric.buildActivity(SettingPasswordActivity.class, next).setup().get();
        ((EditText) page.findViewById(R.id.new1_password_edit)).setText("abc123");
        ((EditText) page.findViewById(R.id.new2_password_edit)).setText("abc124");
        page.findViewById(R.id.commitBtn).performClick();
        assertEquals(page.getString(R.string.two_entered_new_password_difference_str), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.path.endsWith(ApiUrls.UPDATE_PASSWORD)));

        ((EditText) page.findViewById(R.id.new2_password_edit)).setText("abc123");
        page.findViewById(R.id.commitBtn).performClick();
        Backend.await(() -> !PrefsUtil.isLogin());
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.UPDATE_PASSWORD);
        assertTrue(sent.body, sent.body.matches("(.*&)?oldPassword=(&.*)?") && sent.body.contains("newPassword=abc123"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (login != null && !LoginWithAccountActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(login != null);
        assertTrue(page.isFinishing());
    }
}
