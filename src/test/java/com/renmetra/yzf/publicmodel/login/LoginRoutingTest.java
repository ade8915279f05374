/*
 * Runs a password login on LoginWithAccountActivity against answers that do not sign a user in at
 * once, and follows each answer to its outcome. An answer with entList leads to
 * ChooseCompanyActivity, and one with platformUsers leads to ChooseAccountActivity. On both choice
 * screens the ticked row is sent to the choose path with the answer's authCode, and the user
 * answer from there opens the main screen for its role. Code 30501 instead raises a dialog showing
 * the number, and confirming it sends only the authCode to the force path. The helpers wait for
 * started activities, open them and drive the choice list, idling the main looper after each
 * click.
 */
package com.renmetra.yzf.publicmodel.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.activity.personal.PersonalMainActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Where a password login leads when its answer does not sign one user straight in: a choice of
 * company, a choice of account, or a confirmation to sign in although the account is signed in
 * elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRoutingTest {

    /**
     * A fresh rule for each test, so the answers and recorded requests do not carry over.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * A signed-in answer for the business role with a current company; the choose and force paths
     * return it in the company and signed-elsewhere tests.
     */
    private static final String BUSINESS_USER = "{\"code\":200,\"msg\":\"ok\",\"data\":{"
            + "\"currClientRole\":\"business\","
            + "\"user\":{\"id\":42,\"userToken\":\"tok-42\",\"userName\":\"张三\",\"loginName\":\"zhangsan\","
            + "\"mobile\":\"13800000000\",\"userPic\":\"\",\"realName\":\"张三\"},"
            + "\"currEnt\":{\"id\":7,\"entName\":\"测试公司\",\"platformBusiInfo\":{\"pk_corp\":\"C7\",\"tcorp\":\"T7\"}}}}";

    /**
     * A personal-role answer without a current company and with a non-empty userPic, which the
     * account test expects saved as photourl.
     */
    private static final String PERSONAL_USER = "{\"code\":200,\"msg\":\"ok\",\"data\":{"
            + "\"currClientRole\":\"personal\","
            + "\"user\":{\"id\":43,\"userToken\":\"tok-43\",\"userName\":\"李四\",\"loginName\":\"lisi\","
            + "\"mobile\":\"13900000000\",\"userPic\":\"pic/43.jpg\",\"realName\":\"李四\"}}}";

    /**
     * Types the account and a fixed password and taps login; it returns at once, without waiting
     * for the answer.
     */
    private LoginWithAccountActivity login(String account) {
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        login.mobileEdit.setText(account);
        login.passwordEdit.setText("secret");
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    /**
     * Waits for the screen the activity starts.
     */
    private static Intent started(Activity from, Class<?> expected) {
        // The started intent is peeked while waiting so it is not consumed, then taken once; the
        // class check fails the test if a different screen was started.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits for the screen the activity starts, and opens it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Builds the started screen from its intent, then idles the main looper so work posted
        // during setup has run before the test touches it.
        T screen = Robolectric.buildActivity(expected, started(from, expected)).setup().get();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /**
     * Ticks the check box of a row of the choice list.
     */
    private static void tick(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.choose_account_list);
        // Row views exist only after populateItems lays the list out.
        shadowOf(list).populateItems();
        View item = list.getChildAt(row);
        // Only the row's direct children are searched, and the last CheckBox found is the one
        // clicked.
        CheckBox box = null;
        for (int i = 0; i < ((ViewGroup) item).getChildCount(); i++) {
            if (((ViewGroup) item).getChildAt(i) instanceof CheckBox) {
                box = (CheckBox) ((ViewGroup) item).getChildAt(i);
            }
        }
        box.performClick();
        // Idled so the list's reaction to the tick has run before the login button is pressed.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Clicks the view with that id, then runs what the click posted to the main looper.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void severalCompaniesAreChosenFromAndTheChosenOneSignsIn() {
        // Two companies, E1 and E2, with authCode AC-2 and no user, so the login moves on to the
        // company choice.
        backend.server.answer(ApiUrls.LOGIN, "{\"code\":200,\"data\":{\"authCode\":\"AC-2\",\"entList\":["
                + "{\"entId\":\"E1\",\"entName\":\"甲公司\"},{\"entId\":\"E2\",\"entName\":\"乙公司\"}]}}");
        backend.server.answer(ApiUrls.LOGIN_CHOOSE, BUSINESS_USER);
        ChooseCompanyActivity choose = next(login("zhangsan"), ChooseCompanyActivity.class);

        ListView list = choose.findViewById(R.id.choose_account_list);
        assertEquals(2, list.getAdapter().getCount());
        // Nothing ticked yet: the login is refused on the spot.
        click(choose, R.id.choose_account_login);
        assertEquals(choose.getString(R.string.please_choose_company_str), ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest(ApiUrls.LOGIN_CHOOSE));

        // Row 1 is E2, which must go out as entId together with AC-2.
        tick(choose, 1);
        click(choose, R.id.choose_account_login);
        started(choose, BusinessMainActivity.class);
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.LOGIN_CHOOSE);
        assertTrue(sent.body, sent.body.contains("authCode=AC-2") && sent.body.contains("entId=E2"));
        assertTrue(PrefsUtil.isLogin());
        // The stored company name comes from the choose answer's currEnt, not from the ticked row.
        assertEquals("测试公司", PrefsUtil.getCname());
    }

    @Test
    public void severalAccountsAreChosenFromAndThePersonalUserOpensThePersonalMainScreen() {
        // Two accounts sharing one mobile; row 0, U1, is ticked below and must come back as
        // userId.
        backend.server.answer(ApiUrls.LOGIN, "{\"code\":200,\"data\":{\"authCode\":\"AC-3\",\"platformUsers\":["
                + "{\"id\":\"U1\",\"type\":\"1\",\"loginName\":\"lisi\",\"mobile\":\"13900000000\"},"
                + "{\"id\":\"U2\",\"type\":\"2\",\"loginName\":\"lisi-old\",\"mobile\":\"13900000000\"}]}}");
        backend.server.answer(ApiUrls.LOGIN_CHOOSE, PERSONAL_USER);
        ChooseAccountActivity choose = next(login("13900000000"), ChooseAccountActivity.class);

        tick(choose, 0);
        click(choose, R.id.choose_account_login);
        started(choose, PersonalMainActivity.class);
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.LOGIN_CHOOSE);
        assertTrue(sent.body, sent.body.contains("authCode=AC-3") && sent.body.contains("userId=U1"));
        assertTrue(PrefsUtil.isLogin());
        // The role, token and photo saved are those of PERSONAL_USER, and its personal role opens
        // PersonalMainActivity.
        assertEquals("personal", PrefsUtil.getLoginString("currclientrole", ""));
        assertEquals("tok-43", PrefsUtil.getToken());
        assertEquals("pic/43.jpg", PrefsUtil.getLoginString("photourl", ""));
    }

    @Test
    public void anAccountSignedInElsewhereSignsInHereWithTheAuthCodeOnceConfirmed() {
        // Code 30501 with authCode AC-9 and no user.
        backend.server.answer(ApiUrls.LOGIN, "{\"code\":30501,\"msg\":\"账号已在其他设备登录\",\"data\":{\"authCode\":\"AC-9\"}}");
        backend.server.answer(ApiUrls.LOGIN_FORCE, BUSINESS_USER);
        LoginWithAccountActivity login = login("13800000000");

        // Only a dialog holding the phonenum view ends the wait, so any other dialog shown first
        // does not match.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.phonenum) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13800000000", ((TextView) dialog.findViewById(R.id.phonenum)).getText().toString());
        // The error panel stays hidden here, unlike after a refused login.
        assertEquals(View.GONE, login.erroyPanel.getVisibility());
        // Confirming the dialog sends the force request.
        dialog.findViewById(R.id.confirm_dialog_log_out).performClick();

        started(login, BusinessMainActivity.class);
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.LOGIN_FORCE);
        // The force body is exactly authCode=AC-9: neither the account nor the password is sent
        // again.
        assertEquals("authCode=AC-9", sent.body);
        assertTrue(PrefsUtil.isLogin());
        assertEquals("tok-42", PrefsUtil.getToken());
    }
}
