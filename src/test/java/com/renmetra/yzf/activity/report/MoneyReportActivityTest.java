/*
 * Tests the cash-flow report page. The company name comes from the stored cname preference, and
 * the report is fetched with operate=4 and a period. The two answered groups fill an
 * ExpandableListView whose child rows show bymny and bnmny in the month and year columns.
 */
package com.renmetra.yzf.activity.report;

import android.view.View;
import android.widget.ExpandableListView;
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

/**
 * The cash-flow report of the current month: its groups listed, one opened, and each line shows
 * the month's and the year's amounts in their own columns.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyReportActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theMonthsCashFlowShowsMonthAndYearAmounts() {
        // Stored before the page starts, so the report title shows it.
        PrefsUtil.putDzfString("cname", "演示公司");
        // rescode 0 with two groups; the second has no children but still counts as a group.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":["
                + "{\"projectname\":\"经营活动\",\"children\":[{\"projectname\":\"销售收到的现金\",\"bymny\":\"1200.00\",\"bnmny\":\"36000.00\"}]},"
                + "{\"projectname\":\"投资活动\",\"children\":[]}]}}");
        MoneyReportActivity page = Robolectric.buildActivity(MoneyReportActivity.class, Backend.tapAllAppsCell("现金流量表")).setup().get();
        ExpandableListView list = page.findViewById(R.id.elv_money_report);
        // The adapter can be null until the load finishes, so both conditions are checked.
        Backend.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        String sent = backend.server.lastRequest(ApiUrls.REPORT).body;
        // Only the presence of the period field is checked, since its value follows the current
        // month.
        assertTrue(sent, sent.contains("operate=4") && sent.contains("period="));
        assertEquals("演示公司", ((TextView) page.findViewById(R.id.tv_report_name)).getText().toString());

        // The first group's first child row is built straight from the adapter with no
        // convertView.
        View line = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("1200.00", ((TextView) line.findViewById(R.id.tv_month_money)).getText().toString());
        assertEquals("36000.00", ((TextView) line.findViewById(R.id.tv_year_money)).getText().toString());
        // With data present, the no-data layout stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.report_nodataLayout).getVisibility());
    }
}
