/*
 * Checks that the history screen, opened from the time area of today's visit, asks for the first
 * page of that customer's visits by id and type. It then lists the answered record with its
 * feedback. The history answer is swapped in after today's list has loaded, so only the history's
 * request gets it.
 */
package com.renmetra.yzf.modelxwwy.visit;

import android.content.Intent;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.visit.model.VisitRecordModel;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitMainActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitRecordActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.TodayNoFinishListFragment;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.VisitRecordListFragment;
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
 * A customer's visit history: asked for by the customer and its type, page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitRecordActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theHistoryOfACustomerIsListed() {
        VisitMainActivity main = VisitMainActivityTest.open(backend, VisitMainActivityTest.TODAY);
        TodayNoFinishListFragment today = VisitMainActivityTest.listed(main, TodayNoFinishListFragment.class);
        // Backend.row picks the row holding a time container, and the container itself is clicked
        // so the history opens rather than the detail.
        Backend.row(today.getRecyclerView(), R.id.item_ll_visit_time_container).findViewById(R.id.item_ll_visit_time_container).performClick();
        // This is set after today's list is loaded and before the history screen is built, so only
        // the history request reads it.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"uname\":\"王五\",\"dptime\":\"2024-02-01\",\"vmatter\":\"初访\",\"vfback\":\"有意向\"}]}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        VisitRecordActivity history = Robolectric.buildActivity(VisitRecordActivity.class, intent).setup().get();
        // The record list is the first fragment of the history screen.
        VisitRecordListFragment records = (VisitRecordListFragment) history.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> records.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // The first history request asks for page 1, with the id and type of the tapped visit.
        assertTrue(sent, sent.contains("operate=1805") && sent.contains("corpk_id=c5") && sent.contains("cptype=1") && sent.contains("page=1"));
        assertEquals("有意向", ((VisitRecordModel) records.getItems().get(0)).getVfback());
    }
}
