/*
 * Drives registration from the login screen under Robolectric. openFromLogin taps the login
 * screen's register button and builds RegisterActivity from the intent it started. fill types the
 * four fields. click taps a view and drains the main looper so posted work runs before the next
 * assertion. Server answers are set before the screen opens. The tests then check the recorded
 * request bodies and the login state PrefsUtil reports. The mismatch test expects no request to be
 * recorded at all.
 */
package com.renmetra.yzf.publicmodel.login;

import android.app.Activity;
import android.content.Intent;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
import com.renmetra.yzf.net.ApiUrls;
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
 * Registration, reached from the login screen: mobile, SMS code, the password twice and the
 * agreement; the new account is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public Backend backend = new Backend();


    /**
     * The class name is checked before building, so a changed button target fails here rather than
     * later. Building from the started intent passes on whatever extras the login screen put on
     * it.
     */
    private RegisterActivity openFromLogin() {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        login.findViewById(R.id.toRigisterBtn).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        // Idling after setup lets work posted during creation finish before the caller reads any
        // view.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Without the idle, toasts and handlers posted by the click would not yet have run when
        // the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static void fill(RegisterActivity screen, String password, String repeated) {
        // Every call types the same mobile and SMS code, so the tests vary only the two passwords.
        screen.mobileEditText.setText("13700000000");
        screen.msgEditText.setText("654321");
        screen.fir_passwordEditText.setText(password);
        screen.sec_passwordEditText.setText(repeated);
    }

    @Test
    public void aNewAccountIsRegisteredWithItsSmsCodeAndSignedIn() {
        backend.server.answer(ApiUrls.SEND_MOBILE_CODE, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        backend.server.answer(ApiUrls.REGISTER_MOBILE, "{\"code\":200,\"msg\":\"ok\",\"data\":{"
                + "\"currClientRole\":\"personal\","
                + "\"user\":{\"id\":50,\"userToken\":\"tok-50\",\"userName\":\"13700000000\",\"loginName\":\"13700000000\","
                + "\"mobile\":\"13700000000\",\"userPic\":\"\",\"realName\":\"\"}}}");
        RegisterActivity screen = openFromLogin();
        screen.mobileEditText.setText("13700000000");
        click(screen, R.id.getMsgbtn);
        // The send-code button is expected to be disabled once the code request is handled, so
        // waiting on it shows the answer came back. The body must carry the mobile and operate=1.
        Backend.await(() -> !screen.getmsgBtn.isEnabled());
        BackendStandIn.Recorded code = backend.server.lastRequest(ApiUrls.SEND_MOBILE_CODE);
        assertTrue(code.body, code.body.contains("mobile=13700000000") && code.body.contains("operate=1"));

        fill(screen, "abc123", "abc123");
        // This first tap comes before the agreement is ticked, so it must only show the agreement
        // prompt.
        click(screen, R.id.registerBtn);
        assertEquals(screen.getString(R.string.please_read_xieyi_and_register_str), ShadowToast.getTextOfLatestToast());
        click(screen, R.id.agreeXieyiImageBtn);
        click(screen, R.id.registerBtn);

        // Registration finishes asynchronously. peek leaves the intent queued, so the
        // getNextStartedActivity that follows can still read it.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PersonalMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.REGISTER_MOBILE);
        assertTrue(sent.body, sent.body.contains("mobile=13700000000") && sent.body.contains("code=654321")
                && sent.body.contains("password=abc123"));
        // The token "tok-50" from the register answer is expected saved, so the new account is
        // signed in without a separate login.
        assertTrue(PrefsUtil.isLogin());
        assertEquals("tok-50", PrefsUtil.getToken());
    }

    @Test
    public void aMismatchedRepeatedPasswordShowsItsMessageAndSendsNothing() {
        RegisterActivity screen = openFromLogin();
        // The agreement is ticked first so that the password mismatch is the check that fires, not
        // the agreement prompt.
        click(screen, R.id.agreeXieyiImageBtn);
        fill(screen, "abc123", "abc124");
        click(screen, R.id.registerBtn);

        assertEquals(screen.getString(R.string.two_entered_password_difference_str), ShadowToast.getTextOfLatestToast());
        // getMsgbtn is never tapped here, so an empty request list shows that validation stopped
        // before the register call.
        assertTrue(backend.server.requests().isEmpty());
        assertFalse(PrefsUtil.isLogin());
    }
}
