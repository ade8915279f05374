/*
 * Opens three management charts from their all-apps cells, a line chart, a bar chart and a pie
 * chart, each against a stubbed answer. Each test checks the request, the shown period, the chart
 * data and the value texts. It then opens the period picker, sets the year (and the month for the
 * monthly charts), confirms, and checks the new request. open keeps the activity controller so
 * that close can destroy the screen after each test; pick drives the latest dialog, and sent reads
 * the last request body.
 */
package com.renmetra.yzf.modelxwwy.managechart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The management charts, each opened from its cell of all apps: the server's data lands in the
 * chart, the period label follows the server, and a picked period asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageChartTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    /**
     * Controller of the screen last opened by open, which close destroys.
     */
    private ActivityController<? extends Activity> opened;

    /** The charts listen to the app-wide event bus until destroyed; the next test's picks are not theirs. */
    @After
    public void close() {
        opened.destroy();
    }

    /** Taps the all-apps cell titled text and starts the screen it opens. */
    private Activity open(String text) {
        // The class to build is read from the intent the cell starts, so open works for any cell
        // without naming its activity.
        Intent intent = Backend.tapAllAppsCell(text);
        try {
            opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            return opened.get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion rather than as a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Works on the most recent dialog, so it must be called right after the tap that shows the
     * picker; a null month leaves the month wheel untouched, as for the yearly contract chart.
     */
    private static void pick(Integer year, Integer month) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year)).setValue(year);
        if (month != null) {
            ((NumberPicker) picker.findViewById(R.id.startMonth)).setValue(month);
        }
        picker.findViewById(R.id.include_dialog_confirm).performClick();
    }

    /**
     * Each call reads the last body sent to PATH anew, so it always reflects the latest request.
     */
    private String sent() {
        return backend.server.lastRequest(PATH).body;
    }

    @Test
    public void customerVoucherLinesCountBackFromThePickedMonth() {
        // Two lines of three points each; the title gives the month the axis ends on.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"title\":\"2024-04\",\"items\":[[3,5,8],[1,2,4]]}}");
        Activity chart = open("客户凭证量");
        LineChart line = chart.findViewById(R.id.line_chart);
        Backend.await(() -> line.getData() != null);
        assertTrue(sent(), sent().contains("operate=601"));
        // The first load sends no year, so the period comes from the server, and the label then
        // shows its title.
        assertFalse(sent(), sent().contains("year="));
        TextView time = chart.findViewById(R.id.tv_select_time_);
        assertEquals("2024-04", time.getText().toString());
        assertEquals(2, line.getData().getDataSetCount());
        // Index 1 of the first line, [3,5,8], is 5.
        assertEquals(5f, line.getData().getDataSetByIndex(0).getYVals().get(1).getVal(), 0f);
        // Only the last point of each line gets its value written.
        assertEquals(Arrays.asList("", "", "8.0", "", "", "4.0"), line.getValueTexts());
        XAxis x = line.getXAxis();
        // With three points ending in the title's month, the axis counts back: index 0 is two
        // months earlier, 02月, and index 2 is that month, 04月.
        assertEquals("02月", x.getValueFormatter().getFormattedValue(0f, x));
        assertEquals("04月", x.getValueFormatter().getFormattedValue(2f, x));

        // The next answer's title names a later month than the one about to be picked, and it
        // holds one line of two points.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"title\":\"2023-12\",\"items\":[[6,7]]}}");
        chart.findViewById(R.id.rl_select_time).performClick();
        pick(2023, 1);
        // The label takes the picked month at once, before any answer is awaited.
        assertEquals("2023-01", time.getText().toString());
        // One data set means the second answer has been applied.
        Backend.await(() -> line.getData() != null && line.getData().getDataSetCount() == 1);
        assertTrue(sent(), sent().contains("year=2023") && sent().contains("month=1"));
        // The axis now counts back from the picked January rather than from the answer's title:
        // index 0 is the December before it, 12月, across the year boundary.
        assertEquals("12月", x.getValueFormatter().getFormattedValue(0f, x));
        assertEquals("01月", x.getValueFormatter().getFormattedValue(1f, x));
        // The label keeps the picked month after the answer arrives, although the answer's title
        // names another month.
        assertEquals("2023-01", time.getText().toString());
    }

    @Test
    public void arrearsBarsShowAllOnRequestAndAnEmptyMonthShowsNoData() {
        // Six companies, 公司1 to 公司6, owing 100 up to 600.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            items.append(i > 1 ? "," : "").append("{\"corpkna\":\"公司").append(i).append("\",\"qktotalmny\":").append(i * 100).append('}');
        }
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"title\":\"2024-05\",\"qktotalmny\":2100,\"items\":[" + items + "]}}");
        Activity chart = open("欠款统计");
        BarChart bars = chart.findViewById(R.id.bar_char);
        Backend.await(() -> bars.getData() != null);
        assertTrue(sent(), sent().contains("operate=603"));
        assertEquals("2024-05", ((TextView) chart.findViewById(R.id.tv_select_time_)).getText().toString());
        // The total label shows qktotalmny with two decimals.
        assertEquals("2100.00", ((TextView) chart.findViewById(R.id.tv_over_mny)).getText().toString());
        // At first only the first five companies get bars, so 公司6 is left out.
        assertEquals(Arrays.asList("公司1", "公司2", "公司3", "公司4", "公司5"), bars.getData().getXVals());
        // Bar values are written with two decimals; index 4 is 公司5's 500.
        assertEquals("500.00", bars.getValueTexts().get(4));

        // Toggling the state shows all six bars, so the sixth reads 600.00.
        chart.findViewById(R.id.tv_change_state).performClick();
        assertEquals(6, bars.getData().getXVals().size());
        assertEquals("600.00", bars.getValueTexts().get(5));

        // An answer with no items, for the month picked next.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"title\":\"2024-03\",\"qktotalmny\":0,\"items\":[]}}");
        chart.findViewById(R.id.rl_select_time).performClick();
        pick(2024, 3);
        // The hint is taken as the third child of the scroll view's parent rather than by an id.
        ViewGroup page = (ViewGroup) chart.findViewById(R.id.scroll_view).getParent();
        TextView hint = (TextView) page.getChildAt(2);
        // The hint becoming visible shows that the empty answer was applied.
        Backend.await(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", hint.getText().toString());
        assertTrue(sent(), sent().contains("year=2024") && sent().contains("month=3"));
    }

    @Test
    public void contractAmountsOfThePickedYear() {
        // Yearly totals in four fields: allmoney, should, already and qf.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"title\":\"2024\",\"allmoney\":10000,\"should\":8000,\"already\":6000,\"qf\":2000}}");
        Activity chart = open("合同统计");
        PieChart pie = chart.findViewById(R.id.pie_chart);
        Backend.await(() -> pie.getData() != null);
        assertTrue(sent(), sent().contains("operate=606"));
        // As with the line chart, the first load sends no year.
        assertFalse(sent(), sent().contains("year="));
        TextView time = chart.findViewById(R.id.tv_select_time_);
        assertEquals("2024", time.getText().toString());
        assertEquals("10000.00", ((TextView) chart.findViewById(R.id.tv_contract_all_money)).getText().toString());
        assertEquals("8000.00", ((TextView) chart.findViewById(R.id.tv_contract_should)).getText().toString());
        // Two slices, 已收 and 欠费, take already and qf, while allmoney and should appear as text.
        assertEquals(Arrays.asList("已收", "欠费"), pie.getData().getXVals());
        assertEquals(Arrays.asList("6000.00", "2000.00"), pie.getValueTexts());

        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"title\":\"2022\",\"allmoney\":500,\"should\":500,\"already\":100,\"qf\":400}}");
        chart.findViewById(R.id.rl_select_time).performClick();
        // Yearly chart, so only the year is picked.
        pick(2022, null);
        assertEquals("2022", time.getText().toString());
        // Waiting for the 400.00 slice, the qf of the second answer, shows that answer was
        // applied.
        Backend.await(() -> pie.getValueTexts().contains("400.00"));
        assertTrue(sent(), sent().contains("year=2022"));
        // The already value of the second answer, 100, fills its text with two decimals.
        assertEquals("100.00", ((TextView) chart.findViewById(R.id.tv_contract_already)).getText().toString());
    }
}
