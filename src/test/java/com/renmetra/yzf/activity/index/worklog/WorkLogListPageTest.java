/*
 * Covers the older received-logs list. With account_id u7 in the login prefs, the page started
 * with fw=1 asks PATH with operate=3 and sends that id both as account_id and as userid. The
 * dailyList answer fills the list, and tapping a row opens a popup holding that log's undone text.
 */
package com.renmetra.yzf.activity.index.worklog;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.yzf.R;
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
 * The older work-log list: the received daily logs of the signed-in account, one opened in the
 * detail popup.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogListPageTest {

    private static final String PATH = "/app/work_progress!workReport.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void receivedDailyLogsAreListedAndOneOpens() {
        // commit writes the value synchronously, so it is stored before the page reads it during
        // setup.
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "u7").commit();
        backend.server.answer(PATH, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"dailyList\":[{\"username\":\"王五\","
                + "\"creattime\":\"2024-03-01 18:00\",\"todaycompleted\":\"对账\",\"undone\":\"报税\",\"recipient\":\"张三\"}]}}");
        WorkLogListPage page = Robolectric.buildActivity(WorkLogListPage.class, new Intent().putExtra("fw", "1")).setup().get();
        ListView list = page.findViewById(R.id.worklogListView);
        // The list is made visible and given its adapter once the answer is in, so the test waits
        // for both.
        Backend.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        String sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=3") && sent.contains("account_id=u7") && sent.contains("userid=u7"));

        // The first data row comes after any header views, so its position equals the header
        // count; with no headers it is 0.
        int row = list.getHeaderViewsCount();
        View item = list.getAdapter().getView(row, null, list);
        assertEquals("对账", ((TextView) item.findViewById(R.id.worklog_finish_content_tv)).getText().toString());
        // The click goes to the same position, so the popup shows this row's log.
        list.performItemClick(item, row, 0);
        PopupWindow detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("报税", ((TextView) detail.getContentView().findViewById(R.id.worklog_unfinish_content_tv)).getText().toString());
    }
}
