/*
 * Exercises the daily-log editor's checks and its round trip with the receiver picker. Tapping
 * send with no content, and then with content but no receiver, each shows its own toast and sends
 * nothing. The picker loads colleagues with operate=501, and one of them is picked and returned as
 * a serializable list of maps under "selected". That result is fed back to the editor, and the
 * picker is reopened to check that only the earlier choice is kept. The final send carries the
 * URL-encoded content and the receiver's userid.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.worklog.add.WorkLogCreateActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a daily log: without content, and without a receiver, nothing is sent; a receiver picked
 * in SelectReceiverActivity (reopened, it ticks that receiver only), then the log goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogCreateActivityTest {

    /**
     * PATH receives the log itself and USERS answers with the list of colleagues; both are
     * answered by the rule's server.
     */
    private static final String PATH = "/app/work_progress!workReport.action";
    private static final String USERS = "/app/usersvlt!doAction.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aDailyLogNeedsContentAndAReceiverThenIsSent() {
        backend.server.answer(PATH, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"ok\"}}");
        // The two names share a prefix; the reopened picker below must still return only the
        // second user, u2.
        backend.server.answer(USERS, "{\"data\":{\"rescode\":\"0\",\"resmsg\":[{\"userid\":\"u1\",\"account_id\":\"a1\","
                + "\"username\":\"张三\",\"photopath\":\"\",\"tel\":\"13800000000\"},{\"userid\":\"u2\",\"account_id\":\"a2\","
                + "\"username\":\"张三丰\",\"photopath\":\"\",\"tel\":\"\"}]}}");
        // Reached through the work-log home's day button, so the editor gets the intent extras the
        // home gives it.
        WorkLogMainActivity home = WorkLogMainActivityTest.home();
        home.findViewById(R.id.worklog_dayBtn).performClick();
        WorkLogCreateActivity page = Robolectric.buildActivity(WorkLogCreateActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        page.findViewById(R.id.rightBtn).performClick();
        // Content is checked before receivers: with both missing, the content toast is the one
        // shown.
        assertEquals(page.getString(R.string.worklog_no_today_str), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.worklog_first_et)).setText("对账");
        page.findViewById(R.id.rightBtn).performClick();
        assertEquals(page.getString(R.string.worklog_no_receiver_str), ShadowToast.getTextOfLatestToast());
        // Null means no request to PATH was recorded at all after the two refused taps.
        assertNull(backend.server.lastRequest(PATH));

        page.findViewById(R.id.worklog_receivers_layout).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        SelectReceiverActivity picker = Robolectric.buildActivity(SelectReceiverActivity.class, pick).setup().get();
        ListView users = picker.findViewById(R.id.receiverListView);
        // Waiting for the adapter means the USERS answer has been bound, so its request can now be
        // read.
        Backend.await(() -> users.getAdapter() != null);
        assertTrue(backend.server.lastRequest(USERS).body.contains("operate=501"));
        // Position 1 picks the second user, u2. The row view is built straight from the adapter,
        // since the list is never laid out here.
        users.performItemClick(users.getAdapter().getView(1, null, users), 1, 0);
        picker.findViewById(R.id.rightBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent chosen = shadowOf(picker).getResultIntent();
        @SuppressWarnings("unchecked")
        List<Map<String, String>> selected = (List<Map<String, String>>) chosen.getSerializableExtra("selected");
        assertEquals("u2", selected.get(0).get("userid"));

        // Hands the picker's result back to the editor through the same intent that started the
        // picker, as the activity-result callback would.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, chosen);
        // Reopened with 张三丰 chosen, the picker does not tick 张三 as well.
        page.findViewById(R.id.worklog_receivers_layout).performClick();
        SelectReceiverActivity again = Robolectric.buildActivity(SelectReceiverActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ListView listed = again.findViewById(R.id.receiverListView);
        Backend.await(() -> listed.getAdapter() != null);
        // Confirming without touching any row returns whatever the picker restored from the
        // editor's earlier choice.
        again.findViewById(R.id.rightBtn).performClick();
        @SuppressWarnings("unchecked")
        List<Map<String, String>> kept = (List<Map<String, String>>) shadowOf(again).getResultIntent().getSerializableExtra("selected");
        // Exactly one entry: the earlier pick alone, not both users.
        assertEquals(1, kept.size());
        assertEquals("u2", kept.get(0).get("userid"));
        page.findViewById(R.id.rightBtn).performClick();
        Backend.await(page::isFinishing);
        String sent = backend.server.lastRequest(PATH).body;
        // The content is sent URL-encoded as UTF-8, so the two characters become six
        // percent-escaped bytes.
        assertTrue(sent, sent.contains("todaycompleted=%E5%AF%B9%E8%B4%A6") && sent.contains("recipientid=u2"));
    }
}
