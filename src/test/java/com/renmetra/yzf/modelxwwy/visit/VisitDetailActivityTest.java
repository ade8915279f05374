/*
 * Checks that a finished visit opened from the finished tab loads its detail by id and customer
 * type. The view must show the feedback, the visit mode and the customer's earlier visits. The
 * list answer is set first and the detail answer is swapped in between the row tap and the detail
 * start, so each request gets its own data.
 */
package com.renmetra.yzf.modelxwwy.visit;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitDetailActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitMainActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.FinishedListFragment;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A visit's detail: loaded by the visit's id, with the earlier visits of its customer below.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitDetailActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aVisitShowsItsFeedbackAndHistory() {
        // The single visit has status 2 and is expected to be listed under the finished tab.
        VisitMainActivity main = VisitMainActivityTest.open(backend, "{\"status\":2,\"visitId\":\"v1\",\"cptype\":\"1\","
                + "\"visitName\":\"丙公司\",\"corpName\":\"丙公司\",\"date\":\"2024-03-01\"}");
        ((ViewPager) main.findViewById(R.id.vp_visit_main)).setCurrentItem(2);
        // After the pager moves to page 2, the finished list is awaited until it holds the visit.
        FinishedListFragment finished = VisitMainActivityTest.listed(main, FinishedListFragment.class);
        Backend.row(finished.getRecyclerView(), R.id.item_visit_corpname).performClick();
        // This is set after the row tap but before the detail activity is built. The lists have
        // already used the list answer, so the detail's own request (operate 1802) gets this one.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"id\":\"v1\",\"uname\":\"王五\",\"dvtime\":\"2024-03-01 10:30\",\"vismodenm\":\"面谈\","
                + "\"vmatter\":\"回访\",\"vfback\":\"客户满意\",\"vistatusname\":\"已完成\",\"address\":\"上海\","
                + "\"historyinfo\":[{\"uname\":\"王五\",\"dptime\":\"2024-02-01\",\"vmatter\":\"初访\"}]}}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        VisitDetailActivity detail = Robolectric.buildActivity(VisitDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously, so the feedback text is awaited before the request or
        // any field is checked.
        Backend.await(() -> "客户满意".equals(((TextView) detail.findViewById(R.id.tv_visit_detail_feedback)).getText().toString()));
        String sent = backend.server.lastRequest(PATH).body;
        // id and cptype in the request come from the tapped visit's visitId and cptype.
        assertTrue(sent, sent.contains("operate=1802") && sent.contains("id=v1") && sent.contains("cptype=1"));
        assertEquals("丙公司", ((TextView) detail.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("面谈", ((TextView) detail.findViewById(R.id.tv_visit_detail_mode)).getText().toString());
        // The history rows appear separately from the main fields, so their view is awaited before
        // its text is read.
        Backend.await(() -> detail.findViewById(R.id.tv_visit_record_matter) != null);
        assertEquals("初访", ((TextView) detail.findViewById(R.id.tv_visit_record_matter)).getText().toString());
    }
}
