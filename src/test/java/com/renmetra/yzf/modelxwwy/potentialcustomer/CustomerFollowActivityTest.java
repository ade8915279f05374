/*
 * Walks one follow-up from the prospect list through the info screen to the follow form. The list
 * is kept as a controller so it can be destroyed at the end; the info screen is started with key
 * p1 and waits for its name, and its right button opens the follow form. The form is first
 * submitted empty and must refuse. It is then filled with feedback, a date from the picker dialog
 * and a next person delivered as an event. The saved request is checked field by field, and the
 * list is expected to reload.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.potentialcustomer.model.UserCommonModel;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CommonUserListActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerFollowActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.HideCustomerListActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Following a prospect up from its info screen: without a word on how it went nothing is sent;
 * with one, the next date and the next person, the follow-up is saved and the list reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerFollowActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aFollowUpIsSavedAndTheListReloads() {
        // No other answer is set before the info screen waits for its name, so this one reply
        // serves both the list load and the info load.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"pkcustno\":\"p1\",\"cusname\":\"乙公司\",\"timestamp\":\"1711900000000\"}]}");
        // The controller is kept, not only the activity, so the list can be destroyed after the
        // asserts.
        ActivityController<HideCustomerListActivity> shown = Robolectric.buildActivity(HideCustomerListActivity.class, Backend.tapAllAppsCell("潜在客户")).setup();
        HideCustomerListActivity list = shown.get();
        // start only fires an intent from the list; that intent is taken from the list's shadow
        // and built.
        CustomerInfoActivity.start(list, "p1");
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.await(() -> "乙公司".equals(((EditText) info.findViewById(R.id.customer_name_editText)).getText().toString()));

        // On the info screen the right button starts the follow form.
        info.findViewById(R.id.right_btn).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        CustomerFollowActivity follow = Robolectric.buildActivity(CustomerFollowActivity.class, intent).setup().get();
        // The save reply is set before the empty submit. The check below then finds that the last
        // request on the path is not operate 203.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"保存成功\",\"resnumber\":0}");
        follow.findViewById(R.id.save_customerinfo_btn).performClick();
        assertTrue(ShadowToast.showedToast("请输入跟进内容"));
        assertFalse(backend.server.lastRequest(PATH).body.contains("operate=203"));

        ((EditText) follow.findViewById(R.id.follow_reback_edit)).setText("已报价");
        follow.findViewById(R.id.next_follow_date_layout).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 4 shows as 05 in the label awaited
        // below.
        date.updateDate(2024, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> "2024-05-06".equals(((TextView) follow.findViewById(R.id.next_follow_data_tv)).getText().toString()));
        // The picker activity is only checked, not built; the chosen person is posted as an event
        // instead.
        follow.findViewById(R.id.next_follower_layout).performClick();
        assertEquals(CommonUserListActivity.class.getName(),
                shadowOf(follow).getNextStartedActivity().getComponent().getClassName());
        UserCommonModel user = new UserCommonModel();
        user.setId("u7");
        user.setName("赵六");
        // An event with code 1100 carrying a UserCommonModel is taken by the form as the next
        // person. Its name is shown, and its id is sent later as fluser.
        EventBusHelper.post(new EventMessage(1100, user));
        assertEquals("赵六", ((TextView) follow.findViewById(R.id.next_follower_tv)).getText().toString());

        follow.findViewById(R.id.save_customerinfo_btn).performClick();
        Backend.await(follow::isFinishing);
        // Other requests follow the save, so the submit is picked out by its operate.
        String sent = backend.server.requests().stream().filter(r -> r.body.contains("operate=203"))
                .findFirst().get().body;
        // followfeed holds the typed feedback percent-encoded as UTF-8. qrytype and flwstatus are
        // sent as 0 although the test sets neither.
        assertTrue(sent, sent.contains("pkcustno=p1") && sent.contains("followfeed=%E5%B7%B2%E6%8A%A5%E4%BB%B7")
                && sent.contains("followdate=2024-05-06")
                && sent.contains("fluser=u7") && sent.contains("qrytype=0") && sent.contains("flwstatus=0"));
        // The first list load asked for 10 rows, so a second request with rows=10 shows that the
        // list reloaded after the save.
        Backend.await(() -> backend.server.requests().stream().filter(r -> r.body.contains("rows=10")).count() == 2);
        // Destroying the kept controller ends the list's lifecycle before the test returns.
        shown.destroy();
    }
}
