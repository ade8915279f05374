package com.renmetra.yzf.publicmodel.setting.changephone;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.publicmodel.SplashActivity;
import com.renmetra.yzf.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the mobile, from the mobile row of 账号与安全 (the personal "mine" tab): a bad number is
 * refused, a good one gets its SMS code, a wrong code is refused, and the change with that code
 * makes the user sign in again with the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobilePageTest {

    private static final String USERS = "/app/usersvlt!doAction.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aBadNumberIsRefusedAndTheNewOneIsChangedWithItsSmsCode() {
        backend.server.answer(USERS, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"修改成功\",\"identify\":\"123456\"}}");
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("token", "tok-42").putString("account", "13800000000")
                .putString("mobile", "13800000000").commit();
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_presional_user);
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.zhanghaoanquanLayout).performClick();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With a mobile bound, the mobile row of 账号与安全 changes it.
        safe.findViewById(R.id.genghuanmobile_panel).performClick();
        Intent change = shadowOf(safe).getNextStartedActivity();
        assertEquals(ChangeMobilePage.class.getName(), change.getComponent().getClassName());
        ChangeMobilePage page = Robolectric.buildActivity(ChangeMobilePage.class, change).setup().get();

        page.changeMobileEdit.setText("1390000");
        page.getCodeBtn.performClick();
        assertEquals(page.getString(R.string.illegal_phone_num_str), ShadowToast.getTextOfLatestToast());
        assertTrue(page.getCodeBtn.isEnabled());

        page.changeMobileEdit.setText("13900000000");
        assertEquals("139 0000 0000", page.changeMobileEdit.getText().toString());
        page.getCodeBtn.performClick();
        assertFalse(page.getCodeBtn.isEnabled());
        Backend.await(() -> page.verifyCode != null);
        String asked = backend.server.lastRequest(USERS).body;
        assertTrue(asked, asked.contains("operate=2040") && asked.contains("ph=13900000000"));

        // A code other than the one sent is refused before anything goes out.
        ((EditText) page.findViewById(R.id.change_tel_number_et_verify)).setText("654321");
        page.findViewById(R.id.change_tel_number_btn_confirm_change).performClick();
        assertEquals(page.getString(R.string.verification_Code_incorrect_str), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, backend.server.lastRequest(USERS).body);

        ((EditText) page.findViewById(R.id.change_tel_number_et_verify)).setText("123456");
        page.findViewById(R.id.change_tel_number_btn_confirm_change).performClick();
        Backend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("tologin"));
        BackendStandIn.Recorded sent = backend.server.lastRequest(USERS);
        assertTrue(sent.body, sent.body.contains("operate=2041") && sent.body.contains("ph=13900000000")
                && sent.body.contains("idfy=123456"));
        assertEquals("13900000000", PrefsUtil.getAccount());
        shadowOf(getMainLooper()).idle();
    }
}
