package com.renmetra.yzf.modelxwwy.visit;

import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitMainActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitSearchActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.SearchVisitListFragment;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void visitsAreSearchedByName() {
        // From a tab other than today's, whose search lists its own results.
        VisitMainActivity main = VisitMainActivityTest.open(backend,
                "{\"status\":1,\"type\":1,\"visitId\":\"v1\",\"corpName\":\"丙公司\",\"name\":\"王五\"}");
        ((ViewPager) main.findViewById(R.id.vp_visit_main)).setCurrentItem(1);
        // Today's list and the unfinished tab's list are loaded.
        Backend.await(() -> backend.server.requests().size() == 2);
        int listed = backend.server.requests().size();
        main.findViewById(R.id.iv_visit_main_search).performClick();
        VisitSearchActivity search = Robolectric.buildActivity(VisitSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SearchVisitListFragment list = (SearchVisitListFragment) search.getSupportFragmentManager().getFragments().get(0);
        assertEquals(listed, backend.server.requests().size());

        EditText key = search.findViewById(R.id.et_common_search_);
        key.setText("丙公司");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> list.getItems().size() == 1);
        // Today's list behind hears the key too, so the search's request is found among the requests.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=1801")
                && r.body.contains("qrytype=0") && r.body.contains("uname=%E4%B8%99%E5%85%AC%E5%8F%B8")));
    }
}
