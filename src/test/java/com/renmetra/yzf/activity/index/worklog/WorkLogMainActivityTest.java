/*
 * Tests the work-log home and its sent list, and gives other tests two helpers. home builds the
 * home as if it were opened from its all-apps cell. openSent primes PATH with a list answer, taps
 * the sent panel and waits until exactly one log is loaded, so callers pass a single log object.
 * The tests check the intents the home starts, the request the sent list sends, that a row opens
 * the detail with its id, and that the popup menu's daily-log entry opens the editor.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.worklog.add.WorkLogCreateActivity;
import com.renmetra.yzf.activity.index.worklog.detail.WorkLogDetailActivity;
import com.renmetra.yzf.activity.index.worklog.list.WorkLogListActivity;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The work-log home and its lists: the home opens the sent list and the daily-log editor; the sent
 * list loads its logs, opens one, and its "+" writes a daily log.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogMainActivityTest {

    private static final String PATH = "/app/work_progress!workReport.action";

    @Rule
    public Backend backend = new Backend();

    /** 工作日志's home, from its menu cell. */
    static WorkLogMainActivity home() {
        return Robolectric.buildActivity(WorkLogMainActivity.class, Backend.tapAllAppsCell("工作日志")).setup().get();
    }

    /** The sent list, from the home, with these logs loaded. */
    static WorkLogListActivity openSent(Backend backend, String logs) {
        // The logs are spliced into a JSON array as given, so the argument must be one or more
        // comma-joined objects.
        backend.server.answer(PATH, "{\"data\":{\"rescode\":\"0\",\"resmsg\":[" + logs + "]}}");
        WorkLogMainActivity home = home();
        home.findViewById(R.id.mysend_worklog_panel).performClick();
        WorkLogListActivity page = Robolectric.buildActivity(WorkLogListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The wait holds only at exactly one parsed log; any other count keeps the condition
        // false.
        Backend.await(() -> page.getList().size() == 1);
        return page;
    }

    @Test
    public void theHomeOpensTheSentListAndTheDailyLogEditor() {
        WorkLogMainActivity home = home();
        home.findViewById(R.id.mysend_worklog_panel).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkLogListActivity.class.getName(), list.getComponent().getClassName());
        // The key comes from WorkLogListActivity's companion object rather than a literal.
        assertEquals("10", list.getStringExtra(WorkLogListActivity.Companion.getFormKey()));

        home.findViewById(R.id.worklog_dayBtn).performClick();
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkLogCreateActivity.class.getName(), create.getComponent().getClassName());
        // The editor gets fw "2" both from this home button and from the list's popup below.
        assertEquals("2", create.getStringExtra("fw"));
    }

    @Test
    public void theSentListShowsItsLogsOpensOneAndWritesADailyLog() {
        // Stored before openSent, so the list's first request already carries u7.
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "u7").commit();
        WorkLogListActivity page = openSent(backend, "{\"id\":\"g1\",\"sign_type\":\"2\",\"username\":\"王五\","
                + "\"creattime\":\"2024-03-01 18:00\",\"todaycompleted\":\"对账\",\"undone\":\"报税\",\"recipient\":\"张三\",\"iread\":\"0\"}");
        String sent = backend.server.lastRequest(PATH).body;
        // The first load asks for page 1 with the signed-in account as userid.
        assertTrue(sent, sent.contains("operate=10") && sent.contains("userid=u7") && sent.contains("page=1"));

        RecyclerView list = page.findViewById(R.id.mXRecyclerView);
        // Setup alone does not lay the RecyclerView out here; measuring and laying it out at 1080
        // by 1920 makes it create its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Children without userNameTV are skipped; the last matching child is kept, and with one
        // log only one matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.userNameTV) != null) {
                row = list.getChildAt(i);
            }
        }
        // If no child matched, row is still null and this line throws.
        assertEquals("对账", ((TextView) row.findViewById(R.id.worklog_finish_content_tv)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(WorkLogDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("id"));

        page.findViewById(R.id.rightImg).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.fqrbLayout).performClick();
        // Idling the main looper runs the work the popup item's click posted, after which the
        // editor's intent has been started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent create = shadowOf(page).getNextStartedActivity();
        assertEquals(WorkLogCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("2", create.getStringExtra("fw"));
    }
}
