/*
 * Three Robolectric tests open the balance tables through open and reach tabs by pager index.
 * Index 2 is inventory, index 3 is ZY, and the first page is suppliers; each tab's fragment is
 * read through the activity's getters. Each tab's requests are told apart by fzlb: 6 for
 * inventory, 3 for ZY and 2 for suppliers. Paging is driven by idling the main looper for one
 * second and then calling autoLoadMore on the tab's refresh layout. Its boolean result is
 * asserted: true while further pages may load, false after a short page.
 */
package com.renmetra.yzf.activity.report.yeb;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.yeb.dao.ZyDataDao;
import com.renmetra.yzf.activity.report.yeb.detail.ZyDetailActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The balance tables: the supplier tab for this month, the ZY tab's page with a row opening its
 * detail, and a month picked there that has no data; the inventory tab's short page ends its list,
 * and the ZY tab loads one page after another.
 */
@RunWith(RobolectricTestRunner.class)
public class YuEReportActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static YuEReportActivity open() {
        Intent open = Backend.tapAllAppsCell("余额表");
        return Robolectric.buildActivity(YuEReportActivity.class, open).setup().get();
    }

    @Test
    public void aShortInventoryPageIsTheLastOne() {
        // One group with totalcount 1 forms a page that is too short to have a next page.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":{\"totalcount\":\"1\","
                + "\"totalmny\":\"50.00\",\"fzmxvos1\":[{\"name\":\"原材料\",\"fzmxvos2\":[]}]}}}");
        YuEReportActivity page = open();
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        View inventory = page.getChFragment().getView();
        RecyclerView rows = inventory.findViewById(R.id.yeb_recyclerView);
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("fzlb=6")));
        // The looper is idled for a second so the load can settle. autoLoadMore must then return
        // false, since no further page follows this short one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((SmartRefreshLayout) inventory.findViewById(R.id.yeb_refreshLayout)).autoLoadMore());
    }

    @Test
    public void theZyTabLoadsPageAfterPage() {
        // Twenty identical rows fill a page of the 20 rows the ZY tab asks for, so loading more
        // stays on.
        String row = "{\"mc\":\"职员\",\"fx\":\"0\",\"bqfsjf\":\"1.00\",\"bqfsdf\":\"0\",\"ye\":\"1.00\"}";
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":{\"fzyelist\":["
                + String.join(",", Collections.nCopies(20, row)) + "]}}}");
        YuEReportActivity page = open();
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(3);
        View zy = page.getZyFragment().getView();
        RecyclerView rows = zy.findViewById(R.id.yeb_recyclerView);
        SmartRefreshLayout more = zy.findViewById(R.id.yeb_refreshLayout);
        Backend.await(() -> rows.getAdapter().getItemCount() == 20);
        // Each turn asks for page next and expects 20 × next rows, because the same 20-row answer
        // serves every page: page 2 brings the list to 40, and page 3 brings it to 60.
        for (int next = 2; next <= 3; next++) {
            String asked = "page=" + next;
            int shown = 20 * next;
            // Idling first lets the previous page settle, so autoLoadMore can start the next load.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(more.autoLoadMore());
            // The request for the page is awaited first, then the grown list, because the rows
            // arrive only after the answer.
            Backend.await(() -> backend.server.requests().stream().anyMatch(r -> r.body.contains("fzlb=3") && r.body.contains(asked)));
            Backend.await(() -> rows.getAdapter().getItemCount() == shown);
        }
    }

    @Test
    public void suppliersThenZyRowDetailThenAnEmptyMonth() {
        // A single line is nested in the first supplier's mxvos; the second supplier has none.
        String line = "{\"mc\":\"应付账款\",\"fx\":\"1\",\"bqfsjf\":\"100.00\",\"bqfsdf\":\"250.00\",\"ye\":\"150.00\"}";
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":{\"fzyelist\":["
                + "{\"mc\":\"甲公司\",\"fx\":\"0\",\"bqfsjf\":\"100.00\",\"bqfsdf\":\"20.00\",\"ye\":\"80.00\",\"mxvos\":[" + line + "]},"
                + "{\"mc\":\"乙公司\",\"fx\":\"1\",\"bqfsjf\":\"0\",\"bqfsdf\":\"5.00\",\"ye\":\"5.00\"}]}}}");
        YuEReportActivity page = open();
        RecyclerView suppliers = page.getGysFragment().getView().findViewById(R.id.yeb_recyclerView);
        // Two suppliers give two rows; the nested line adds no row of its own.
        Backend.await(() -> suppliers.getAdapter().getItemCount() == 2);
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("fzlb=2")));

        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(3);
        View zy = page.getZyFragment().getView();
        RecyclerView rows = zy.findViewById(R.id.yeb_recyclerView);
        // The ZY tab gets the same two-supplier answer, and its first request must ask for page 1
        // with 20 rows.
        Backend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(backend.server.requests().stream().anyMatch(
                r -> r.body.contains("fzlb=3") && r.body.contains("page=1") && r.body.contains("rows=20")));

        // The holder for the first row is bound by hand. Its debit column shows bqfsjf 100.00, and
        // fx 0 shows as (借).
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, 0);
        assertEquals("100.00", ((TextView) holder.itemView.findViewById(R.id.zy_jTv)).getText().toString());
        assertEquals("(借)", ((TextView) holder.itemView.findViewById(R.id.mxFxTV)).getText().toString());
        // Clicking the row starts ZyDetailActivity with the row itself passed as the serializable
        // zyItem extra.
        holder.itemView.findViewById(R.id.zyItemView).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ZyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("甲公司", ((ZyDataDao) detail.getSerializableExtra("zyItem")).getMc());

        // An empty fzyelist answers the month picked below.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":{\"fzyelist\":[]}}}");
        zy.findViewById(R.id.rl_report_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.year);
        // The minimum year with month 1 makes the expected period that year with -01. getPeriod
        // must return it, the request must carry it, and the no-data layout must then show.
        year.setValue(year.getMinValue());
        ((NumberPicker) picker.findViewById(R.id.startMonth)).setValue(1);
        picker.findViewById(R.id.include_dialog_confirm).performClick();
        String period = year.getMinValue() + "-01";
        assertEquals(period, page.getPeriod());
        Backend.await(() -> backend.server.lastRequest(ApiUrls.REPORT).body.contains("period=" + period));
        Backend.await(() -> zy.findViewById(R.id.report_nodataLayout).getVisibility() == View.VISIBLE);
    }
}
