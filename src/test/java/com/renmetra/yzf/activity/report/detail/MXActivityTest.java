/*
 * A single test opens the ledger detail from its all-apps cell against a one-row report answer. It
 * checks the title and the first tab's rows, then picks months 1 to 3 in the first tab's date
 * dialog. It then switches to the second tab and looks for a request that carries that range.
 */
package com.renmetra.yzf.activity.report.detail;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The ledger detail: the assets tab lists its rows for the current month; a range picked there is
 * the range the liabilities tab then asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class MXActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void assetRowsThenLiabilitiesOnThePickedRange() {
        // The only report answer in the test: one row with a debit of 500.00 and a balance of
        // 1500.00.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":["
                + "{\"rq\":\"2024-03-05\",\"km\":\"1001 库存现金\",\"zy\":\"提现\",\"fx\":\"借\",\"jfmny\":\"500.00\",\"dfmny\":\"-\",\"ye\":\"1500.00\"}]}}");
        MXActivity page = Robolectric.buildActivity(MXActivity.class, Backend.tapAllAppsCell("明细账")).setup().get();
        assertEquals("明细账", ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
        ViewPager pager = page.findViewById(R.id.viewpager);
        ListView rows = pager.getChildAt(0).findViewById(R.id.zcListview);
        // The company-name header plus one row.
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // operate=6 marks the first tab's request; the second tab's request is told apart by
        // operate=7 below.
        assertTrue(backend.server.lastRequest(ApiUrls.REPORT).body.contains("operate=6"));

        pager.getChildAt(0).findViewById(R.id.rl_report_time).performClick();
        // The year picker is left at the value it opened with and read back after confirming, so
        // the expected periods follow whatever year the dialog defaulted to.
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.year);
        ((NumberPicker) picker.findViewById(R.id.startMonth)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.endMonth)).setValue(3);
        picker.findViewById(R.id.include_dialog_confirm).performClick();
        // With year y, the picked range is sent as beginperiod=y-01 and endperiod=y-03.
        int y = year.getValue();

        // Switching tabs starts the second tab's load. Other report requests are recorded too, so
        // the matching request is searched for with anyMatch, and it must also carry kmsx=1.
        pager.setCurrentItem(1);
        // The liabilities tab asks for the range picked on the assets tab.
        Backend.await(() -> backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=7")
                && r.body.contains("beginperiod=" + y + "-01") && r.body.contains("endperiod=" + y + "-03") && r.body.contains("kmsx=1")));
    }
}
