/*
 * Builds ManagerSearchPage from the intent that the member list's search row starts, so the page
 * is given the two served members as its data. It then filters them by typing into the search
 * field.
 */
package com.renmetra.yzf.activity.mine.manager.search;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.info.MemberInfo;
import com.renmetra.yzf.activity.mine.manager.list.ManagerListPageTest;
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member search filters the list it was given by name; a found member opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerSearchPageTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void typedNameFiltersTheMembers() {
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "1").commit();
        Intent start = ManagerListPageTest.tapHeader(backend, "{\"userId\":2,\"userName\":\"张三\",\"mobile\":\"13800000002\"},"
                + "{\"userId\":3,\"userName\":\"李四\",\"mobile\":\"13800000003\"}", R.id.search);
        ManagerSearchPage page = Robolectric.buildActivity(ManagerSearchPage.class, start).setup().get();
        ListView list = page.findViewById(R.id.searchListView);

        ((EditText) page.findViewById(R.id.searchEdit)).setText("李");
        // Filtering runs by name within the setText call itself, with no wait, and only the name
        // starting with 李 matches.
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).performClick();
        // The detail intent carries the matched MemberDao itself under data.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(MemberInfo.class.getName(), detail.getComponent().getClassName());
        assertEquals("李四", ((MemberDao) detail.getParcelableExtra("data")).getUserName());

        ((EditText) page.findViewById(R.id.searchEdit)).setText("");
        // An empty query shows nobody rather than everyone.
        assertEquals(0, list.getAdapter().getCount());
    }
}
