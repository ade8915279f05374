/*
 * Checks the visit search screen. No search request goes out until a name is entered and the
 * keyboard's search action fires; then that name's visits are listed. A failed next page is shown
 * in the footer and asked for again, at the same page number, when the footer is tapped. Requests
 * are counted and filtered from the server's log, because the lists behind the search also load.
 */
package com.renmetra.yzf.modelxwwy.visit;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitMainActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitSearchActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.SearchVisitListFragment;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching visits: nothing is asked for until a name is entered; then the visits of that name
 * are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitSearchActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    /**
     * The search, opened from a tab other than today's (whose search lists its own results), with
     * the lists answered by these visits.
     */
    private VisitSearchActivity openSearch(String visits) {
        // The pager moves to page 1 before search opens, so the results land in the search
        // screen's own list.
        VisitMainActivity main = VisitMainActivityTest.open(backend, visits);
        ((ViewPager) main.findViewById(R.id.vp_visit_main)).setCurrentItem(1);
        // Today's list and the unfinished tab's list are loaded.
        Backend.await(() -> backend.server.requests().size() == 2);
        // Only the two tab loads are awaited before the search icon is tapped, which keeps the
        // request count at two for the first test.
        main.findViewById(R.id.iv_visit_main_search).performClick();
        return Robolectric.buildActivity(VisitSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Typing alone sends nothing; onEditorAction with IME_ACTION_SEARCH fires the search the way a
     * keyboard's search key would.
     */
    private static void searchFor(VisitSearchActivity search, String name) {
        EditText key = search.findViewById(R.id.et_common_search_);
        key.setText(name);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void visitsAreSearchedByName() {
        VisitSearchActivity search = openSearch("{\"status\":1,\"type\":1,\"visitId\":\"v1\",\"corpName\":\"丙公司\",\"name\":\"王五\"}");
        SearchVisitListFragment list = (SearchVisitListFragment) search.getSupportFragmentManager().getFragments().get(0);
        // Opening the search adds no request; only the two tab loads from openSearch have been
        // sent.
        assertEquals(2, backend.server.requests().size());

        searchFor(search, "丙公司");
        Backend.await(() -> list.getItems().size() == 1);
        // Today's list behind hears the key too, so the search's request is found among the requests.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=1801")
                && r.body.contains("qrytype=0") && r.body.contains("uname=%E4%B8%99%E5%85%AC%E5%8F%B8")));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        StringBuilder visits = new StringBuilder();
        // The same 15 visits answer every request, so one good page gives 15 items and a second
        // good page makes 30.
        for (int i = 1; i <= 15; i++) {
            visits.append(i > 1 ? "," : "").append("{\"status\":1,\"type\":1,\"visitId\":\"v").append(i)
                    .append("\",\"corpName\":\"丙公司\"}");
        }
        VisitSearchActivity search = openSearch(visits.toString());
        SearchVisitListFragment list = (SearchVisitListFragment) search.getSupportFragmentManager().getFragments().get(0);
        searchFor(search, "丙公司");
        Backend.await(() -> list.getItems().size() == 15);

        // Answering failure before the load-more makes the next-page request fail, which the
        // footer must then report.
        backend.server.answer(PATH, "{\"success\":false,\"msg\":\"忙\"}");
        XRecyclerView rows = (XRecyclerView) list.getRecyclerView();
        Backend.loadMore(rows);
        // The footer is a private field of XRecyclerView, so it is reached by reflection to find
        // its retry text and tap it.
        Field footerField = XRecyclerView.class.getDeclaredField("loadingMoreFooter");
        footerField.setAccessible(true);
        View footer = (View) footerField.get(rows);
        Backend.await(() -> Backend.find(footer, "加载失败，点击重试") != null);

        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":[" + visits + "]}");
        footer.performClick();
        Backend.await(() -> list.getItems().size() == 30);
        // Only search requests carry qrytype=0 and a uname. Index 0 is page 1, index 1 is the
        // failed next page and index 2 is the retry; both must ask for page 2, so a failure does
        // not move the page number on.
        List<String> pages = backend.server.requests().stream().map(r -> r.body)
                .filter(body -> body.contains("qrytype=0") && body.contains("uname=")).collect(Collectors.toList());
        assertTrue(pages.toString(), pages.get(1).contains("page=2") && pages.get(2).contains("page=2"));
    }
}
