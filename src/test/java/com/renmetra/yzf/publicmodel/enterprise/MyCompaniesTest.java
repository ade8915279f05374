/*
 * Drives the two company lists with Robolectric against canned server answers, and checks both
 * what the screens show and what they send. The first test loads the selection list and expects
 * the current company in the first row with its marker shown. It then taps the second row and
 * expects a switch request for that company, with the answer's id and name saved to preferences.
 * The second test serves a page of twenty companies and expects a second page request on
 * load-more. After a one-company page it expects no further request. signIn and row are static
 * helpers without a private modifier.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My companies: the company list with the current one pinned and a tap switching to another, and
 * the company management list (which the main screen's "activate" prompt opens) paging on.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCompaniesTest {

    /**
     * Each test gets its own rule, and its answers are registered before the activity is set up so
     * the first load finds them.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Writes a signed-in business session straight into the login preferences; commit is
     * synchronous, so the values are in place before the screen is built.
     */
    static void signIn() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("token", "tok-42").putString("currclientrole", "business").commit();
    }

    /**
     * Makes the ListView lay out its rows, since nothing is drawn under Robolectric, then returns
     * the child at that position; child positions include any header views.
     */
    static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * Builds one company entry, e.g. company(3) gives id 3 named 公司3, so pages of any length can
     * be assembled.
     */
    private static String company(int id) {
        return "{\"id\":" + id + ",\"entName\":\"公司" + id + "\"}";
    }

    @Test
    public void theCurrentCompanyIsPinnedFirstAndTappingAnotherSwitchesToIt() {
        // The current company (id 9) is given apart from the list, where it comes second; the
        // assertions below expect it in the first row.
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_PAGE, "{\"code\":200,\"data\":{"
                + "\"current\":{\"id\":9,\"entName\":\"当前公司\",\"agencyEntName\":\"代账机构乙\"},"
                + "\"data\":[{\"id\":7,\"entName\":\"另一公司\"},{\"id\":9,\"entName\":\"当前公司\"}]}}");
        backend.server.answer(ApiUrls.ENTERPRISE_SWITCH, "{\"code\":200,\"data\":{\"id\":7,\"entName\":\"另一公司\"}}");
        signIn();
        CompanyListActivity_ screen = Robolectric.buildActivity(CompanyListActivity_.class).setup().get();

        // Two rows, for ids 7 and 9, means the current company is not listed twice.
        Backend.await(() -> screen.selectCompanyListView.getAdapter().getCount() == 2);
        // Type 2 is what the selection list sends; the management list in the next test sends type
        // 1.
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_LIST_PAGE).body.contains("\"type\":\"2\""));
        View first = row(screen.selectCompanyListView, 0);
        assertEquals("当前公司", ((TextView) first.findViewById(R.id.company_nameTv)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.nowCompanyTv).getVisibility());

        // Row 1 is company 7, and the screen closes once the switch answers; the stored id and
        // name are those of the switch answer.
        row(screen.selectCompanyListView, 1).performClick();
        Backend.await(screen::isFinishing);
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_SWITCH).body.contains("entId=7"));
        assertEquals("7", PrefsUtil.getCompanyId());
        assertEquals("另一公司", PrefsUtil.getCname());
    }

    @Test
    public void aFullPageOfMyCompaniesLoadsTheNextPageAndAShortOneEndsTheList() {
        StringBuilder page = new StringBuilder("{\"code\":200,\"data\":{\"data\":[");
        // Exactly twenty entries, ids 1 to 20, which the test treats as a full page that may have
        // a next one.
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append(company(i));
        }
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_PAGE, page.append("]}}").toString());
        signIn();
        // Opened with the intent returned by Backend.tapAllAppsCell for that cell rather than a
        // bare intent.
        MyComapnyListActivity screen = Robolectric.buildActivity(MyComapnyListActivity.class,
                Backend.tapAllAppsCell("我的企业")).setup().get();

        Backend.await(() -> screen.selectComListView.getAdapter().getCount() == 20);
        String sent = backend.server.lastRequest(ApiUrls.ENTERPRISE_LIST_PAGE).body;
        assertTrue(sent, sent.contains("\"pageNo\":\"1\"") && sent.contains("\"type\":\"1\""));
        // With rows present, linState is expected to stay gone.
        assertEquals(View.GONE, screen.linState.getVisibility());

        // The next answer holds only company 21, a page shorter than twenty.
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_PAGE, "{\"code\":200,\"data\":{\"data\":[" + company(21) + "]}}");
        // The load-more callback is called directly with the refresh layout instead of a swipe.
        screen.onLoadMore(screen.smartrefresh);
        Backend.await(() -> screen.selectComListView.getAdapter().getCount() == 21);
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_LIST_PAGE).body.contains("\"pageNo\":\"2\""));
        assertEquals("公司21", ((TextView) row(screen.selectComListView, 20).findViewById(R.id.company_nameTv)).getText().toString());

        // The request count is taken before and compared after, so a load-more after the short
        // page must send nothing.
        int asked = backend.server.requests().size();
        screen.onLoadMore(screen.smartrefresh);
        assertEquals(asked, backend.server.requests().size());
    }
}
