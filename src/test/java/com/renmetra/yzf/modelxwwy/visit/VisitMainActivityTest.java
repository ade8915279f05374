/*
 * Checks the visit tasks screen. Today's tab must ask for today's visits and list the one
 * answered. A tap on a row must open the visit's detail, and a tap on its time area must open that
 * customer's history with the customer's id and type. The open and listed helpers, and the TODAY
 * visit, are shared with the other visit tests.
 */
package com.renmetra.yzf.modelxwwy.visit;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitDetailActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitMainActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitRecordActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.TodayNoFinishListFragment;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Visit tasks: today's tab lists today's unfinished visits; a row opens the visit, and its visit
 * time opens the customer's visit history.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitMainActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";
    /**
     * One unfinished visit (status 1). Its corpkId c5 and cptype 1 are the values the history
     * screen must receive.
     */
    static final String TODAY = "{\"status\":1,\"visitId\":\"v1\",\"corpkId\":\"c5\",\"cptype\":\"1\",\"corpName\":\"丙公司\","
            + "\"name\":\"王五\",\"phone\":\"13600000000\",\"planTime\":\"2024-03-01 10:00\","
            + "\"actualTime\":\"2024-03-01 10:30\",\"date\":\"2024-03-01\"}";

    @Rule
    public Backend backend = new Backend();

    /** 客户拜访, from its menu cell, with these visits answered to each tab's list. */
    static VisitMainActivity open(Backend backend, String visits) {
        // Every request to the path gets this same list, so each tab that loads sees these visits.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":[" + visits + "]}");
        return Robolectric.buildActivity(VisitMainActivity.class, Backend.tapAllAppsCell("客户拜访")).setup().get();
    }

    /** The tab's list of this class, once it holds its visit. */
    static <F extends AbsBaseRecyclerListFragment> F listed(VisitMainActivity main, Class<F> tab) {
        // A list holds the match so the lambda can store it. Only the first matching fragment is
        // kept, even though the wait repeats the scan.
        List<F> found = new ArrayList<>();
        Backend.await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(fragment) && found.isEmpty()) {
                    found.add(tab.cast(fragment));
                }
            }
            // The wait ends only once that fragment has items, so callers can use its rows right
            // away; a tab that never loads keeps the wait going.
            return !found.isEmpty() && !found.get(0).getItems().isEmpty();
        });
        return found.get(0);
    }

    @Test
    public void todaysVisitsAreListedAndOpenTheirDetailAndHistory() {
        VisitMainActivity main = open(backend, TODAY);
        TodayNoFinishListFragment list = listed(main, TodayNoFinishListFragment.class);
        assertEquals(1, list.getItems().size());
        String sent = backend.server.lastRequest(PATH).body;
        // Today's request is expected to carry operate 1801, qrytype=1 and a bdate field.
        assertTrue(sent, sent.contains("operate=1801") && sent.contains("qrytype=1") && sent.contains("bdate="));

        RecyclerView rows = list.getRecyclerView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        // The last child with a company name view is kept, which skips any child without one.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.item_visit_nofinish_corpname) != null) {
                row = rows.getChildAt(i);
            }
        }
        assertEquals("丙公司", ((TextView) row.findViewById(R.id.item_visit_nofinish_corpname)).getText().toString());
        // getNextStartedActivity returns the latest recorded start and removes it from the queue,
        // so the detail start is read before the time-area tap records the history start.
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VisitDetailActivity.class.getName(), detail.getComponent().getClassName());

        row.findViewById(R.id.item_ll_visit_time_container).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(VisitRecordActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("1", history.getStringExtra(VisitRecordActivity.Companion.getEXTRA_VISIT_HISTORY_CPTYPE()));
        assertEquals("c5", history.getStringExtra(VisitRecordActivity.Companion.getEXTRA_VISIT_HISTORY_CORPK_ID()));
    }
}
