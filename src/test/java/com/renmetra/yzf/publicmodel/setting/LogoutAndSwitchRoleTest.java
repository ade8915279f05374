package com.renmetra.yzf.publicmodel.setting;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.SplashActivity;
import com.renmetra.yzf.publicmodel.enterprise.LoginSelectCompanyActivity_;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.dialog.NoteDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing out from the settings, and switching a personal user to the business role.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutAndSwitchRoleTest {

    @Rule
    public Backend backend = new Backend();


    private static void signIn(String role) {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("token", "tok-42").putString("account", "zhangsan")
                .putString("currclientrole", role).commit();
        PrefsUtil.getDzfPrefs().edit().putString("cname", "测试公司").putString("corp", "C7").commit();
    }

    /** 设置, from the 我的 tab of a signed-in user. */
    public static SettingActivity openSettings() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_presional_user);
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.user_seeting_lin).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void logoutClearsTheSessionClosesTheSocketAndReturnsToTheLoginScreen() {
        backend.server.answer(ApiUrls.LOGOUT, "{\"code\":200,\"msg\":\"ok\"}");
        signIn("business");
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.logoutBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_dialog_log_out).performClick();

        Backend.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("tologin"));
        assertTrue(settings.isFinishing());
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.LOGOUT);
        assertTrue(sent.body, sent.body.contains("token=tok-42") && sent.body.contains("account_id=42"));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("close_websocket_connect", broadcasts.get(broadcasts.size() - 1).getAction());
        assertFalse(PrefsUtil.isLogin());
        assertNull(PrefsUtil.getToken());
        assertNull(PrefsUtil.getCname());
        assertEquals("zhangsan", PrefsUtil.getAccount());
    }

    @Test
    public void cancellingTheLogoutKeepsTheSession() {
        signIn("business");
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.logoutBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog_log_out).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(backend.server.lastRequest(ApiUrls.LOGOUT));
        assertTrue(PrefsUtil.isLogin());
        assertEquals("tok-42", PrefsUtil.getToken());
    }

    @Test
    public void aPersonalUserSwitchesToTheBusinessRoleAndIsShownTheCompanyChoice() {
        backend.server.answer(ApiUrls.CHANGE_ROLE, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        signIn("personal");
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        new NoteDialog(main).show();
        Dialog note = ShadowDialog.getLatestDialog();

        note.findViewById(R.id.ok_tv).performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginSelectCompanyActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("targetRole=business", backend.server.lastRequest(ApiUrls.CHANGE_ROLE).body);
    }

    @Test
    public void aRefusedSwitchShowsTheServersMessageAndTheCloseButtonSendsNothing() {
        backend.server.answer(ApiUrls.CHANGE_ROLE, "{\"code\":30001,\"msg\":\"暂无企业身份\",\"data\":false}");
        signIn("personal");
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        new NoteDialog(main).show();
        Dialog note = ShadowDialog.getLatestDialog();

        note.findViewById(R.id.ok_tv).performClick();
        Backend.await(() -> "暂无企业身份".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        int sent = backend.server.requests().size();
        note.findViewById(R.id.note_out_image).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(note.isShowing());
        assertEquals(sent, backend.server.requests().size());
    }
}
