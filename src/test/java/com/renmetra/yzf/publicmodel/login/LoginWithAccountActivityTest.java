/*
 * Checks the password login screen for a successful answer, a refused one and an empty password.
 * On success, the business answer's user and currEnt are expected to fill token, account id,
 * company name and corp. The screen is then expected to start BusinessMainActivity and finish
 * itself. A refusal shows the server's msg and the error panel and leaves the session signed out.
 * An empty password is stopped before any request is made.
 */
package com.renmetra.yzf.publicmodel.login;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWithAccountActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * User 42 with token tok-42 and current company C7, whose fields the success test reads back
     * from preferences.
     */
    private static final String BUSINESS_USER = "{\"code\":200,\"msg\":\"ok\",\"data\":{"
            + "\"currClientRole\":\"business\","
            + "\"user\":{\"id\":42,\"userToken\":\"tok-42\",\"userName\":\"张三\",\"loginName\":\"zhangsan\","
            + "\"mobile\":\"13800000000\",\"userPic\":\"\",\"realName\":\"张三\"},"
            + "\"currEnt\":{\"id\":7,\"entName\":\"测试公司\",\"platformBusiInfo\":{\"pk_corp\":\"C7\",\"tcorp\":\"T7\"}}}}";

    /**
     * Types both fields and taps login without waiting; any request and its answer arrive after
     * this returns.
     */
    private LoginWithAccountActivity fill(String account, String password) {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        login.mobileEdit.setText(account);
        login.passwordEdit.setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    @Test
    public void passwordLoginSavesTheSessionAndOpensTheMainScreenOfTheAnsweredRole() {
        backend.server.answer(ApiUrls.LOGIN, BUSINESS_USER);
        LoginWithAccountActivity login = fill("zhangsan", "secret");

        // Peeks while waiting so the started intent is still there to be taken on the next line.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BusinessMainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes itself after starting the main screen.
        assertTrue(login.isFinishing());
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.LOGIN);
        // The credentials go out as the form fields loginName and password.
        assertTrue(sent.body, sent.body.contains("loginName=zhangsan") && sent.body.contains("password=secret"));
        assertTrue(PrefsUtil.isLogin());
        assertEquals("tok-42", PrefsUtil.getToken());
        assertEquals("42", PrefsUtil.getAccountId());
        assertEquals("测试公司", PrefsUtil.getCname());
        assertEquals("C7", PrefsUtil.getCorp());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndStaysSignedOut() {
        // Code 30001 with a msg and no data.
        backend.server.answer(ApiUrls.LOGIN, "{\"code\":30001,\"msg\":\"密码错误\"}");
        LoginWithAccountActivity login = fill("zhangsan", "wrong");

        // The toast text is the answer's msg itself.
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, login.erroyPanel.getVisibility());
        // Null here means no activity was started.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PrefsUtil.isLogin());
    }

    @Test
    public void emptyPasswordShowsItsMessageAndSendsNothing() {
        LoginWithAccountActivity login = fill("zhangsan", "");

        // The empty password is caught on the click itself, so the toast is already shown without
        // waiting, and no request is recorded.
        assertEquals(login.getString(R.string.please_enter_password_str), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requests().isEmpty());
    }
}
