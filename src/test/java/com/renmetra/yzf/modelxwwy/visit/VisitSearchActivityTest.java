package com.renmetra.yzf.modelxwwy.visit;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitSearchActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.SearchVisitListFragment;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"status\":1,\"type\":1,\"visitId\":\"v1\",\"corpName\":\"丙公司\",\"name\":\"王五\"}]}");
        VisitSearchActivity search = Robolectric.buildActivity(VisitSearchActivity.class).setup().get();
        SearchVisitListFragment list = (SearchVisitListFragment) search.getSupportFragmentManager().getFragments().get(0);
        assertNull(backend.server.lastRequest(PATH));

        EditText key = search.findViewById(R.id.et_common_search_);
        key.setText("丙公司");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> list.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=1801") && sent.contains("qrytype=0") && sent.contains("uname=%E4%B8%99%E5%85%AC%E5%8F%B8"));
    }
}
