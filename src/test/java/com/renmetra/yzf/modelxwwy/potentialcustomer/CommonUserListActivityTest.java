/*
 * Checks the person picker reached from the prospect add form. The form is opened through the
 * prospect list helper, its follower row starts the picker activity, and the picker's fragment
 * loads one person from the server. Tapping that row must finish the picker with RESULT_OK and put
 * the person's name into the form, which the test keeps alive throughout.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CommonUserListActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerAddActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.CommonUserListFragment;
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
 * Picking the person who follows a new prospect up: the add form opens the person list, and the
 * tapped person comes back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUserListActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPickedPersonFollowsTheProspectUp() {
        // openAdd has already answered and loaded the prospect list, so the answer set next serves
        // the picker's load.
        CustomerAddActivity add = HideCustomerListActivityTest.openAdd(backend);
        // This answer is set after the form is open and before the picker is built, so the
        // picker's first load receives this one-person array.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"id\":\"u7\",\"name\":\"赵六\",\"lastId\":\"7\"}]}");
        add.findViewById(R.id.follower_layout).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(CommonUserListActivity.class.getName(), pick.getComponent().getClassName());

        CommonUserListActivity users = Robolectric.buildActivity(CommonUserListActivity.class, pick).setup().get();
        assertEquals("选择查阅人", ((TextView) users.findViewById(R.id.titleTextView)).getText().toString());
        CommonUserListFragment list = (CommonUserListFragment) users.getSupportFragmentManager().getFragments().get(0);
        // The load is asynchronous. Once the single person is listed, operate 416 is the last
        // request on the path.
        Backend.await(() -> list.getItems().size() == 1);
        assertTrue(backend.server.lastRequest(PATH).body.contains("operate=416"));

        RecyclerView rows = list.getRecyclerView();
        // The list has no child rows until it is measured and laid out in an exact frame.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        // Only children that hold the name field count as rows; the last one found is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.tv_common_user_name) != null) {
                row = rows.getChildAt(i);
            }
        }
        row.performClick();
        // isFinishing together with the result code shows that the picker closed itself with a
        // result.
        assertTrue(users.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(users).getResultCode());
        // The test hands no result back to the form, so the name must reach the form while the
        // picker handles the tap.
        assertEquals("赵六", ((TextView) add.findViewById(R.id.follower_tv)).getText().toString());
    }
}
