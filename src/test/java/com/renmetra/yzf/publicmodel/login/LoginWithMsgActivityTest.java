/*
 * Tests the SMS-code login screen, which each test opens by tapping its button on the password
 * login screen so the typed number is carried over. The main test requests a code and expects the
 * send button disabled and a form with the number, operate 2 and sign dzf. It then submits a code
 * and expects the business main screen and a saved session. The other tests check three cases. A
 * short number is refused by both buttons with nothing sent. An answer with empty data offers
 * registration through a dialog. The title bar's right button opens registration and closes the
 * screen.
 */
package com.renmetra.yzf.publicmodel.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SMS-code login, reached from the login screen with the number typed there.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginWithMsgActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static final String BUSINESS_USER = "{\"code\":200,\"msg\":\"ok\",\"data\":{"
            + "\"currClientRole\":\"business\","
            + "\"user\":{\"id\":42,\"userToken\":\"tok-42\",\"userName\":\"张三\",\"loginName\":\"zhangsan\","
            + "\"mobile\":\"13800000000\",\"userPic\":\"\",\"realName\":\"张三\"},"
            + "\"currEnt\":{\"id\":7,\"entName\":\"测试公司\",\"platformBusiInfo\":{\"pk_corp\":\"C7\",\"tcorp\":\"T7\"}}}}";

    /**
     * Opens the SMS login from the login screen, with the number typed there.
     */
    private LoginWithMsgActivity openFromLogin(String typed) {
        // The number is typed on the login screen, and the intent that screen starts is what
        // brings it to the SMS screen.
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        login.mobileEdit.setText(typed);
        login.findViewById(R.id.toMsgLoginBtn).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginWithMsgActivity.class.getName(), next.getComponent().getClassName());
        LoginWithMsgActivity screen = Robolectric.buildActivity(LoginWithMsgActivity.class, next).setup().get();
        // Idled so work posted while the screen was set up has run before the test reads its
        // fields.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /**
     * Clicks the view with that id, then runs what the click posted to the main looper.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits for the next started activity, takes it and returns only its class name.
     */
    private static String started(Activity from) {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theCodeSentToTheNumberSignsInAndOpensTheMainScreen() {
        // The code answer is just true; the toast checked below is the screen's own text, not the
        // answer's msg.
        backend.server.answer(ApiUrls.SEND_MOBILE_CODE, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        backend.server.answer(ApiUrls.LOGIN_MOBILE, BUSINESS_USER);
        LoginWithMsgActivity screen = openFromLogin("13800000000");
        assertEquals("13800000000", screen.mobileEditText.getText().toString());

        click(screen, R.id.login_by_msg_obtainreg);
        // The wait ends once the code button has been disabled after the send.
        Backend.await(() -> !screen.getMsgBtn.isEnabled());
        BackendStandIn.Recorded code = backend.server.lastRequest(ApiUrls.SEND_MOBILE_CODE);
        assertTrue(code.body, code.body.contains("mobile=13800000000") && code.body.contains("operate=2")
                && code.body.contains("sign=dzf"));
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());

        // The code is typed only after sending; submitting then sends both the mobile and the code
        // to LOGIN_MOBILE.
        screen.msgEditText.setText("123456");
        click(screen, R.id.login_by_msg_commit);
        assertEquals(BusinessMainActivity.class.getName(), started(screen));
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.LOGIN_MOBILE);
        assertTrue(sent.body, sent.body.contains("mobile=13800000000") && sent.body.contains("code=123456"));
        assertTrue(PrefsUtil.isLogin());
        assertEquals("tok-42", PrefsUtil.getToken());
    }

    @Test
    public void aBadNumberShowsItsMessageAndSendsNothing() {
        // Seven digits, too short for a mobile number, so both buttons show the illegal-number
        // toast.
        LoginWithMsgActivity screen = openFromLogin("1380000");

        click(screen, R.id.login_by_msg_obtainreg);
        assertEquals(screen.getString(R.string.illegal_phone_num_str), ShadowToast.getTextOfLatestToast());
        screen.msgEditText.setText("123456");
        click(screen, R.id.login_by_msg_commit);
        assertEquals(screen.getString(R.string.illegal_phone_num_str), ShadowToast.getTextOfLatestToast());
        // Neither button sent anything, and the code button was never disabled.
        assertTrue(backend.server.requests().isEmpty());
        assertTrue(screen.getMsgBtn.isEnabled());
    }

    @Test
    public void aNumberWithoutAccountIsOfferedToRegister() {
        // data is an empty object with no user, which the screen treats as a number without an
        // account.
        backend.server.answer(ApiUrls.LOGIN_MOBILE, "{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        LoginWithMsgActivity screen = openFromLogin("13700000000");
        screen.msgEditText.setText("123456");
        click(screen, R.id.login_by_msg_commit);

        // Only a dialog holding the phonenum view ends the wait.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.phonenum) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("13700000000", ((TextView) prompt.findViewById(R.id.phonenum)).getText().toString());
        assertFalse(PrefsUtil.isLogin());
        // Confirming the dialog starts RegisterActivity and finishes the SMS screen.
        prompt.findViewById(R.id.confirm_dialog_log_out).performClick();

        assertEquals(RegisterActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theTitleBarsRegisterButtonOpensRegistration() {
        // An empty number is enough here, since only the title bar is used.
        LoginWithMsgActivity screen = openFromLogin("");
        assertEquals(screen.getString(R.string.register_str), screen.rightBtn.getText().toString());

        click(screen, R.id.right_btn);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // After the registration screen, nothing else was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
