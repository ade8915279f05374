/*
 * Runs AddRequestListPage, opened from the add-request entry in the member list's add row. Two
 * join requests are served and removal is answered as a success. The first request, in state 6, is
 * the waiting one: its status button reads the allow string and opens AddRequestPage, and its
 * swipe-out delete button removes it.
 */
package com.renmetra.yzf.activity.mine.manager.request.list;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.list.ManagerListPageTest;
import com.renmetra.yzf.activity.mine.manager.request.detail.AddRequestPage;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.view.swipelayout.SwipeLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Requests to join: listed, a waiting one opens its approval page, a refused one leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRequestListPageTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void requestsAreListedOpenedAndRefused() {
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_APPLY_USERS, "{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"userId\":5,\"userName\":\"王五\",\"mobile\":\"13900000005\",\"state\":6},"
                + "{\"userId\":6,\"userName\":\"赵六\",\"mobile\":\"13900000006\",\"state\":1}]}");
        backend.server.answer(ApiUrls.ENTERPRISE_REMOVE_USER, "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        AddRequestListPage page = Robolectric.buildActivity(AddRequestListPage.class,
                ManagerListPageTest.tapHeader(backend, "", R.id.item2_addrequest_panel)).setup().get();
        ListView list = page.findViewById(R.id.requestListView);
        // Waiting until both rows are bound makes the later drop to one row meaningful.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        View waiting = list.getAdapter().getView(0, null, list);
        TextView status = waiting.findViewById(R.id.addrequsetStatus);
        assertEquals(page.getString(R.string.allow_str), status.getText().toString());
        status.performClick();
        Intent approve = shadowOf(page).getNextStartedActivity();
        assertEquals(AddRequestPage.class.getName(), approve.getComponent().getClassName());

        // The first child of the swipe layout's delete view is the button that refuses the
        // request.
        SwipeLayout swipe = waiting.findViewById(R.id.swipelayout);
        ((LinearLayout) swipe.getDeleteView()).getChildAt(0).performClick();
        // The row leaves once the removal answers, and only the second request stays.
        Backend.await(() -> list.getAdapter().getCount() == 1);
        // Refusing goes through ENTERPRISE_REMOVE_USER with the applicant's userId 5.
        assertTrue(backend.server.lastRequest(ApiUrls.ENTERPRISE_REMOVE_USER).body.contains("userId=5"));
    }
}
