/*
 * Follows the staff-workload report. The first load sends operate 604 with no year, and the header
 * shows the answer's title. Picking a year and month in the dialog changes the header and reloads
 * with those values. Tapping an accountant's row opens the common detail screen, which asks with
 * operate 607 for that accountant's customers. Every request hits the same dealData path, so each
 * one is identified by reading its body.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.bookkeepwork.ui.ReportEmpworkActivity;
import com.renmetra.yzf.modelxwwy.bookkeepwork.ui.fragment.EmployeeDetailFragment;
import com.renmetra.yzf.modelxwwy.bookkeepwork.ui.fragment.EmployeeWorkFragment;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.renmetra.yzf.testing.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Staff workload: the summary per accountant, a picked month reloads it, and a row opens that
 * accountant's customers.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportEmpworkActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void workloadByMonthAndOneAccountantsCustomers() {
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":{\"title\":\"2024-04\","
                + "\"items\":[{\"kjid\":\"u1\",\"name\":\"李会计\",\"khCount\":3,\"pzCount\":20,\"flCount\":5,"
                + "\"year\":\"2024\",\"month\":\"4\"}]}}");
        ReportEmpworkActivity report = Robolectric.buildActivity(ReportEmpworkActivity.class, Backend.tapAllAppsCell("记账工作量")).setup().get();
        EmployeeWorkFragment fragment = (EmployeeWorkFragment) report.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=604"));
        // The first load carries no year; the period shown comes from the answer's title.
        assertFalse(sent, sent.contains("year="));
        TextView time = (TextView) report.findViewById(R.id.tv_sl_time);
        assertEquals("2024-04", time.getText().toString());
        View row = row(fragment.getRecyclerView(), R.id.tv_iew_name);
        assertEquals("李会计", ((TextView) row.findViewById(R.id.tv_iew_name)).getText().toString());
        // The row shows pzCount, 20, rather than khCount or flCount.
        assertEquals("20", ((TextView) row.findViewById(R.id.tv_iew_pz_count)).getText().toString());

        report.findViewById(R.id.layout_rl_select_time).performClick();
        // The latest dialog is the month picker that the tap just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year)).setValue(2023);
        ((NumberPicker) picker.findViewById(R.id.startMonth)).setValue(12);
        picker.findViewById(R.id.include_dialog_confirm).performClick();
        // The header changes as soon as the dialog is confirmed, before any reply, so it is
        // asserted without waiting.
        assertEquals("2023-12", time.getText().toString());
        // The reload is asynchronous, so the test waits until the last request carries the picked
        // year and only then checks the month.
        Backend.await(() -> backend.server.lastRequest(PATH).body.contains("year=2023"));
        assertTrue(backend.server.lastRequest(PATH).body.contains("month=12"));

        // Registered before the row tap, so the detail's customer request is answered with this
        // array.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"codeText\":\"甲公司\",\"countA\":7,\"stateCode\":2}]}");
        // Waits until the list again holds one row before tapping it.
        Backend.await(() -> fragment.getItems().size() == 1);
        row(fragment.getRecyclerView(), R.id.tv_iew_name).performClick();
        Intent open = shadowOf(report).getNextStartedActivity();
        assertEquals(ReportCommonDetailActivity.class.getName(), open.getComponent().getClassName());
        ReportCommonDetailActivity detail = Robolectric.buildActivity(ReportCommonDetailActivity.class, open).setup().get();
        // The detail title is the accountant name taken from the tapped row.
        assertEquals("李会计", ((TextView) detail.findViewById(R.id.tv_top_title)).getText().toString());
        EmployeeDetailFragment customers = (EmployeeDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> customers.getItems().size() == 1);
        sent = backend.server.lastRequest(PATH).body;
        // The customer request uses the row's kjid, year and month, not the picked year and month:
        // year=2024 and month=4 come from the first answer's row.
        assertTrue(sent, sent.contains("operate=607") && sent.contains("kjid=u1") && sent.contains("year=2024") && sent.contains("month=4"));
        View customer = row(customers.getRecyclerView(), R.id.tv_iewd_corpname);
        assertEquals("甲公司", ((TextView) customer.findViewById(R.id.tv_iewd_corpname)).getText().toString());
        // countA fills the row's pz-count field, showing 7.
        assertEquals("7", ((TextView) customer.findViewById(R.id.tv_iewd_pz_count)).getText().toString());
    }
}
