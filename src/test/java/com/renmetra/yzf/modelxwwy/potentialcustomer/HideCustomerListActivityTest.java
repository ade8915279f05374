/*
 * Tests the prospect list and holds the two helpers the other prospect tests start from. open
 * answers the list path with one prospect, builds the list from its menu cell, and waits until the
 * fragment holds that row. openAdd builds on open, taps the add icon and builds the form from the
 * started intent. The test itself checks the list request, lays out the RecyclerView, and checks
 * that a row tap starts the info screen and that the add icon starts the add form.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerAddActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.HideCustomerListActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.PotentialCustomerListFragment;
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
 * Prospects: the list shows the server's prospects, a row opens the prospect's info, and the add
 * icon opens the add form.
 */
@RunWith(RobolectricTestRunner.class)
public class HideCustomerListActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    /** 潜在客户, from its menu cell, with the prospect 乙公司 (p1) listed. */
    static HideCustomerListActivity open(Backend backend) {
        // The answer is set before the list is built, so its first load gets the one prospect. The
        // row's mobile is what the list test reads back.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"pkcustno\":\"p1\",\"cusname\":\"乙公司\",\"cusmobile\":\"13900000000\",\"followdate\":\"2024-04-01\","
                + "\"timestamp\":\"1711900000000\"}]}");
        HideCustomerListActivity host = Robolectric.buildActivity(HideCustomerListActivity.class, Backend.tapAllAppsCell("潜在客户")).setup().get();
        PotentialCustomerListFragment list = (PotentialCustomerListFragment) host.getSupportFragmentManager().getFragments().get(0);
        // The helper returns only once the single prospect is loaded, so callers can tap rows or
        // the add icon straight away.
        Backend.await(() -> list.getItems().size() == 1);
        return host;
    }

    /** The prospect form, from the list's add icon. */
    static CustomerAddActivity openAdd(Backend backend) {
        // The add form is reached the way a user would reach it, through the loaded list.
        HideCustomerListActivity host = open(backend);
        host.findViewById(R.id.common_right_iv).performClick();
        // The intent is taken from the list's shadow, and the form is built from it while the list
        // activity stays alive.
        return Robolectric.buildActivity(CustomerAddActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void prospectsAreListedAndOpenTheirInfo() {
        HideCustomerListActivity host = open(backend);
        PotentialCustomerListFragment list = (PotentialCustomerListFragment) host.getSupportFragmentManager().getFragments().get(0);
        // open's load is the last request: operate 201 for a first page of 10 rows.
        String sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=201") && sent.contains("rows=10"));

        RecyclerView rows = list.getRecyclerView();
        // Child rows exist only after the list is measured and laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        // The last child that holds the name field is taken as the prospect's row.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.tv_potential_customer_name) != null) {
                row = rows.getChildAt(i);
            }
        }
        assertEquals("乙公司", ((TextView) row.findViewById(R.id.tv_potential_customer_name)).getText().toString());
        assertEquals("13900000000", ((TextView) row.findViewById(R.id.tv_potential_customer_phone)).getText().toString());
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // add form's intent.
        Intent info = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomerInfoActivity.class.getName(), info.getComponent().getClassName());

        // In this activity, the add icon is the common right image.
        host.findViewById(R.id.common_right_iv).performClick();
        assertEquals(CustomerAddActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
