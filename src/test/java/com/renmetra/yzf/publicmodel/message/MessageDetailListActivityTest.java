package com.renmetra.yzf.publicmodel.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the per-type message list: paging, marking a message read while opening its detail, and
 * routing a message that has a route. page builds a list answer of count messages numbered from
 * `from`, all read except id 1, with a total that tells the screen more pages exist. countRows
 * reads the bound row count minus the two rows XRecyclerView adds. The screens are reached through
 * MessageCentreTest's helpers, which also set the message-centre answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailListActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * For example, page(21, 5, 25) gives ids 21 to 25, all read, with commas only between rows.
     * Only page(1, …) contains the unread id 1.
     */
    private static String page(int from, int count, int total) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            rows.append(i == from ? "" : ",").append("{\"id\":").append(i)
                    .append(",\"sysType\":\"CS\",\"typeCode\":\"C1001\",\"typeName\":\"报税提醒\",\"createTime\":\"2024-05-06\",\"msgContent\":\"第")
                    .append(i).append("条\",\"isRead\":").append(i != 1).append("}");
        }
        return "{\"code\":200,\"data\":{\"total\":" + total + ",\"list\":[" + rows + "]}}";
    }

    @Test
    public void listPagesOnAndAMessageIsMarkedReadAndOpened() {
        // A first page of 20 out of a total of 25 means the screen should offer a second page.
        backend.server.answer(ApiUrls.MESSAGE_LIST_QUERY, page(1, 20, 25));
        backend.server.answer(ApiUrls.MESSAGE_READ, "{\"code\":200,\"data\":true}");
        MessageDetailListActivity activity = MessageCentreTest.openMessages(backend, "CS");
        XRecyclerView list = activity.findViewById(R.id.mXRecyclerView);
        assertEquals("财税业务", ((TextView) activity.findViewById(R.id.title_text_view)).getText().toString());
        Backend.await(() -> countRows(list) == 20);

        // The next page is appended to the first.
        backend.server.answer(ApiUrls.MESSAGE_LIST_QUERY, page(21, 5, 25));
        // onLoadMore is called directly instead of scrolling. The request must carry currentPage
        // "2", and the five new rows are appended, making 25.
        activity.onLoadMore();
        Backend.await(() -> countRows(list) == 25);
        assertTrue(backend.server.lastRequest(ApiUrls.MESSAGE_LIST_QUERY).body.contains("\"currentPage\":\"2\""));

        // The first message is unread: a tap marks it read, the list reloads page 1, and it opens.
        backend.server.answer(ApiUrls.MESSAGE_LIST_QUERY, page(1, 20, 25));
        MessageCentreTest.row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole message as the "data" extra.
        assertTrue(detail.getStringExtra("data").contains("第1条"));
        // Marking read and reloading happen after the detail starts. A count back at 20 shows the
        // reload replaced the list rather than appending to it.
        Backend.await(() -> backend.server.lastRequest(ApiUrls.MESSAGE_READ) != null && countRows(list) == 20);
        assertTrue(backend.server.lastRequest(ApiUrls.MESSAGE_READ).body.contains("\"messageId\":\"1\""));
    }

    @Test
    public void anH5MessageWithARouteOpensItsPage() {
        // A message with a route is expected to open MessageH5Activity with the route as "weburl".
        Intent page = MessageCentreTest.tapMessage(backend, "ActAnn", "{\"id\":7,\"sysType\":\"ActAnn\",\"typeCode\":\"H1001\","
                + "\"typeName\":\"活动\",\"createTime\":\"2024-05-06\",\"msgContent\":\"五月活动\",\"isRead\":true,"
                + "\"route\":\"http://h5.example/act\"}");
        assertEquals("http://h5.example/act", page.getStringExtra("weburl"));
        MessageH5Activity h5 = Robolectric.buildActivity(MessageH5Activity.class, page).setup().get();
        // The title is expected from sysType ActAnn, not from the message's typeName.
        assertEquals("活动公告", ((TextView) h5.findViewById(R.id.title_text_view)).getText().toString());
    }

    private static int countRows(RecyclerView list) {
        // A null adapter means nothing is bound yet. Counting 0 keeps await waiting instead of
        // throwing.
        return ((XRecyclerView) list).getAdapter() == null ? 0 : adapterRows(list);
    }

    private static int adapterRows(RecyclerView list) {
        // XRecyclerView wraps the screen's adapter with its header and footer rows.
        return list.getAdapter().getItemCount() - 2;
    }
}
