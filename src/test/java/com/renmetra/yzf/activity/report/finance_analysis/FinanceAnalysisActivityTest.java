/*
 * Two Robolectric tests open finance analysis through open and read pages of its pager. The first
 * test gives the tax chart one answer, then sets the expense answer before swiping. The second
 * test lets the first loads fail, then gives the third tab a two-month answer and a picked month
 * an empty one. Each backend.server.answer call is made before the action whose report request
 * should receive that body. Chart contents are read back as strings through getValueTexts and
 * getXLabelTexts.
 */
package com.renmetra.yzf.activity.report.finance_analysis;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Finance analysis: the year's tax-burden chart when the server sets no warning threshold, then
 * the month's expense share with its rows and total; the profit line chart of the month, then of a
 * picked month without data.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceAnalysisActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Builds and fully sets up the activity with the intent from tapping its all-apps cell; each
     * test opens a fresh one.
     */
    private static FinanceAnalysisActivity open() {
        return Robolectric.buildActivity(FinanceAnalysisActivity.class, Backend.tapAllAppsCell("财务分析")).setup().get();
    }

    @Test
    public void taxBurdenWithoutThresholdThenExpenseShare() {
        // sfyjx is empty, so no limit line may appear on the left axis; the two months give the
        // bar values.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":{\"sfyjx\":\"\",\"zzsbg\":["
                + "{\"month\":\"1\",\"sf\":\"2.5\",\"ljsf\":\"2.5\"},{\"month\":\"2\",\"sf\":\"1.5\",\"ljsf\":\"4.0\"}]}}}");
        FinanceAnalysisActivity page = open();
        ViewPager pager = page.findViewById(R.id.viewpager);
        BarChart bars = pager.getChildAt(0).findViewById(R.id.bar_char);
        Backend.await(() -> bars.getData() != null);
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=100")));
        // There are two data sets: the sf values of both months, then the ljsf values. That is why
        // the value texts read 2.5, 1.5, then 2.5, 4.0.
        assertEquals(2, bars.getData().getDataSets().size());
        assertTrue(bars.getAxisLeft().getLimitLines().isEmpty());
        assertEquals(Arrays.asList("2.5", "1.5", "2.5", "4.0"), bars.getValueTexts());

        // This answer is set before the swipe so that the expense tab's load receives it instead
        // of the tax answer.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":["
                + "{\"name\":\"成本\",\"value\":\"300\"},{\"name\":\"税金\",\"value\":\"-700\"},{\"name\":\"其他\",\"value\":\"0\"}]}}");
        pager.setCurrentItem(1);
        View share = pager.getChildAt(1);
        ListView rows = share.findViewById(R.id.zcbz_listView);
        // There are three entries but only two rows, because the zero-valued entry is left out of
        // the list.
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // The line-chart tab beside it loads too, so the expense share's request need not be the last.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=12")));
        // The total 1,000.00 is 300 plus 700 for the negative entry, so amounts count by
        // magnitude. The shares are 300/1000 = 30.00% and 700/1000 = 70.00%.
        assertEquals("1,000.00", ((TextView) share.findViewById(R.id.allzhichuTv)).getText().toString());
        PieChart pie = share.findViewById(R.id.bar_char);
        assertEquals(Arrays.asList("30.00%", "70.00%"), pie.getData().getXVals());
    }

    @Test
    public void profitLineChartThenAPickedMonthWithoutData() {
        // rescode 1 with an empty resmsg answers every first load without data.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"1\",\"resmsg\":\"\"}}");
        FinanceAnalysisActivity page = open();
        // The first two tabs' three loads (the expense share asks again on resume) are answered.
        Backend.await(() -> ShadowDialog.getShownDialogs().size() == 3
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // Set before moving to the third tab, so its line-chart load gets two months.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":["
                + "{\"month\":\"1\",\"value\":\"1200.5\"},{\"month\":\"2\",\"value\":\"-300\"}]}}");
        ViewPager pager = page.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        // The fragment is taken from the adapter's instantiateItem for position 2 rather than by
        // child index, and its view holds the chart.
        View tab = ((LRZZ_NewFragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        LineChart chart = tab.findViewById(R.id.lineChart1);
        Backend.await(() -> chart.getData() != null);
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("operate=11"));
        // -300 is shown as -300.0, and the x labels are the month fields in answer order.
        assertEquals(Arrays.asList("1200.5", "-300.0"), chart.getValueTexts());
        assertEquals(Arrays.asList("1", "2"), chart.getXLabelTexts());

        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":[]}}");
        // The time row opens the month picker. The empty resmsg set just before answers the month
        // confirmed there.
        tab.findViewById(R.id.rl_report_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.year);
        // Setting the year to the picker's minimum makes the expected period that year with -03,
        // whatever today's date is.
        year.setValue(year.getMinValue());
        ((NumberPicker) picker.findViewById(R.id.startMonth)).setValue(3);
        picker.findViewById(R.id.include_dialog_confirm).performClick();
        String period = year.getMinValue() + "-03";
        assertEquals(period, ((TextView) tab.findViewById(R.id.time_selectBtn)).getText().toString());
        // The empty answer makes the no-data layout visible, and the request must carry the period
        // shown on the time button.
        Backend.await(() -> tab.findViewById(R.id.report_nodataLayout).getVisibility() == View.VISIBLE);
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("period=" + period));
    }
}
