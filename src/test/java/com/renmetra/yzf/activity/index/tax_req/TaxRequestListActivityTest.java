/*
 * Opens 纳税需求 and checks that the first request asks for the current year and that the period row
 * shows its total and footer. The test then opens the year dialog, sets 2022 and confirms. It
 * waits for a request for 2022 and checks that the year button shows it.
 */
package com.renmetra.yzf.activity.index.tax_req;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tax needs by year: this year's periods first, then another year picked in the year dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxRequestListActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void thisYearsPeriodsAreListedAndAnotherYearCanBePicked() {
        // One quarter with its tax amounts and a total hj of 456.00.
        backend.server.answer(ApiUrls.REPORT, "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"chargedept\":\"1\",\"resmsg\":["
                + "{\"title\":\"第一季度\",\"zzs\":\"300.00\",\"cjs\":\"21.00\",\"jyffj\":\"9.00\",\"dfjyf\":\"6.00\","
                + "\"grsds\":\"0.00\",\"sds\":\"120.00\",\"hj\":\"456.00\",\"bqld\":\"0.00\"}]}}");
        TaxRequestListActivity page = Robolectric.buildActivity(TaxRequestListActivity.class, Backend.tapAllAppsCell("纳税需求")).setup().get();
        ListView list = page.findViewById(R.id.tax_req_list_lv);
        Backend.await(() -> list.getAdapter() != null);
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String sent = backend.server.lastRequest(ApiUrls.REPORT).body;
        assertTrue(sent, sent.contains("operate=18") && sent.contains("year=" + thisYear));
        // Skips the header views to reach the first period row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("456.00", ((TextView) row.findViewById(R.id.totalTv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.footerLayout).getVisibility());

        page.findViewById(R.id.rl_report_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.year)).setValue(2022);
        dialog.findViewById(R.id.include_dialog_confirm).performClick();
        // Waits on the request itself, since the reload answer is the same one registered at the
        // start.
        Backend.await(() -> backend.server.lastRequest(ApiUrls.REPORT).body.contains("year=2022"));
        assertEquals("2022", ((TextView) page.findViewById(R.id.time_selectBtn)).getText().toString());
    }
}
