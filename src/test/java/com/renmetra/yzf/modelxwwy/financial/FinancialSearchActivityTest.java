/*
 * Opens the bill search from the 财务处理 list and checks three things: the search screen sends
 * nothing when it opens, it shows 全部 as its starting state, and a search action sends the entered
 * name with the list's operate. The request count taken after the list's own load is the baseline
 * for the no-request check.
 */
package com.renmetra.yzf.modelxwwy.financial;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialMainActivity;
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialSearchActivity;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialListFragment;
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
 * Searching uploaded bills from 财务处理: nothing is asked for until the user searches; then the
 * bills of the entered name are listed, under the state picked (全部 at first).
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialSearchActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void billsAreSearchedByName() {
        // One bill is enough for both the main list's load and the search result, since the same
        // answer serves every request.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"imageGroupId\":\"g1\",\"upCname\":\"甲公司\",\"upOpe\":\"王五\",\"lUploadTimeSer\":1}]}");
        FinancialMainActivity main = Robolectric.buildActivity(FinancialMainActivity.class,
                Backend.tapAllAppsCell("财务处理")).setup().get();
        // The main list's first load must be recorded before the baseline count is taken.
        Backend.await(() -> backend.server.lastRequest(PATH) != null);
        int before = backend.server.requests().size();
        main.findViewById(R.id.ll_common_tosearch_container).performClick();
        FinancialSearchActivity search = Robolectric.buildActivity(FinancialSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        FinancialListFragment list = (FinancialListFragment) search.getSupportFragmentManager().getFragments().get(0);
        assertEquals("全部", ((TextView) search.findViewById(R.id.tv_search_select_condition)).getText().toString());
        // The count is unchanged, so building the search screen sent no request.
        assertEquals(before, backend.server.requests().size());

        EditText key = search.findViewById(R.id.et_common_search_);
        key.setText("王五");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> list.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // The name 王五 goes out form-encoded as UTF-8 under uname, next to l_date=0, sent while the
        // state still reads 全部.
        assertTrue(sent, sent.contains("operate=1201") && sent.contains("uname=%E7%8E%8B%E4%BA%94") && sent.contains("l_date=0"));
    }
}
