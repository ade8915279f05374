package com.renmetra.yzf.activity.report.finance_analysis;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Finance analysis: the year's tax-burden chart when the server sets no warning threshold, then
 * the month's expense share with its rows and total.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceAnalysisActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void taxBurdenWithoutThresholdThenExpenseShare() {
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":{\"sfyjx\":\"\",\"zzsbg\":["
                + "{\"month\":\"1\",\"sf\":\"2.5\",\"ljsf\":\"2.5\"},{\"month\":\"2\",\"sf\":\"1.5\",\"ljsf\":\"4.0\"}]}}}");
        FinanceAnalysisActivity page = Robolectric.buildActivity(FinanceAnalysisActivity.class).setup().get();
        ViewPager pager = page.findViewById(R.id.viewpager);
        BarChart bars = pager.getChildAt(0).findViewById(R.id.bar_char);
        Backend.await(() -> bars.getData() != null);
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=100")));
        assertEquals(2, bars.getData().getDataSets().size());
        assertTrue(bars.getAxisLeft().getLimitLines().isEmpty());
        assertEquals(Arrays.asList("2.5", "1.5", "2.5", "4.0"), bars.getValueTexts());

        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":["
                + "{\"name\":\"成本\",\"value\":\"300\"},{\"name\":\"税金\",\"value\":\"-700\"},{\"name\":\"其他\",\"value\":\"0\"}]}}");
        pager.setCurrentItem(1);
        View share = pager.getChildAt(1);
        ListView rows = share.findViewById(R.id.zcbz_listView);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("operate=12"));
        assertEquals("1,000.00", ((TextView) share.findViewById(R.id.allzhichuTv)).getText().toString());
        PieChart pie = share.findViewById(R.id.bar_char);
        assertEquals(Arrays.asList("30.00%", "70.00%"), pie.getData().getXVals());
    }
}
