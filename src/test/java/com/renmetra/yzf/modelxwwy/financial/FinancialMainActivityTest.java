/*
 * Loads the 财务处理 list from a stubbed answer and checks its request. It lays out the RecyclerView
 * so row views exist, reads one row's texts, then taps it and checks the intent that would open
 * the detail. The row must show the company, the server's approveMsg as its state, and the money.
 * The tap must pass the row's group id, company id and power as intent extras.
 */
package com.renmetra.yzf.modelxwwy.financial;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialDetailActivity;
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialMainActivity;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialFragment;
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
 * Uploaded bills (财务处理 in all apps): the list shows the server's bills, and a row opens its
 * detail with the row's group, company and the user's power over it.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialMainActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void billsAreListedAndARowOpensItsDetail() {
        // One bill. Its imageGroupId, upCorpId and opePower are the values the tapped row must
        // pass on, and its approveMsg is what the state text shows.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"imageGroupId\":\"g1\",\"upCorpId\":\"c9\",\"opePower\":1,\"upCname\":\"甲公司\","
                + "\"uploadTime\":\"2024-03-01 10:00\",\"imgState\":80,\"approveMsg\":\"已退回\",\"upOpe\":\"王五\","
                + "\"payMethod\":\"现金\",\"money\":\"88.00\",\"memo\":\"办公用品\",\"lUploadTimeSer\":1709258400000}]}");
        FinancialMainActivity main = Robolectric.buildActivity(FinancialMainActivity.class,
                Backend.tapAllAppsCell("财务处理")).setup().get();
        FinancialFragment outer = (FinancialFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The inner list fragment may still be null just after setup, so it is checked before its
        // items are counted.
        Backend.await(() -> outer.getFinancialListFragment() != null && outer.getFinancialListFragment().getItems().size() == 1);
        FinancialListFragment list = outer.getFinancialListFragment();
        String sent = backend.server.lastRequest(PATH).body;
        // operate=1201 with rows=20 as the page size.
        assertTrue(sent, sent.contains("operate=1201") && sent.contains("rows=20"));

        RecyclerView rows = list.getRecyclerView();
        // A RecyclerView creates its child views only on layout, so it is measured and laid out at
        // a fixed 1080 by 1920 before its children are searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        // Keeps the last child that holds a company view; children without one are passed over.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.financial_list_item_company) != null) {
                row = rows.getChildAt(i);
            }
        }
        assertEquals("甲公司", ((TextView) row.findViewById(R.id.financial_list_item_company)).getText().toString());
        assertEquals("已退回", ((TextView) row.findViewById(R.id.financial_list_item_state)).getText().toString());
        assertEquals("88.00", ((TextView) row.findViewById(R.id.financial_list_item_amount)).getText().toString());
        row.performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FinancialDetailActivity.class.getName(), open.getComponent().getClassName());
        // Each extra is read by the detail activity's own key constant, so renaming a key keeps
        // this check in step.
        assertEquals("g1", open.getStringExtra(FinancialDetailActivity.INTENT_PARAM_FINANCIAL_DETAIL_GROUP_ID));
        assertEquals("c9", open.getStringExtra(FinancialDetailActivity.INTENT_PARAM_FINANCIAL_DETAIL_CORP_ID));
        // The default of -1 makes a missing power extra fail instead of passing as 0.
        assertEquals(1, open.getIntExtra(FinancialDetailActivity.INTENT_PARAM_FINANCIAL_DETAIL_POWER, -1));
    }
}
