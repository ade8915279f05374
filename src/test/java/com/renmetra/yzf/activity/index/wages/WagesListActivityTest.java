/*
 * Covers 我的工资: open() registers two wage records and opens the list from 全部应用. The first test
 * checks the paging parameters and that clicking w2's row starts the detail screen with id w2. The
 * second test clicks the same row, registers the detail answer, and builds the detail screen. It
 * then checks the id sent, the net pay header and the last of the eight item rows.
 */
package com.renmetra.yzf.activity.index.wages;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * My wages: the records of the company, and one record's items.
 */
@RunWith(RobolectricTestRunner.class)
public class WagesListActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** 我的工资 with the records w1 and w2 listed. */
    private WagesListActivity open() {
        // Two records, w1 then w2, in this order, so w2 is the second row.
        backend.server.answer(ApiUrls.REPORT, "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"resmsg\":["
                + "{\"id\":\"w1\",\"yfgz\":\"8000.00\",\"sfgz\":\"7100.00\",\"qj\":\"2024-02\"},"
                + "{\"id\":\"w2\",\"yfgz\":\"8000.00\",\"sfgz\":\"7050.00\",\"qj\":\"2024-01\"}]}}");
        WagesListActivity page = Robolectric.buildActivity(WagesListActivity.class, Backend.tapAllAppsCell("我的工资")).setup().get();
        ListView list = page.findViewById(R.id.wagesListView);
        // The adapter count also covers header views. Waiting for more than two entries makes sure
        // the records are in, not just that an adapter is set.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return page;
    }

    @Test
    public void recordsAreListedAndARecordOpensItsDetail() {
        // Stores a company name under "cname" before the screen is built.
        PrefsUtil.getDzfPrefs().edit().putString("cname", "测试公司").commit();
        WagesListActivity page = open();
        ListView list = page.findViewById(R.id.wagesListView);
        String sent = backend.server.lastRequest(ApiUrls.REPORT).body;
        assertTrue(sent, sent.contains("operate=16") && sent.contains("page=1") && sent.contains("rows=10"));

        // Header count plus 1 is the second record, w2 with net pay 7050.00.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("7050.00", ((TextView) row.findViewById(R.id.sfgzTv)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(WagesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w2", detail.getStringExtra("id"));
    }

    @Test
    public void aRecordShowsItsNetPayAndItsEightItems() {
        WagesListActivity records = open();
        ListView rows = records.findViewById(R.id.wagesListView);
        rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows).performClick();
        // Registered after the row click and before the detail screen is built, so the detail
        // request gets this answer.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":{\"id\":\"w2\",\"title\":\"2024年01月工资\","
                + "\"yfgz\":\"8000.00\",\"sfgz\":\"7050.00\",\"yanglaobx\":\"640.00\",\"yiliaobx\":\"160.00\",\"shiyebx\":\"40.00\","
                + "\"zfgjj\":\"100.00\",\"ynssde\":\"2060.00\",\"shuilv\":\"3%\",\"grsds\":\"10.00\"}}}");
        WagesDetailActivity page = Robolectric.buildActivity(WagesDetailActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        ListView list = page.findViewById(R.id.wagesDetailListView);
        Backend.await(() -> list.getAdapter() != null);
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("id=w2"));
        // Position 0 is the header with the net pay, and positions 1 to 8 are the eight wage
        // items.
        assertEquals(1 + 8, list.getAdapter().getCount());
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("7050.00", ((TextView) header.findViewById(R.id.detail_sfgzTv)).getText().toString());
        // Position 8, the last item, is the personal income tax line.
        View tax = list.getAdapter().getView(8, null, list);
        assertEquals("个人所得税", ((TextView) tax.findViewById(R.id.wagesTypeNameTv)).getText().toString());
        assertEquals("10.00", ((TextView) tax.findViewById(R.id.wagesTypeMoneyTv)).getText().toString());
    }
}
