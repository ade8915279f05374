/*
 * Covers the tax declaration list and a declaration opened from the message centre. The list
 * starts at the current calendar year. Each onLoadMore() asks for the year before the last one
 * asked, including after a year that returned no periods. The message path shows one declaration
 * from a JSON string nested in the answer.
 */
package com.renmetra.yzf.activity.index.tax_req;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_req.msg.TaxReqDetailActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.message.MessageCentreTest;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tax declarations: this year's periods, then the year before on load-more; and a declaration
 * opened from its message.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxReqListActivityTest {

    /**
     * Four content entries. The list keeps hj as the total and, as the size check shows, only the
     * two tax lines zzs and cjs as content.
     */
    private static final String PERIOD = "{\"rq\":\"2024-03\",\"content\":[{\"code\":\"zzs\",\"name\":\"增值税\",\"value\":\"300.00\"},"
            + "{\"code\":\"cjs\",\"name\":\"城建税\",\"value\":\"21.00\"},{\"code\":\"hj\",\"name\":\"合计\",\"value\":\"321.00\"},"
            + "{\"code\":\"bqld\",\"name\":\"本期留抵\",\"value\":\"0.00\"}]}";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void thisYearsDeclarationsAreListedThenTheYearsBeforePassingAnEmptyOne() {
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"chargedept_num\":\"1\",\"resmsg\":[" + PERIOD + "]}}");
        Intent open = Backend.tapAllAppsCell("税务申报");
        TaxReqListActivity page = Robolectric.buildActivity(TaxReqListActivity.class, open).setup().get();
        Backend.await(() -> page.getDataList().size() == 1);
        // Taken at run time so the check follows the calendar year the screen uses.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String sent = backend.server.lastRequest(ApiUrls.REPORT).body;
        assertTrue(sent, sent.contains("operate=18") && sent.contains("year=" + thisYear));
        assertEquals("321.00", page.getDataList().get(0).getHj());
        assertEquals(2, page.getDataList().get(0).getContent().size());

        // Each load-more moves one year back: this year, then thisYear − 1.
        page.onLoadMore();
        Backend.await(() -> page.getDataList().size() == 2);
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("year=" + (thisYear - 1)));

        // One-element array so the anonymous observer can count adapter change notifications.
        int[] shown = {0};
        ((RecyclerView) page.findViewById(R.id.tax_req_recycler)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        shown[0]++;
                    }
                });
        // An empty year adds no period, so the list size cannot show the load finished. The test
        // waits on the observer's onChanged instead.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":[]}}");
        page.onLoadMore();
        Backend.await(() -> shown[0] == 1);
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("year=" + (thisYear - 2)));
        // After the empty year the next load-more goes on to thisYear − 3 and adds its period.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":[" + PERIOD + "]}}");
        page.onLoadMore();
        Backend.await(() -> page.getDataList().size() == 3);
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("year=" + (thisYear - 3)));
    }

    @Test
    public void aDeclarationFromItsMessageIsShown() {
        // resmsg is PERIOD passed as a quoted JSON string inside the answer, not as a nested
        // object.
        backend.server.answer("/app/msghandlesvlt!doMsgAction.action", "{\"data\":{\"rescode\":\"0\",\"resmsg\":"
                + org.json.JSONObject.quote(PERIOD) + "}}");
        Intent start = MessageCentreTest.tapMessage(backend, "CS", "{\"id\":5,\"sysType\":\"CS\",\"typeCode\":\"3\","
                + "\"typeName\":\"申报表\",\"createTime\":\"2024-04-15\",\"msgContent\":\"3月申报\",\"isRead\":true}");
        TaxReqDetailActivity page = Robolectric.buildActivity(TaxReqDetailActivity.class, start).setup().get();
        ListView list = page.findViewById(R.id.tax_req_detail_list);
        Backend.await(() -> list.getAdapter() != null);
        String sent = backend.server.lastRequest("/app/msghandlesvlt!doMsgAction.action").body;
        // msg_id comes from the message's id 5, and msgtype from its typeCode 3.
        assertTrue(sent, sent.contains("operate=83") && sent.contains("msg_id=5") && sent.contains("msgtype=3"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("321.00", ((TextView) row.findViewById(R.id.totalTv)).getText().toString());
        // As in the list, only the two tax lines of PERIOD become content rows.
        assertEquals(2, ((LinearLayout) row.findViewById(R.id.contentLv)).getChildCount());
    }
}
