/*
 * Tests the profit statement page, fetched with operate=3. After the first automatic fetch, the
 * month picker chooses the earliest offered year and March. The time label and the next request
 * carry that period, and the server's rescode 1 answer makes the no-data layout visible.
 */
package com.renmetra.yzf.activity.report;

import android.app.Dialog;
import android.view.View;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profit statement for a month picked in the month picker; the server has no data for that
 * month, so the empty page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitReportActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPickedMonthWithNoDataShowsTheEmptyPage() {
        // This single answer serves every REPORT request, the first automatic fetch included.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"1\",\"resmsg\":\"\"}}");
        ProfitReportActivity page = Robolectric.buildActivity(ProfitReportActivity.class, Backend.tapAllAppsCell("利润表")).setup().get();
        // Waiting for the first fetch keeps it from landing after the picked month's request and
        // replacing it as lastRequest.
        Backend.await(() -> backend.server.lastRequest(ApiUrls.REPORT) != null);

        page.findViewById(R.id.rl_report_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.year);
        NumberPicker month = picker.findViewById(R.id.startMonth);
        // The picker's minimum is always a value it accepts, whatever the current date.
        year.setValue(year.getMinValue());
        month.setValue(3);
        picker.findViewById(R.id.include_dialog_confirm).performClick();

        // Month 3 is zero-padded, so a minimum year Y gives the period Y-03.
        String period = year.getMinValue() + "-03";
        assertEquals(period, ((TextView) page.findViewById(R.id.tv_report_time)).getText().toString());
        Backend.await(() -> backend.server.lastRequest(ApiUrls.REPORT).body.contains("period=" + period));
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("operate=3"));
        // The empty answer is handled asynchronously, so the test waits for the no-data layout to
        // show.
        Backend.await(() -> page.findViewById(R.id.report_nodataLayout).getVisibility() == View.VISIBLE);
    }
}
