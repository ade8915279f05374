/*
 * Checks the 开票统计 list and its detail screen. The list loads applications from BILL_BUSI_ACTION
 * with operate=5. Tapping a row opens KpDetailActivity, which loads that one application with
 * operate=6 and its id. The list's right button opens the add form. Both requests go to the same
 * URL, so the second reply is only registered once the first has been used.
 */
package com.renmetra.yzf.activity.index.kptj;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.kp.KpAddActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KpTongJiActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theApplicationsAreListedAndARowOpensItsDetail() {
        // Two applications; the first, kp-1 for 113.00, is the row tapped below.
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":\"0\",\"resmsg\":["
                + "{\"id\":\"kp-1\",\"kpCompanyName\":\"甲公司\",\"kpStatus\":0,\"kpStatusTypeName\":\"申请中\",\"kpJinE\":\"113.00\",\"sqrq_str\":\"2026-12-01\"},"
                + "{\"id\":\"kp-2\",\"kpCompanyName\":\"乙公司\",\"kpStatus\":1,\"kpStatusTypeName\":\"已开票\",\"kpJinE\":\"50.00\",\"sqrq_str\":\"2026-11-20\"}]}}");
        KpTongJiActivity activity = Robolectric.buildActivity(KpTongJiActivity.class, Backend.tapAllAppsCell("开票统计")).setup().get();
        ListView list = activity.findViewById(R.id.pjtongjiListView);
        // The adapter count includes the list's header and footer views, so they are subtracted to
        // count data rows. A result of 2 means both entries in the reply are listed.
        Backend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("operate=5"));
        // Adapter positions count header views, so the first data row sits at
        // getHeaderViewsCount(). The row is made by the adapter outside the list, yet clicking it
        // still opens the detail, so the click listener is on the row view itself.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("113.00元", ((TextView) row.findViewById(R.id.kpJinENameTv)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(KpDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Registered only after the list has loaded, so the list request got the array reply and
        // the detail request gets this object.
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":\"0\",\"resmsg\":{"
                + "\"kpStatusTypeName\":\"申请中\",\"sqrq_str\":\"2026-12-01\",\"kpCompanyName\":\"甲公司\",\"sh\":\"91110000\","
                + "\"kpTypeName\":\"增值税普通发票\",\"jshj\":\"113\",\"je\":\"100\",\"se\":\"13\",\"bz\":\"备注\","
                + "\"spmx\":[{\"name\":\"咨询服务\",\"hsje\":\"113\",\"se\":\"13\"}]}}}");
        KpDetailActivity screen = Robolectric.buildActivity(KpDetailActivity.class, detail).setup().get();
        Backend.await(() -> "甲公司".contentEquals(((TextView) screen.findViewById(R.id.KpCompanyNameTv)).getText()));
        String body = backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body;
        // id=kp-1 is the id of the row that was clicked.
        assertTrue(body, body.contains("operate=6") && body.contains("id=kp-1"));
        // The reply's jshj of "113" is shown with two decimals as "113.00".
        assertEquals("113.00", ((TextView) screen.findViewById(R.id.jshjTv)).getText().toString());
        // The reply has an sh value and its tax-number layout is shown. It has no bank fields, and
        // the bank layout is GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shuihaoLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.kaihuhang_Layout).getVisibility());
        // One spmx entry gives one goods row.
        assertEquals(1, ((ListView) screen.findViewById(R.id.lListView)).getAdapter().getCount());

        // Back on the list screen, which is still alive, the right button opens the same add form
        // that KpAddActivityTest.open reaches.
        activity.findViewById(R.id.rightImageBtn).performClick();
        assertEquals(KpAddActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
