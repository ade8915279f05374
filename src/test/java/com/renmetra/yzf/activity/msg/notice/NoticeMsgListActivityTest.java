/*
 * Follows a notice from the message centre to its detail. MessageCentreTest.tapMessage returns the
 * intent that a tapped SysAnn message starts, and NoticeMsgListActivity is built from it. The test
 * checks the list request and its row, then a row click opens NoticeMsgINfoActivity. The one
 * queued notice supplies the row and every field the detail page is checked for.
 */
package com.renmetra.yzf.activity.msg.notice;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.msg.notice.detail.NoticeMsgINfoActivity;
import com.renmetra.yzf.activity.msg.notice.list.NoticeMsgListActivity;
import com.renmetra.yzf.publicmodel.message.MessageCentreTest;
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
 * 通知消息: a notice message in the message centre lists the notices of its type, and one opens
 * its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeMsgListActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * One constant serves both answer and lastRequest, so the reply and the recorded request use
     * the same path.
     */
    private static final String MSG_ACTION = "/app/msghandlesvlt!doMsgAction.action";

    @Test
    public void noticesAreListedAndOneOpensItsDetail() {
        // Queued before the message is tapped so the list finds its reply waiting; this notice's
        // title and content reappear on the detail page.
        backend.server.answer(MSG_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"id\":\"n-1\",\"msgtypename\":\"系统通知\",\"title\":\"节假日安排\",\"content\":\"五一放假五天\","
                + "\"vdate\":\"2024-04-28\"}]}}");
        Intent intent = MessageCentreTest.tapMessage(backend, "SysAnn", "{\"id\":8,\"sysType\":\"SysAnn\",\"typeCode\":\"1\","
                + "\"typeName\":\"系统通知\",\"createTime\":\"2024-04-28\",\"msgContent\":\"节假日安排\",\"isRead\":true}");
        NoticeMsgListActivity list = Robolectric.buildActivity(NoticeMsgListActivity.class, intent).setup().get();
        // The message's typeName and the notice's msgtypename are the same text, so this holds
        // whichever one the title is taken from.
        assertEquals("系统通知", ((TextView) list.findViewById(R.id.notice_title)).getText().toString());
        ListView rows = list.findViewById(R.id.notice_list);
        // The adapter may be null until loading ends, and the count must exceed header plus footer
        // views so that at least one data row exists.
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        String sent = backend.server.lastRequest(MSG_ACTION).body;
        // msgtype=1 is the same value as the tapped message's typeCode, and page=1 asks for the
        // first page.
        assertTrue(sent, sent.contains("operate=81") && sent.contains("msgtype=1") && sent.contains("page=1"));

        // Header views come first in the adapter, so the first data row sits at the header count;
        // with no headers that is 0.
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, first);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeMsgINfoActivity.class.getName(), detail.getComponent().getClassName());
        NoticeMsgINfoActivity page = Robolectric.buildActivity(NoticeMsgINfoActivity.class, detail).setup().get();
        assertEquals("系统通知", ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("节假日安排", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("五一放假五天", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
    }
}
