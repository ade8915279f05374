/*
 * Drives the app-edit screen end to end under Robolectric and then checks what the menu store
 * holds. The store is cleared and account 42 is logged in first, because saved lists are keyed by
 * account id and a leftover list would change the count. The steps are: remove one of the user's
 * own cells, add one from the second grid, long-press the last cell and drop it on the first, then
 * tap the title button. The stored items are read back as display names through the two helpers.
 */
package com.renmetra.yzf.activity.business;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.view.DzfGridView;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.menu.MenuStore;
import com.renmetra.yzf.util.menu.ResourceBinder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Edit my apps: remove one, add one, drag one to the front, 完成 saves the list for this account
 * only.
 */
@RunWith(RobolectricTestRunner.class)
public class EditModelTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Returns the adapter position whose text_item label equals the text. Each row view is
     * inflated afresh with a null convertView. A missing label fails the test with its name
     * instead of returning an index.
     */
    private static int cell(GridView grid, String text) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView label = adapter.getView(i, null, grid).findViewById(R.id.text_item);
            if (label != null && text.contentEquals(label.getText())) {
                return i;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /**
     * Maps stored items to their visible labels by looking up each item's name as a string
     * resource name, so the assertions can compare Chinese labels.
     */
    private static List<String> names(List<ModelItemDao> items) {
        List<String> names = new ArrayList<>();
        for (ModelItemDao item : items) {
            names.add(ResourceBinder.getStringByName(item.getName()));
        }
        return names;
    }

    @Test
    public void theEditedListIsSavedForThisAccount() {
        MenuStore.clearAll();
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42").commit();
        EditModelActivity edit = Robolectric.buildActivity(EditModelActivity.class, Backend.tapAllAppsCell("编辑应用")).setup().get();

        DzfGridView mine = edit.findViewById(R.id.grid_tips);
        // Taps the delete icon inside the freshly built view of the 我的企业 cell.
        mine.getAdapter().getView(cell(mine, "我的企业"), null, mine).findViewById(R.id.delete_icon).performClick();
        GridView more = edit.findViewById(R.id.grid_tips_more);
        int add = cell(more, "余额表");
        // The same index is passed as both position and id.
        more.performItemClick(more.getAdapter().getView(add, null, more), add, add);
        // Dragged from the last place to the first.
        int last = mine.getAdapter().getCount() - 1;
        // The long-click handler must return true for a drag to start. The drag then moves to the
        // centre of child 0, so the drop lands on position 0.
        assertTrue(mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(last), last, last));
        View first = mine.getChildAt(0);
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        mine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        mine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        edit.findViewById(R.id.home_title_right_btn).performClick();

        List<String> saved = names(MenuStore.getItems("42"));
        assertEquals("余额表", saved.get(0));
        // Seven entries remain after one removal and one addition, and the added 余额表 now leads
        // because of the drag.
        assertEquals(7, saved.size());
        assertTrue(!saved.contains("我的企业"));
        // Account 43 gets an empty list, which shows the save is per account.
        assertTrue(MenuStore.getItems("43").isEmpty());
    }
}
