/*
 * Tests the document hand-over notices reached from the message centre.
 * MessageCentreTest.tapMessage yields the intent for a PJ message of type 2, and the notice list
 * loads from the message action path with that type. The first test confirms a receipt from a
 * row's button, opens a notice's detail by pk_jjid, and confirms again from the detail page. The
 * second test shows that when the reload after a receipt returns no notices, the old row leaves
 * the screen.
 */
package com.renmetra.yzf.activity.index.reverse_data.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.publicmodel.message.MessageCentreTest;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.renmetra.yzf.testing.Backend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资料交接消息: a hand-over message in the message centre lists the notices of its type, whose
 * confirm button confirms a receipt; one opens its detail, whose lend time is shown and whose
 * receipt is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgDataListActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Path of the message action, used both to queue answers and to count the list's requests.
     */
    private static final String MSG_ACTION = "/app/msghandlesvlt!doMsgAction.action";

    @Test
    public void noticeOpensItsDetailAndReceiptIsConfirmed() {
        // Two notices: the first, with istatus 1, is still to be confirmed; each has a sourid
        // separate from its own id.
        backend.server.answer(MSG_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"id\":\"m-1\",\"sourid\":\"j-1\",\"title\":\"资料借出\",\"content\":\"王会计借出营业执照\","
                + "\"vdate\":\"2024-05-06 10:00:00\",\"istatus\":\"1\"},"
                + "{\"id\":\"m-2\",\"sourid\":\"j-2\",\"title\":\"资料收到\",\"content\":\"已收到公章\","
                + "\"vdate\":\"2024-05-05 10:00:00\",\"istatus\":\"3\"}]}}");
        // typeCode 2 of the tapped message becomes msgtype=2 in the list request, and typeName
        // becomes the page title.
        Intent intent = MessageCentreTest.tapMessage(backend, "PJ", "{\"id\":9,\"sysType\":\"PJ\",\"typeCode\":\"2\","
                + "\"typeName\":\"资料交接\",\"createTime\":\"2024-05-06\",\"msgContent\":\"王会计借出营业执照\",\"isRead\":true}");
        MsgDataListActivity list = Robolectric.buildActivity(MsgDataListActivity.class, intent).setup().get();
        assertEquals("资料交接", ((TextView) list.findViewById(R.id.titleTv)).getText().toString());
        ListView rows = list.findViewById(R.id.lv_msg);
        // At least two because the adapter's count may include header and footer views around the
        // notices.
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        String sent = backend.server.lastRequest(MSG_ACTION).body;
        assertTrue(sent, sent.contains("operate=81") && sent.contains("msgtype=2"));

        // A row still to confirm shows its labelled button, which confirms the receipt.
        int first = rows.getHeaderViewsCount();
        // The first data row's button carries the confirm label because its notice is still open.
        TextView confirm = rows.getAdapter().getView(first, null, rows).findViewById(R.id.itemRightDoBtn);
        assertEquals("确认收到", confirm.getText().toString());
        // The receipt goes to the report endpoint, not the message path, so its answer is queued
        // there.
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":0,\"resmsg\":\"已确认\"}}");
        confirm.performClick();
        // A second message-path request is the list reloading after the receipt, so the report
        // request has been made by then.
        Backend.await(() -> backend.server.requests().stream().filter(r -> r.path.equals(MSG_ACTION)).count() == 2);
        sent = backend.server.lastRequest(ApiUrls.REPORT).body;
        // The receipt is keyed by the notice's sourid j-1, not its own id m-1.
        assertTrue(sent, sent.contains("operate=10") && sent.contains("pk_jjid=j-1"));

        // Position and id are both the header-adjusted index of the first notice.
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, first);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MsgDataInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("j-1", detail.getStringExtra("pk_jjid"));

        // The detail answer comes from the business action; its fields fill the info layout
        // checked below.
        backend.server.answer(ApiUrls.BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":{\"ista\":1,"
                + "\"istnm\":\"借出中\",\"vsuernm\":\"王会计\",\"dttime\":\"2024-05-06 10:00\",\"sdate\":\"2024-05-01\","
                + "\"files\":[{\"pk_bid\":\"d-1\",\"vfname\":\"营业执照\",\"nums\":\"1\"}]}}}");
        MsgDataInfoActivity page = Robolectric.buildActivity(MsgDataInfoActivity.class, detail).setup().get();
        // The info layout only becomes visible once the detail has loaded.
        Backend.await(() -> page.findViewById(R.id.dataInfoLayout).getVisibility() == View.VISIBLE);
        assertEquals("王会计", ((TextView) page.findViewById(R.id.middleRightTv)).getText().toString());
        assertEquals("2024-05-06 10:00", ((TextView) page.findViewById(R.id.bottomRightTv)).getText().toString());

        // Confirming from the detail sends the same kind of receipt for j-1 and closes the page.
        page.findViewById(R.id.confirmReceiveBtn).performClick();
        Backend.await(page::isFinishing);
        sent = backend.server.lastRequest(ApiUrls.REPORT).body;
        assertTrue(sent, sent.contains("operate=10") && sent.contains("pk_jjid=j-1"));
    }

    @Test
    public void aReceiptWhoseReloadFindsNoNoticesEmptiesTheList() {
        // A single open notice, so after the receipt there is nothing left to show.
        backend.server.answer(MSG_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"id\":\"m-1\",\"sourid\":\"j-1\",\"title\":\"资料借出\",\"content\":\"王会计借出营业执照\","
                + "\"vdate\":\"2024-05-06 10:00:00\",\"istatus\":\"1\"}]}}");
        Intent intent = MessageCentreTest.tapMessage(backend, "PJ", "{\"id\":9,\"sysType\":\"PJ\",\"typeCode\":\"2\","
                + "\"typeName\":\"资料交接\",\"createTime\":\"2024-05-06\",\"msgContent\":\"王会计借出营业执照\",\"isRead\":true}");
        MsgDataListActivity list = Robolectric.buildActivity(MsgDataListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.lv_msg);
        // find searches the list's views for the text, so this waits until the notice is on
        // screen.
        Backend.await(() -> find(rows, "王会计借出营业执照") != null);

        // The confirmed receipt reloads the list; answered with no notices, the old row leaves the
        // screen (the list was not told, so it kept showing a row no longer there).
        backend.server.answer(MSG_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":[]}}");
        backend.server.answer(ApiUrls.REPORT, "{\"data\":{\"rescode\":0,\"resmsg\":\"已确认\"}}");
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.itemRightDoBtn).performClick();
        // Waits for the reload request before checking the screen.
        Backend.await(() -> backend.server.requests().stream().filter(r -> r.path.equals(MSG_ACTION)).count() == 2);
        // The emptied answer must take the old row off the list.
        Backend.await(() -> find(rows, "王会计借出营业执照") == null);
    }
}
