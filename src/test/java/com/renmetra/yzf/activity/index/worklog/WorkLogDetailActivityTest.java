/*
 * Checks both ways into a work log's detail. From the sent list, tapping the only row starts the
 * detail page. That page asks PATH with operate=13, the id and sign_type, fills the content, and
 * posts a WorkLogEvent with code 3005 and position 0, which the test catches by subscribing itself
 * to the event bus. From the message centre, the message detail page asks with operate=14 and the
 * id taken from the message's extras.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.content.Intent;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.worklog.detail.WorkLogDetailActivity;
import com.renmetra.yzf.activity.index.worklog.list.WorkLogListActivity;
import com.renmetra.yzf.activity.index.worklog.list.dao.WorkLogEvent;
import com.renmetra.yzf.activity.index.worklog.msgdetail.MsgWorkLogDetailActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.publicmodel.message.MessageCentreTest;
import com.renmetra.yzf.testing.Backend;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A work log's detail, from the list (the row is then marked read) and from its message.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogDetailActivityTest {

    private static final String PATH = "/app/work_progress!workReport.action";
    /**
     * A weekly log (sign_type 1). thisweek and nextweek fill the two content fields, which is why
     * the first test waits on the finished field and the second on the unfinished one.
     */
    private static final String WEEKLY = "{\"data\":{\"rescode\":0,\"resmsg\":{\"id\":\"g2\",\"sign_type\":\"1\","
            + "\"username\":\"王五\",\"creattime\":\"2024-03-01\",\"thisweek\":\"年报\",\"nextweek\":\"汇算\",\"recipient\":\"张三\"}}}";

    @Rule
    public Backend backend = new Backend();

    /**
     * Written by onEvent; stays null until an event arrives while registered.
     */
    private WorkLogEvent read;

    /**
     * Receives events only between the register and unregister calls in the first test.
     */
    @Subscribe
    public void onEvent(WorkLogEvent event) {
        read = event;
    }

    @Test
    public void aLogFromTheListIsShownAndMarkedRead() {
        WorkLogListActivity list = WorkLogMainActivityTest.openSent(backend, "{\"id\":\"g2\",\"sign_type\":\"1\",\"username\":\"王五\"}");
        // The row is tapped before PATH is re-answered with the weekly log; until then PATH still
        // returns the list that openSent set.
        Backend.row(list.findViewById(R.id.mXRecyclerView), R.id.userNameTV).performClick();
        backend.server.answer(PATH, WEEKLY);
        // Registered just before the page is built, so the event sent while the page loads is
        // caught.
        EventBusHelper.register(this);
        try {
            WorkLogDetailActivity page = Robolectric.buildActivity(WorkLogDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            TextView content = page.findViewById(R.id.worklog_finish_content_tv);
            Backend.await(() -> "年报".equals(content.getText().toString()));
            String sent = backend.server.lastRequest(PATH).body;
            assertTrue(sent, sent.contains("operate=13") && sent.contains("id=g2") && sent.contains("sign_type=1"));
            assertEquals(page.getString(R.string.worklog_nextweek_str),
                    ((TextView) page.findViewById(R.id.worklog_unfinish_title_tv)).getText().toString());
            // The event carries code 3005 and the tapped row's position, 0, the only row.
            assertEquals(3005, read.getCode());
            assertEquals(Integer.valueOf(0), read.getPosition());
        } finally {
            // Unregistering in finally keeps this object off the shared bus even when an assertion
            // fails.
            EventBusHelper.unregister(this);
        }
    }

    @Test
    public void aLogFromItsMessageIsShown() {
        backend.server.answer(PATH, WEEKLY);
        // The message's extras hold the log id g2, which the page then sends as id.
        Intent start = MessageCentreTest.tapMessage(backend, "CS", "{\"id\":6,\"sysType\":\"CS\",\"typeCode\":\"4\","
                + "\"typeName\":\"工作日志\",\"createTime\":\"2024-03-01\",\"msgContent\":\"王五的周报\",\"isRead\":true,"
                + "\"extras\":{\"id\":\"g2\"}}");
        MsgWorkLogDetailActivity page = Robolectric.buildActivity(MsgWorkLogDetailActivity.class, start).setup().get();
        TextView content = page.findViewById(R.id.worklog_unfinish_content_tv);
        Backend.await(() -> "汇算".equals(content.getText().toString()));
        String sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=14") && sent.contains("id=g2"));
    }
}
