/*
 * Drives the contract report end to end on Robolectric against a scripted server. The menu cell
 * opens the list activity, whose first fragment loads one contract, and the test lays out the
 * RecyclerView to find and tap that contract's row. The started intent is then built by hand into
 * the detail activity. That activity must ask for the tapped contract's id and show the amounts
 * and company from the reply. Both requests go to the same path and are told apart only by fields
 * in their form body.
 */
package com.renmetra.yzf.modelxwwy.managereport;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.managereport.ui.ContractInfoActivity;
import com.renmetra.yzf.modelxwwy.managereport.ui.ContractInfoDetailActivity;
import com.renmetra.yzf.modelxwwy.managereport.ui.fragment.ContractInfoFragment;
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
 * Contract report: the list shows the server's contracts, and a row opens its detail, which loads
 * that contract by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractInfoActivityTest {

    /**
     * The list and detail calls both post to this one endpoint, so each assert looks inside the
     * request body for operate and its other fields.
     */
    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void contractsAreListedAndARowOpensItsDetail() {
        // This answer is set before the activity is built, so the list's first load receives it.
        // No other answer is set later, so the detail load gets this same reply: it shows nmny
        // 1200.00 as the total and qktotalmny 600.00 as the amount owed.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":{\"dataList\":["
                + "{\"contractid\":\"c1\",\"corpkna\":\"甲公司\",\"corpkco\":\"A001\",\"vccode\":\"HT-01\","
                + "\"signdate\":\"2024-01-05\",\"nmny\":\"1200.00\",\"ystlmny\":\"600.00\",\"qktotalmny\":\"600.00\","
                + "\"stypename\":\"代账\",\"time\":\"1704412800000\"}]}}");
        ContractInfoActivity list = Robolectric.buildActivity(ContractInfoActivity.class, Backend.tapAllAppsCell("合同信息")).setup().get();
        ContractInfoFragment fragment = (ContractInfoFragment) list.getSupportFragmentManager().getFragments().get(0);
        // The load finishes asynchronously, so the items are polled before the request body is
        // read. A size of 1 matches the single entry in dataList.
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=602") && sent.contains("rows=10"));

        RecyclerView rows = fragment.getRecyclerView();
        // A RecyclerView creates no child views until it is measured and laid out, so it is given
        // an exact phone-sized frame first.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        // The loop scans the children for the row layout's company field and skips any child
        // without it. The last match wins, which here is the only contract.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.tv_contract_info_corpname) != null) {
                row = rows.getChildAt(i);
            }
        }
        assertEquals("甲公司", ((TextView) row.findViewById(R.id.tv_contract_info_corpname)).getText().toString());
        assertEquals("HT-01", ((TextView) row.findViewById(R.id.tv_contract_info_code)).getText().toString());
        row.performClick();

        // Robolectric records started activities instead of launching them. The intent is
        // therefore taken from the shadow and checked before it is built.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ContractInfoDetailActivity.class.getName(), open.getComponent().getClassName());
        ContractInfoDetailActivity detail = Robolectric.buildActivity(ContractInfoDetailActivity.class, open).setup().get();
        // The detail loads asynchronously, so the total amount is polled. The request asserted
        // next is read only after that.
        Backend.await(() -> "1200.00".equals(((TextView) detail.findViewById(R.id.tv_contract_detail_allmoney)).getText().toString()));
        assertTrue(backend.server.lastRequest(PATH).body.contains("contractid=c1"));
        assertEquals("600.00", ((TextView) detail.findViewById(R.id.tv_contract_detail_qkall)).getText().toString());
        assertEquals("甲公司", ((TextView) detail.findViewById(R.id.tv_contract_detail_corp_name)).getText().toString());
    }
}
