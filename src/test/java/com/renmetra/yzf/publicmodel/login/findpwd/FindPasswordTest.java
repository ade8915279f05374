/*
 * Walks the password recovery flow: the account screen, an optional account chooser, the SMS-code
 * screen and the new-password screen, ending on the login screen. askFor opens the first step and
 * submits an account. codeEntered waits for the SMS screen and submits a code. next waits for
 * whatever the previous activity started and builds it from that intent, so the helpers chain in
 * the flow's own order. The authCode from the account answer is expected in each later request
 * body; when the chooser's answer brings a new one, that one is used from then on. Failure paths
 * check a toast and that nothing was started or sent.
 */
package com.renmetra.yzf.publicmodel.login.findpwd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding a password, from the login screen's link: the account, the account whose mobile gets
 * the code when the account has none, the SMS code, and the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * A plain success answer, reused for the send, check and update endpoints wherever the test
     * only needs them to succeed.
     */
    private static final String CODE_SENT = "{\"code\":200,\"msg\":\"ok\",\"data\":true}";

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits for the screen the activity starts, and opens it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // peek waits without taking the intent. getNextStartedActivity then takes it, so a later
        // call on the same activity sees only newer starts.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the started intent carries whatever extras the previous screen set into
        // the next one.
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /**
     * Opens the first step from the login screen and asks for the account.
     */
    private FindPwdMobileActivity askFor(String account) {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        click(login, R.id.findPasswordBtn);
        FindPwdMobileActivity first = next(login, FindPwdMobileActivity.class);
        ((EditText) first.findViewById(R.id.phoneEdit)).setText(account);
        // The tap only submits the account. The caller chooses which screen to expect next,
        // because the account answer decides the route.
        click(first, R.id.vermobile_btn);
        return first;
    }

    private FindPwdMsgCodeActivity codeEntered(Activity from, String code) {
        FindPwdMsgCodeActivity sms = next(from, FindPwdMsgCodeActivity.class);
        ((EditText) sms.findViewById(R.id.input_findpwd_code_phone)).setText(code);
        click(sms, R.id.btn_findpwd);
        return sms;
    }

    @Test
    public void anAccountWithAMobileGetsTheCodeAndSetsANewPassword() {
        // A non-empty mobile means no chooser: the flow goes straight from the account screen to
        // the SMS screen.
        backend.server.answer(ApiUrls.FIND_PASSWORD_LIST, "{\"code\":200,\"data\":{\"mobile\":\"13800000000\",\"authCode\":\"F1\"}}");
        backend.server.answer(ApiUrls.FIND_PASSWORD_MOBILE_SEND, CODE_SENT);
        backend.server.answer(ApiUrls.FIND_PASSWORD_MOBILE_VALID, CODE_SENT);
        backend.server.answer(ApiUrls.FIND_PASSWORD_UPDATE, CODE_SENT);
        FindPwdMobileActivity first = askFor("zhangsan");

        FindPwdMsgCodeActivity sms = codeEntered(first, "112233");
        assertTrue(backend.server.lastRequest(ApiUrls.FIND_PASSWORD_LIST).body.contains("account=zhangsan"));
        // The body is exactly "authCode=F1", so the send request carries only the authCode and not
        // the mobile.
        assertEquals("authCode=F1", backend.server.lastRequest(ApiUrls.FIND_PASSWORD_MOBILE_SEND).body);
        // The SMS screen shows the mobile from the account answer through the
        // findpwd_code_sent_str format resource.
        assertEquals(sms.getString(R.string.findpwd_code_sent_str, "13800000000"),
                ((TextView) sms.findViewById(R.id.tv_findpwd_code_phone)).getText().toString());
        // The get-code control is expected to be disabled once the code has gone out.
        assertTrue(!sms.findViewById(R.id.tv_findpwd_get_code).isEnabled());

        // Here next also waits for the code check to be answered, since the reset screen opens
        // only after that.
        AgainSettingPasswordActivity reset = next(sms, AgainSettingPasswordActivity.class);
        BackendStandIn.Recorded checked = backend.server.lastRequest(ApiUrls.FIND_PASSWORD_MOBILE_VALID);
        assertTrue(checked.body, checked.body.contains("authCode=F1") && checked.body.contains("code=112233"));
        ((EditText) reset.findViewById(R.id.new_password_edit)).setText("new123");
        ((EditText) reset.findViewById(R.id.repeat_password_edit)).setText("new123");
        click(reset, R.id.reset_password_btn);

        next(reset, LoginWithAccountActivity.class);
        BackendStandIn.Recorded updated = backend.server.lastRequest(ApiUrls.FIND_PASSWORD_UPDATE);
        assertTrue(updated.body, updated.body.contains("authCode=F1") && updated.body.contains("newPassword=new123"));
        // Once login is shown, all three recovery screens are expected to be finishing.
        assertTrue(first.isFinishing() && sms.isFinishing() && reset.isFinishing());
    }

    @Test
    public void anAccountWithoutMobileChoosesTheAccountWhoseMobileGetsTheCode() {
        // An empty mobile with a platformUsers list routes the flow to ChoosePhoneActivity. The
        // chooser's answer then replaces authCode F2 with F3.
        backend.server.answer(ApiUrls.FIND_PASSWORD_LIST, "{\"code\":200,\"data\":{\"mobile\":\"\",\"authCode\":\"F2\","
                + "\"platformUsers\":[{\"id\":\"U1\",\"type\":\"1\",\"loginName\":\"zhangsan\",\"mobile\":\"139****0000\"}]}}");
        backend.server.answer(ApiUrls.FIND_PASSWORD_ACCOUNT_CHOOSE, "{\"code\":200,\"data\":{\"mobile\":\"13900000000\",\"authCode\":\"F3\"}}");
        backend.server.answer(ApiUrls.FIND_PASSWORD_MOBILE_SEND, CODE_SENT);
        ChoosePhoneActivity choose = next(askFor("zhangsan"), ChoosePhoneActivity.class);

        ListView list = choose.findViewById(R.id.choose_account_list);
        // populateItems has the ListView create its rows, so getChildAt(0) returns the first
        // account's row.
        shadowOf(list).populateItems();
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The row's CheckBox is found by type, not by id. Clicking it selects user U1 before the
        // confirm tap.
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof CheckBox) {
                child.performClick();
            }
        }
        click(choose, R.id.choose_account_login);

        FindPwdMsgCodeActivity sms = next(choose, FindPwdMsgCodeActivity.class);
        BackendStandIn.Recorded chosen = backend.server.lastRequest(ApiUrls.FIND_PASSWORD_ACCOUNT_CHOOSE);
        // The choose request carries the first authCode F2 and the chosen user's id. The send that
        // follows must use F3 from the chooser's answer.
        assertTrue(chosen.body, chosen.body.contains("authCode=F2") && chosen.body.contains("userId=U1"));
        assertEquals("authCode=F3", backend.server.lastRequest(ApiUrls.FIND_PASSWORD_MOBILE_SEND).body);
        assertEquals(sms.getString(R.string.findpwd_code_sent_str, "13900000000"),
                ((TextView) sms.findViewById(R.id.tv_findpwd_code_phone)).getText().toString());
    }

    @Test
    public void anAccountWithNoBoundMobileIsSentToTheHotline() {
        // This error code on the account query must open NoBindMobileActivity and finish the
        // account screen.
        backend.server.answer(ApiUrls.FIND_PASSWORD_LIST, "{\"code\":30235,\"msg\":\"该账号未绑定手机号\"}");
        FindPwdMobileActivity first = askFor("zhangsan");

        NoBindMobileActivity noMobile = next(first, NoBindMobileActivity.class);
        assertTrue(first.isFinishing());
        click(noMobile, R.id.tv_no_bind_phone_call);
        Intent dial = shadowOf(noMobile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from a string resource. ACTION_DIAL only opens the dialer with it and
        // places no call.
        assertEquals("tel:" + noMobile.getString(R.string._400_num_str), dial.getDataString());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessageAndGoesNoFurther() {
        backend.server.answer(ApiUrls.FIND_PASSWORD_LIST, "{\"code\":200,\"data\":{\"mobile\":\"13800000000\",\"authCode\":\"F1\"}}");
        backend.server.answer(ApiUrls.FIND_PASSWORD_MOBILE_SEND, CODE_SENT);
        // A 200 code with data false still counts as a refusal: the screen must toast the server's
        // msg and start nothing.
        backend.server.answer(ApiUrls.FIND_PASSWORD_MOBILE_VALID, "{\"code\":200,\"msg\":\"验证码错误\",\"data\":false}");
        FindPwdMsgCodeActivity sms = codeEntered(askFor("zhangsan"), "000000");

        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With the check refused, the update endpoint must never be called.
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertNull(backend.server.lastRequest(ApiUrls.FIND_PASSWORD_UPDATE));

        // An answer without data is a refusal too.
        backend.server.answer(ApiUrls.FIND_PASSWORD_MOBILE_VALID, "{\"code\":200,\"msg\":\"验证码已过期\"}");
        // The same screen is tapped again with the new answer in place; the typed code "000000" is
        // still there.
        click(sms, R.id.btn_findpwd);
        Backend.await(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void aMismatchedNewPasswordShowsItsMessageAndSendsNothing() {
        backend.server.answer(ApiUrls.FIND_PASSWORD_LIST, "{\"code\":200,\"data\":{\"mobile\":\"13800000000\",\"authCode\":\"F1\"}}");
        backend.server.answer(ApiUrls.FIND_PASSWORD_MOBILE_SEND, CODE_SENT);
        backend.server.answer(ApiUrls.FIND_PASSWORD_MOBILE_VALID, CODE_SENT);
        // The chained helpers reach the reset screen through a successful code check.
        AgainSettingPasswordActivity reset = next(codeEntered(askFor("zhangsan"), "112233"), AgainSettingPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.new_password_edit)).setText("new123");
        ((EditText) reset.findViewById(R.id.repeat_password_edit)).setText("new124");
        click(reset, R.id.reset_password_btn);

        // The mismatch must be caught before any request: no update call and no navigation.
        assertEquals(reset.getString(R.string.two_entered_password_difference_str), ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest(ApiUrls.FIND_PASSWORD_UPDATE));
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
