/*
 * Exercises ManagerListPage, reached through the 人员管理 cell, with members served from
 * ENTERPRISE_LIST_USERS. tapHeader is shared with the add-member, request-list and search tests:
 * it opens the list as admin and returns the intent started by a tap in one of the header rows.
 * The test here checks the pinyin sort, the stored phone list, the hand-off to search and the
 * opening of a member's detail.
 */
package com.renmetra.yzf.activity.mine.manager.list;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.info.MemberInfo;
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao;
import com.renmetra.yzf.activity.mine.manager.search.ManagerSearchPage;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company's members, listed in pinyin order under the search row and, for the admin, the
 * add-member row; the search and a member's detail open from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerListPageTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Opens 人员管理 as the admin with these members and taps this view of the search or the add
     * row; gives the intent it starts.
     */
    public static Intent tapHeader(Backend backend, String members, int id) {
        // Grade 1 is what gives the list its add-member row next to the search row.
        PrefsUtil.putDzfString("usergrade", "1");
        // members is spliced into the JSON array as it is, so it must be comma-separated objects
        // or empty.
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_USERS, "{\"code\":200,\"msg\":\"ok\",\"data\":[" + members + "]}");
        ManagerListPage page = Robolectric.buildActivity(ManagerListPage.class, Backend.tapAllAppsCell("人员管理")).setup().get();
        ListView list = page.findViewById(R.id.remberListView);
        Backend.await(() -> list.getAdapter() != null);
        // The search row is position 0 and the add row position 1; if the id is not in row 0, the
        // same id is looked up in row 1 instead.
        View header = list.getAdapter().getView(0, null, list).findViewById(id);
        (header != null ? header : list.getAdapter().getView(1, null, list).findViewById(id)).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void membersAreListedInPinyinOrderAndOpenSearchAndDetail() {
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "1").commit();
        PrefsUtil.putDzfString("usergrade", "1");
        backend.server.answer(ApiUrls.ENTERPRISE_LIST_USERS, "{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"userId\":2,\"userName\":\"张三\",\"mobile\":\"13800000002\",\"state\":1,\"admin\":false},"
                + "{\"userId\":3,\"userName\":\"李四\",\"mobile\":\"13800000003\",\"state\":1,\"admin\":false}]}");
        ManagerListPage page = Robolectric.buildActivity(ManagerListPage.class, Backend.tapAllAppsCell("人员管理")).setup().get();
        ListView list = page.findViewById(R.id.remberListView);
        Backend.await(() -> list.getAdapter() != null);

        // Four rows: the search row, the add row, then the two members.
        assertEquals(4, list.getAdapter().getCount());
        // Position 2 is the first member: the name starting with 李 (pinyin L) sorts before the one
        // starting with 张 (Z), although the server sent it second.
        TextView first = list.getAdapter().getView(2, null, list).findViewById(R.id.name);
        assertEquals("李四", first.getText().toString());
        assertEquals("L", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.head_tv)).getText().toString());
        // The stored phone numbers follow the server's order, not the sorted one, and each is
        // followed by #.
        assertEquals("13800000002#13800000003#", PrefsUtil.getDzfString("managepersons", ""));

        list.getAdapter().getView(0, null, list).findViewById(R.id.search).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(ManagerSearchPage.class.getName(), search.getComponent().getClassName());
        // The search page receives all members as parcelables under data, without the header rows.
        ArrayList<MemberDao> all = search.getParcelableArrayListExtra("data");
        assertEquals(2, all.size());

        // Position 3 is the member sorted second, the one with userId 2.
        list.getAdapter().getView(3, null, list).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(MemberInfo.class.getName(), detail.getComponent().getClassName());
        assertTrue(((MemberDao) detail.getParcelableExtra("data")).getUserId() == 2L);
    }
}
