/*
 * Covers the path from a password login to choosing a company. signInWithoutCompany answers
 * ApiUrls.LOGIN with a business user whose answer has no company fields, logs in through
 * LoginWithAccountActivity, and builds LoginSelectCompanyActivity_ from the intent the login
 * starts. The screen first asks ENTERPRISE_LIST_PAGE; when that page is empty, the tests expect a
 * LOGIN_DO request for sub-companies. When the sub-company request fails or returns nothing, the
 * states view is shown instead of rows. Picking a row sends ENTERPRISE_SWITCH, stores the company
 * in PrefsUtil and starts BusinessMainActivity. row and pick populate list views and wait for the
 * started screen.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.BusinessMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.SplashActivity;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A business user signed in without a current company picks one and stays signed in; an account
 * with no company of its own is shown the sub-companies of its account instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSelectCompanyActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * A login answer with a user and token but no company fields.
     */
    private static final String BUSINESS_USER_WITHOUT_COMPANY = "{\"code\":200,\"msg\":\"ok\",\"data\":{"
            + "\"currClientRole\":\"business\","
            + "\"user\":{\"id\":42,\"userToken\":\"tok-42\",\"userName\":\"张三\",\"loginName\":\"zhangsan\","
            + "\"mobile\":\"13800000000\",\"userPic\":\"\",\"realName\":\"张三\"}}}";

    /**
     * A list page with no companies, which leads the screen to ask for sub-companies instead.
     */
    private static final String NO_COMPANY_PAGE = "{\"code\":200,\"data\":{\"data\":[]}}";

    /**
     * One cpvos entry and one subcorpvos entry: only the subcorpvos entry becomes a list row,
     * while cpvos is stored in the preferences.
     */
    private static final String SUB_COMPANIES = "{\"code\":200,\"data\":{"
            + "\"cpvos\":[{\"uname\":\"待激活公司\",\"pk_gs\":\"G1\",\"isActive\":\"N\"}],"
            + "\"subcorpvos\":[{\"id\":8,\"entName\":\"分公司甲\",\"agencyEntName\":\"代账机构乙\"}]}}";

    /**
     * Signs in from the login screen and opens the company choice the login leads to.
     */
    private LoginSelectCompanyActivity_ signInWithoutCompany() {
        // The answer is registered before the login button is pressed, so the first login request
        // gets it.
        backend.server.answer(ApiUrls.LOGIN, BUSINESS_USER_WITHOUT_COMPANY);
        LoginWithAccountActivity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.password_EditText)).setText("secret");
        login.findViewById(R.id.loginBtn).performClick();
        // Waits with peek, which leaves the intent in place, then takes it with get.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginSelectCompanyActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginSelectCompanyActivity_.class, next).setup().get();
    }

    private static View row(LoginSelectCompanyActivity_ screen, int position) {
        ListView list = screen.findViewById(R.id.select_company_listView);
        // populateItems creates the child views from the adapter; without it, getChildAt may
        // return null.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private static String rowName(LoginSelectCompanyActivity_ screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.company_nameTv)).getText().toString();
    }

    /**
     * Taps a company and waits for the business main screen.
     */
    private void pick(LoginSelectCompanyActivity_ screen, int position) {
        row(screen, position).performClick();
        // The cast selects the Activity overload of shadowOf for the generated subclass.
        Backend.await(() -> shadowOf((Activity) screen).peekNextStartedActivity() != null);
        assertEquals(BusinessMainActivity.class.getName(),
                shadowOf((Activity) screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBusinessUserWithoutCompanyPicksOneAndOpensTheBusinessMainScreen() {
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_PAGE, "{\"code\":200,\"data\":{\"data\":["
                + "{\"id\":7,\"entName\":\"测试公司\",\"agencyEntName\":\"代账机构乙\"},"
                + "{\"id\":9,\"entName\":\"另一公司\"}]}}");
        backend.server.answer(ApiUrls.ENTERPRISE_SWITCH, "{\"code\":200,\"data\":"
                + "{\"id\":9,\"entName\":\"另一公司\",\"platformBusiInfo\":{\"pk_corp\":\"C9\",\"tcorp\":\"T9\"}}}");
        LoginSelectCompanyActivity_ screen = signInWithoutCompany();
        // The token from the login answer is stored before any company is picked.
        assertEquals("tok-42", PrefsUtil.getToken());

        Backend.await(() -> screen.selectComListView.getAdapter().getCount() == 2);
        // The list request body is JSON, so userId appears quoted, unlike the form-encoded bodies
        // checked elsewhere.
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_LIST_PAGE).body.contains("\"userId\":\"42\""));
        assertEquals("另一公司", rowName(screen, 1));
        pick(screen, 1);

        // The switch sends the picked row's id, and the answer's entName and platformBusiInfo
        // pk_corp become the current company in PrefsUtil.
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_SWITCH).body.contains("entId=9"));
        assertEquals("9", PrefsUtil.getCompanyId());
        assertEquals("另一公司", PrefsUtil.getCname());
        assertEquals("C9", PrefsUtil.getCorp());

        // The next launch goes straight to the business main screen.
        PrefsUtil.putLoginBoolean("isFirst4.0.0", false);
        SplashActivity launch = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper two seconds so the splash's delayed navigation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(BusinessMainActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutCompanyIsShownItsSubCompaniesAndPicksOne() {
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_PAGE, NO_COMPANY_PAGE);
        backend.server.answer(ApiUrls.LOGIN_DO, SUB_COMPANIES);
        backend.server.answer(ApiUrls.ENTERPRISE_SWITCH, "{\"code\":200,\"data\":{\"id\":8,\"entName\":\"分公司甲\"}}");
        LoginSelectCompanyActivity_ screen = signInWithoutCompany();

        Backend.await(() -> screen.selectComListView.getAdapter().getCount() == 1);
        BackendStandIn.Recorded sent = backend.server.lastRequest(ApiUrls.LOGIN_DO);
        // The sub-company request is form-encoded and carries the token and account id stored at
        // login.
        assertTrue(sent.body, sent.body.contains("operate=203") && sent.body.contains("token=tok-42")
                && sent.body.contains("account_id=42"));
        // With at least one row, the states view is hidden.
        assertEquals(View.GONE, screen.states.getVisibility());
        assertEquals("分公司甲", rowName(screen, 0));
        // Reads the dzfconfig_fix preferences directly: the cpvos list from the LOGIN_DO answer is
        // stored there even though it adds no row.
        String cpvos = RuntimeEnvironment.getApplication().getSharedPreferences("dzfconfig_fix", Context.MODE_PRIVATE)
                .getString("cpvos", "");
        assertTrue(cpvos, cpvos.contains("\"pk_gs\":\"G1\""));

        // Picking a sub-company uses the same switch and main-screen path as picking an own
        // company.
        pick(screen, 0);
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_SWITCH).body.contains("entId=8"));
        assertEquals("分公司甲", PrefsUtil.getCname());
    }

    @Test
    public void noSubCompanyShowsTheNoCompanyHintAndAFailedListOffersToLoadAgain() {
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_PAGE, NO_COMPANY_PAGE);
        // No answer for the sub-company list yet: the request fails.
        LoginSelectCompanyActivity_ screen = signInWithoutCompany();
        TextView hint = screen.findViewById(R.id.states_text);

        // With no answer for LOGIN_DO, the states view shows the network-error text and its image.
        Backend.await(() -> screen.states.getVisibility() == View.VISIBLE && "网络出错,点击重试".equals(hint.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.states_image).getVisibility());

        backend.server.answer(ApiUrls.LOGIN_DO, "{\"code\":200,\"data\":{\"cpvos\":[],\"subcorpvos\":[]}}");
        // The size of the request log before the retry, so the check below counts only the
        // requests the retry makes.
        int asked = backend.server.requests().size();
        // Tapping the states view retries the load.
        screen.states.performClick();
        // An empty sub-company answer replaces the error text with no_company_str and hides the
        // image, while the states view stays visible.
        Backend.await(() -> screen.getString(R.string.no_company_str).equals(hint.getText().toString()));
        assertEquals(View.VISIBLE, screen.states.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.states_image).getVisibility());
        // The retry adds exactly two requests to the log.
        assertEquals(asked + 2, backend.server.requests().size());
        assertEquals(0, screen.selectComListView.getAdapter().getCount());
    }
}
