/*
 * Exercises the collect-and-pay screens, opened from their all-apps cell, against a stubbed
 * backend. The first test loads the list and checks its request and row. It then taps the row,
 * builds the detail screen from the intent that tap started, and checks two things: the row's code
 * travels into the detail request, and the detail shows one view per item. The second test opens
 * the search screen from the list and checks that an entered key is sent URL-encoded. Both tests
 * reuse the canned list answer LIST.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.ProxySearchActivity;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.ReportProxyActivity;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment.ProxyPayFragment;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.renmetra.yzf.testing.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collect-and-pay: the list, its search, and a row's detail with its items.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportProxyActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";
    /**
     * A single row whose itemCode p1 is later expected to come back as corpk_id in the detail
     * request, and whose itemMoney is read back from the row.
     */
    private static final String LIST = "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":[{\"itemCode\":\"p1\","
            + "\"itemName\":\"甲公司\",\"itemType\":\"社保\",\"itemDate\":\"2024-05-01\",\"itemMoney\":\"500.00\"}]}";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void listOpensARowsDetail() {
        // Stubbed before setup, because the list's fragment asks for its first page while the
        // activity is being set up.
        backend.server.answer(PATH, LIST);
        ReportProxyActivity list = Robolectric.buildActivity(ReportProxyActivity.class, Backend.tapAllAppsCell("代收代缴")).setup().get();
        assertEquals("代收代缴", ((TextView) list.findViewById(R.id.titleTextView)).getText().toString());
        ProxyPayFragment fragment = (ProxyPayFragment) list.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // First page: operate=605, page=1, and rows=10 as the page size.
        assertTrue(sent, sent.contains("operate=605") && sent.contains("page=1") && sent.contains("rows=10"));
        View row = row(fragment.getRecyclerView(), R.id.tv_proxy_item_name);
        assertEquals("500.00", ((TextView) row.findViewById(R.id.tv_proxy_item_money)).getText().toString());

        // The detail answer replaces the list answer before the tap, since the detail screen
        // starts loading during its own setup; its datas is an object holding two items.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":{\"corpName\":\"甲公司\","
                + "\"type\":\"社保\",\"allMoney\":\"500.00\",\"items\":[{\"itemName\":\"养老\",\"itemMoney\":\"300.00\"},"
                + "{\"itemName\":\"医疗\",\"itemMoney\":\"200.00\"}]}}");
        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ReportCommonDetailActivity.class.getName(), open.getComponent().getClassName());
        ReportCommonDetailActivity detail = Robolectric.buildActivity(ReportCommonDetailActivity.class, open).setup().get();
        ViewGroup items = (ViewGroup) detail.findViewById(R.id.ll_detail_layout);
        // Two child views for the two items in the answer; waiting on the count lets the load
        // finish before the request is read.
        Backend.await(() -> items.getChildCount() == 2);
        assertTrue(backend.server.lastRequest(PATH).body.contains("operate=608"));
        // The row's itemCode p1 is passed on to the detail and sent as corpk_id.
        assertTrue(backend.server.lastRequest(PATH).body.contains("corpk_id=p1"));
        assertEquals("代收代缴详情", ((TextView) detail.findViewById(R.id.tv_top_title)).getText().toString());
        // Children follow the answer's order, so index 1 is the second item, 医疗.
        assertEquals("医疗", ((TextView) items.getChildAt(1).findViewById(R.id.tv_item_dsdj_name)).getText().toString());
        // The total text matches allMoney, 500.00, which is also 300.00 plus 200.00, so this check
        // does not tell the two apart.
        assertEquals("500.00", ((TextView) detail.findViewById(R.id.tv_proxy_detail_allmoney)).getText().toString());
    }

    @Test
    public void searchSendsTheKey() {
        backend.server.answer(PATH, LIST);
        ReportProxyActivity list = Robolectric.buildActivity(ReportProxyActivity.class, Backend.tapAllAppsCell("代收代缴")).setup().get();
        // The list's search bar starts a separate search activity, whose intent is captured next.
        list.findViewById(R.id.ll_common_tosearch_container).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ProxySearchActivity.class.getName(), open.getComponent().getClassName());
        ProxySearchActivity search = Robolectric.buildActivity(ProxySearchActivity.class, open).setup().get();
        ProxyPayFragment fragment = (ProxyPayFragment) search.getSupportFragmentManager().getFragments().get(0);
        EditText key = (EditText) search.findViewById(R.id.et_common_search_);
        key.setText("甲");
        // The key 甲 is submitted through the search editor action.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // The key goes out form-encoded, as the UTF-8 bytes of 甲 (%E7%94%B2), under cusname, with
        // the same operate as the list.
        assertTrue(sent, sent.contains("operate=605") && sent.contains("cusname=%E7%94%B2"));
    }
}
