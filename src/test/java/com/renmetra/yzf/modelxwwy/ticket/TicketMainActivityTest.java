/*
 * Tests the ticket pick-up screen opened from the menu. openFromMenu writes the login prefs,
 * checks that the cell leads to the main activity and builds it. Its two tab fragments each load
 * once: operate 1501 for the not-collected list and 1502 for the collected one. The shared LIST
 * answer serves both loads and is reused by the detail test. One test reads the rows and the
 * extras a row tap passes on. The other switches to the collected tab and checks that its search
 * screen loads nothing until a key is entered.
 */
package com.renmetra.yzf.modelxwwy.ticket;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.ticket.ui.TicketMainActivity;
import com.renmetra.yzf.modelxwwy.ticket.ui.TicketMainSearchActivity;
import com.renmetra.yzf.modelxwwy.ticket.ui.TicketReceiveDetailActivity;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketNoReceiveListFragment;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketReceivedListFragment;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static com.renmetra.yzf.testing.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ticket pick-up: the menu cell opens the not-collected and collected lists, a row opens its
 * detail, and the search of the collected tab sends its key.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketMainActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";
    /**
     * One row that both tabs render. ticketId and proId become the extras of a row tap, and num is
     * shown with a suffix in the collected row.
     */
    static final String LIST = "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":[{\"ticketId\":\"c1\","
            + "\"proId\":\"2024-05\",\"collstate\":\"待揽收\",\"uname\":\"甲公司\",\"ucode\":\"A001\",\"phone\":\"13800000000\","
            + "\"colldate\":\"2024-05-06\",\"address\":\"一路1号\",\"num\":\"3\",\"sortDate\":\"s1\"}]}";

    @Rule
    public Backend backend = new Backend();

    /**
     * Returns the first recorded body with that operate, so when an operate repeats the earliest
     * one wins. If none is found the test fails.
     */
    private String sent(String operate) {
        for (BackendStandIn.Recorded r : backend.server.requests()) {
            if (r.body.contains("operate=" + operate)) {
                return r.body;
            }
        }
        throw new AssertionError("no request " + operate);
    }

    /**
     * Casts the found view to TextView, so the id must name a text field in the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * commit writes the prefs at once, so the login flag and account id are in place before the
     * cell is tapped.
     */
    static TicketMainActivity openFromMenu() {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42").commit();
        Intent open = Backend.tapAllAppsCell("入账详情");
        // The cell's target is asserted before the activity is built, so a wrong target fails
        // here, not later on a cast.
        assertEquals(TicketMainActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(TicketMainActivity.class, open).setup().get();
    }

    @Test
    public void menuCellListsBothTabsAndARowOpensItsDetail() {
        backend.server.answer(PATH, LIST);
        TicketMainActivity main = openFromMenu();
        TicketNoReceiveListFragment open = (TicketNoReceiveListFragment) main.getSupportFragmentManager().getFragments().get(0);
        TicketReceivedListFragment done = (TicketReceivedListFragment) main.getSupportFragmentManager().getFragments().get(1);
        // Both tabs load at setup, and each shows the one LIST row.
        Backend.await(() -> open.getItems().size() == 1 && done.getItems().size() == 1);
        // Wrapping the body in & lets &uname=& match only an empty uname field; it cannot match a
        // longer value or a name that merely ends in uname.
        assertTrue(sent("1501"), ("&" + sent("1501") + "&").contains("&uname=&"));
        String done1502 = "&" + sent("1502") + "&";
        // On the collected tab's first page, uname and ts are sent empty and rows is 10.
        assertTrue(done1502, done1502.contains("&uname=&") && done1502.contains("&ts=&") && done1502.contains("&rows=10&"));

        View row = row(open.getRecyclerView(), R.id.tv_uname);
        assertEquals("甲公司", text(row, R.id.tv_uname));
        assertEquals("2024-05-06", text(row, R.id.tv_colldate));
        // num 3 is shown as 3张 in the collected row.
        assertEquals("3张", text(row(done.getRecyclerView(), R.id.tv_received_num), R.id.tv_received_num));

        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketReceiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // ticketId c1 goes into the corpk id extra and proId into the period extra.
        assertEquals("c1", detail.getStringExtra(TicketReceiveDetailActivity.EXTRA_CORPK_ID));
        assertEquals("2024-05", detail.getStringExtra(TicketReceiveDetailActivity.EXTRA_PROID));
    }

    @Test
    public void searchOfTheCollectedTabSendsTheKey() {
        backend.server.answer(PATH, LIST);
        TicketMainActivity main = openFromMenu();
        // Two requests mean that both tabs have loaded, so the count checked later starts from 2.
        Backend.await(() -> backend.server.requests().size() == 2);
        // Page 1 is the collected tab. The search icon then opens that tab's search.
        main.<android.support.v4.view.ViewPager>findViewById(R.id.vp_ticket_main).setCurrentItem(1);
        main.findViewById(R.id.iv_ticket_main_search).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketMainSearchActivity.class.getName(), open.getComponent().getClassName());

        TicketMainSearchActivity search = Robolectric.buildActivity(TicketMainSearchActivity.class, open).setup().get();
        TicketReceivedListFragment list = (TicketReceivedListFragment) search.getSupportFragmentManager().getFragments().get(0);
        // Search mode loads nothing before a key.
        assertEquals(2, backend.server.requests().size());
        EditText key = (EditText) search.findViewById(R.id.et_common_search_);
        key.setText("甲");
        // onEditorAction with the search action runs the editor's listener the way pressing the
        // keyboard's search key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> list.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // uname carries the typed key, percent-encoded as UTF-8, under 1502, the collected list's
        // operate.
        assertTrue(sent, sent.contains("operate=1502") && sent.contains("uname=%E7%94%B2"));
    }
}
