/*
 * A single Robolectric test opens the boss report from its all-apps cell, with answers already set
 * for the report path and the login path. It reads the first pager page for the month report, the
 * activity for the charge-department label, and the second page for the quarter view. The report
 * answer is an array: its first element holds the status fields, and every later element is an
 * array of section rows. Each Backend.await waits for a loaded view or a recorded request before
 * the asserts that read it.
 */
package com.renmetra.yzf.activity.report.boss;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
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

/**
 * The boss report: this month's report with its statuses and sections (a fee line opens its
 * details), the charge-department count, and the quarter tab asking for this quarter under the
 * company's name.
 */
@RunWith(RobolectricTestRunner.class)
public class BossReportActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void monthReportChargeDeptCountAndQuarterTab() {
        PrefsUtil.putDzfString("cname", "演示公司");
        // A one-row section. It fills six of the answer's eight elements; the only element that
        // differs is the second section, which carries an mxinfo detail list.
        String line = "[{\"xm\":\"净利润\",\"byje\":\"100\",\"bnljje\":\"900\"}]";
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":\"0\",\"resmsg\":["
                + "{\"djpz\":\"12\",\"scdj\":\"3\",\"kjpz\":\"40\",\"spzt\":\"未审批\",\"spztnum\":\"1\",\"cszt\":\"已出数\",\"csztnum\":\"0\",\"qkzt\":\"\",\"pzjj\":\"\"},"
                + line + ",[{\"xm\":\"管理费用\",\"byje\":\"30\",\"bnljje\":\"300\",\"mxinfo\":[{\"xm\":\"办公费\",\"byje\":\"10\",\"bnljje\":\"90\"}]}],"
                + line + "," + line + "," + line + "," + line + "," + line + "]}}");
        // The login answer carries chargedept_num 2, and the charge-department label must later
        // contain that 2.
        backend.server.answer(ApiUrls.LOGIN_DO, "{\"data\":{\"rescode\":\"0\",\"chargedept_num\":\"2\"}}");
        BossReportActivity page = Robolectric.buildActivity(BossReportActivity.class, Backend.tapAllAppsCell("老板报表")).setup().get();
        ViewPager pager = page.findViewById(R.id.viewpager);
        View month = pager.getChildAt(0);
        TextView title = month.findViewById(R.id.reportTitleTv);
        // The title shows the first element's djpz value, 12, so its text is the sign that the
        // month report has loaded.
        Backend.await(() -> "12".equals(title.getText().toString()));
        assertEquals(page.period, ((TextView) month.findViewById(R.id.report_dateTv)).getText().toString());
        assertEquals("未审批", ((TextView) month.findViewById(R.id.spTv)).getText().toString());
        LinearLayout fees = month.findViewById(R.id.lin_group_sxfy);
        // The first child of the fee group is the row built from the section with mxinfo. Clicking
        // it shows its detail area, and the detail area's first child holds that entry's title.
        View fee = fees.getChildAt(0);
        fee.performClick();
        assertEquals(View.VISIBLE, fee.findViewById(R.id.reportView_other_lin).getVisibility());
        assertEquals("办公费", ((TextView) ((LinearLayout) fee.findViewById(R.id.reportView_other_lin))
                .getChildAt(0).findViewById(R.id.title)).getText().toString());

        // The charge-department label is waited on separately because its value comes from the
        // login answer, not the report answer.
        Backend.await(() -> page.findViewById(R.id.chargeDeptTv).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) page.findViewById(R.id.chargeDeptTv)).getText().toString().contains("2"));

        // On the second page, the quarter view's name comes from the cname preference set at the
        // start, and its date is built from the activity's year and quarter fields.
        pager.setCurrentItem(1);
        View quarter = pager.getChildAt(1);
        assertEquals("演示公司", ((TextView) quarter.findViewById(R.id.tv_report_name)).getText().toString());
        assertEquals(page.year + "年第" + page.quarter + "季度", ((TextView) quarter.findViewById(R.id.report_dateTv)).getText().toString());
        // The quarter's request is polled rather than asserted at once, and it must carry jd equal
        // to the activity's quarter.
        Backend.await(() -> backend.server.lastRequest(ApiUrls.REPORT).body.contains("jd=" + page.quarter));
    }
}
