/*
 * Tests the bill hand-over list and its detail page against queued server answers. The list loads
 * a year of months, and the test checks that the request carries the current year. A handed-over
 * month opens the detail page with its id; a month not handed over opens nothing. The detail
 * page's request and its header fields are then checked from a second queued answer.
 */
package com.renmetra.yzf.activity.index.reverse_bill;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 票据交接 (all apps): the year's hand-overs are listed by month, and a handed-over month opens its detail
 * with the bill types.
 */
@RunWith(RobolectricTestRunner.class)
public class BillReverseListActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void yearIsListedAndAMonthOpensItsDetail() {
        // Two months: the first is handed over with id b-3, the second has an empty id and 未交接, so
        // only the first can open a detail.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":["
                + "{\"id\":\"b-3\",\"month\":3,\"prop\":1,\"cstatus\":\"已交接\",\"sdate\":\"2024-03-05\"},"
                + "{\"id\":\"\",\"month\":4,\"prop\":0,\"cstatus\":\"未交接\",\"sdate\":\"\"}]}}");
        BillReverseListActivity list = Robolectric.buildActivity(BillReverseListActivity.class,
                Backend.tapAllAppsCell("票据交接")).setup().get();
        ListView rows = list.findViewById(R.id.pullRefreshListView);
        // The pull-to-refresh list wraps the rows between its header and footer.
        Backend.await(() -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        // Data rows start after the header views, so this index is the first month.
        int first = rows.getHeaderViewsCount();
        // The year is taken from today's date with the same formatter the app uses, so the
        // assertion holds in any year.
        String year = DateUtil.yearOnly.format(new Date());
        String sent = backend.server.lastRequest(ApiUrls.BUSI_ACTION).body;
        assertTrue(sent, sent.contains("operate=12") && sent.contains("qyear=" + year));

        // Clicks the row's own view, where the adapter sets the click handling, rather than a list
        // item click.
        rows.getAdapter().getView(first, null, rows).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BillReverseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b-3", detail.getStringExtra("id"));
        rows.getAdapter().getView(first + 1, null, rows).performClick();
        // Clicking the month that is not handed over starts no activity.
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // Queued before the detail page is built, because it loads in setup and the last answer
        // queued for the URL is the one served.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"resmsg\":{"
                + "\"head\":{\"pkzje\":\"1500\",\"pjzzs\":\"4\",\"period\":\"2024-03\"},"
                + "\"bodys\":[{\"pjname\":\"增值税专用发票\",\"bypjzs\":3,\"bypjje\":\"1200\",\"beizhu\":\"\"},"
                + "{\"pjname\":\"火车票\",\"bypjzs\":1,\"bypjje\":\"300\",\"beizhu\":\"出差\"}]}}}");
        BillReverseDetailActivity page = Robolectric.buildActivity(BillReverseDetailActivity.class, detail).setup().get();
        ListView types = page.findViewById(R.id.lListView);
        // Both bill types from bodys must be listed; the header values are set from head.
        Backend.await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        sent = backend.server.lastRequest(ApiUrls.BUSI_ACTION).body;
        assertTrue(sent, sent.contains("operate=13") && sent.contains("id=b-3"));
        // The period and the total count come straight from the head object.
        assertEquals("2024-03", ((TextView) page.findViewById(R.id.billInfoQjTv)).getText().toString());
        assertEquals("4", ((TextView) page.findViewById(R.id.billInfoCountsTv)).getText().toString());
    }
}
