/*
 * Drives a customer's ticket detail through a failed load, a retry, a refused submit and an
 * accepted one. Two servers answer the same path. The test's own server serves the list and the
 * period tabs; a second one started here takes over once the system property points HttpManager at
 * it, and it serves each period's form and the submits. The page at pager position 1 is found
 * among the child fragments and its form is checked against the head and bodys reply. The form is
 * then edited and submitted twice, and the decoded last submit must carry the changed head and an
 * added body row.
 */
package com.renmetra.yzf.modelxwwy.ticket;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.ticket.ui.TicketMainActivity;
import com.renmetra.yzf.modelxwwy.ticket.ui.TicketReceiveDetailActivity;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketDetailContentFragment;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketNoReceiveListFragment;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A customer's ticket detail: the period tabs, the selected period's form, a submit the server
 * refuses (its message is shown and the screen stays) and one it accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketReceiveDetailActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    /**
     * Counts the recorded bodies that contain the operate on the given server, so repeated
     * requests from several pages or reloads all add up.
     */
    private int count(BackendStandIn server, String operate) {
        int n = 0;
        for (BackendStandIn.Recorded r : server.requests()) {
            n += r.body.contains("operate=" + operate) ? 1 : 0;
        }
        return n;
    }

    /**
     * Searches depth-first from view for a TextView whose characters equal text. The first match
     * in child order is returned, or null when there is none.
     */
    private static TextView withText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void periodFormLoadsAndSubmitsItsFields() throws Exception {
        // The periods' forms come from the same path as the periods: a second stand-in serves them.
        BackendStandIn forms = BackendStandIn.start();
        // The try makes sure the second server is stopped even when an assert fails.
        try {
            // This answer is set before any request reaches the second server, so each form load
            // there gets this head with qpfs 1 and cs true and one type 0 body.
            forms.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":{\"head\":{\"qj\":\"2024-05\","
                    + "\"uname\":\"甲公司\",\"phone\":\"13800000000\",\"qpfs\":1,\"cs\":true},"
                    + "\"bodys\":[{\"type\":0,\"num\":\"3\",\"mny\":\"300.00\"}]}}");
            // The list answer supplies the row whose ticketId c1 and proId become the detail's
            // extras.
            backend.server.answer(PATH, TicketMainActivityTest.LIST);
            TicketMainActivity main = TicketMainActivityTest.openFromMenu();
            TicketNoReceiveListFragment list = (TicketNoReceiveListFragment) main.getSupportFragmentManager().getFragments().get(0);
            Backend.await(() -> list.getItems().size() == 1);
            Backend.row(list.getRecyclerView(), R.id.tv_uname).performClick();
            Intent start = shadowOf(main).getNextStartedActivity();
            // The periods fail to load first (refused); a tap on the error page loads them.
            backend.server.answer(PATH, "{\"success\":false,\"msg\":\"\",\"resnumber\":1}");
            // The refusal is set before the detail is built, so its first period load fails and
            // the error text appears in the container.
            TicketReceiveDetailActivity detail = Robolectric.buildActivity(TicketReceiveDetailActivity.class, start).setup().get();
            android.view.View root = detail.findViewById(R.id.fl_ticket_detail_container);
            Backend.await(() -> withText(root, "加载失败，请稍候重试") != null);
            // Two periods. The second has isselect 1 and matches the page at position 1 checked
            // below.
            backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                    + "{\"spriod\":\"2024-04\",\"prop\":2,\"isselect\":0},{\"spriod\":\"2024-05\",\"prop\":1,\"isselect\":1}]}");
            withText(root, "加载失败，请稍候重试").performClick();
            // From here on, requests go to the second server. The period request is still found on
            // the first server, and the form loads arrive at the second.
            System.setProperty(HttpManager.SERVER_PROPERTY, forms.baseUrl());
            // Two 1504 loads, one for each period page.
            Backend.await(() -> count(forms, "1504") == 2);
            String tabs = backend.server.lastRequest(PATH).body;
            assertTrue(tabs, tabs.contains("operate=1503") && tabs.contains("corpk_id=c1") && tabs.contains("qj=2024-05"));
            // The tab strip's first child holds one view per period, so 2 matches the two entries.
            assertEquals(2, ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.tabs)).getChildAt(0)).getChildCount());

            TicketDetailContentFragment page = null;
            for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments().get(0)
                    .getChildFragmentManager().getFragments()) {
                // Picks the page whose position argument is 1, the second period.
                if (f.getArguments().getInt("extra_pager_position") == 1) {
                    page = (TicketDetailContentFragment) f;
                }
            }
            android.view.View form = page.getView();
            Backend.await(() -> "甲公司".contentEquals(((TextView) form.findViewById(R.id.tv_company_name)).getText()));
            assertEquals("13800000000", ((TextView) form.findViewById(R.id.tv_detail_phone)).getText().toString());
            // qpfs 1 in the head shows as the rb_detail_sm button checked.
            assertTrue(((RadioButton) form.findViewById(R.id.rb_detail_sm)).isChecked());
            // The money field shows the mny of the type 0 body.
            assertEquals("300.00", ((EditText) form.findViewById(R.id.et_money_move)).getText().toString());

            ((RadioButton) form.findViewById(R.id.rb_detail_kd)).setChecked(true);
            ((CheckBox) form.findViewById(R.id.cb_detail_qk)).setChecked(true);
            ((EditText) form.findViewById(R.id.et_ticket_count_fix)).setText("2");
            // The refusal's msg is shown as a toast, and the detail stays open.
            forms.answer(PATH, "{\"success\":false,\"msg\":\"请填写金额\",\"resnumber\":1}");
            detail.findViewById(R.id.common_right_tv).performClick();
            Backend.await(() -> ShadowToast.showedToast("请填写金额"));
            assertFalse(detail.isFinishing());

            ((EditText) form.findViewById(R.id.et_money_fix)).setText("20.00");
            // With the amount filled in, the accepted answer lets the submit finish the screen.
            forms.answer(PATH, "{\"success\":true,\"msg\":\"提交成功\",\"resnumber\":0,\"datas\":\"\"}");
            detail.findViewById(R.id.common_right_tv).performClick();
            Backend.await(detail::isFinishing);
            // Two 1505 submits reached the second server: the refused one and the accepted one.
            assertEquals(2, count(forms, "1505"));
            // The lists behind reload once it is sent, so the submit is found by its operate.
            String sent = URLDecoder.decode(forms.requests().stream().filter(r -> r.body.contains("operate=1505"))
                    .reduce((first, last) -> last).get().body, "UTF-8");
            // After the edits, qpfs is 2 from the other radio button and qk true is added from the
            // checkbox. A type 1 body with the typed count 2 and amount 20.00 follows the
            // unchanged type 0 row.
            assertTrue(sent, sent.contains("corpk_id=c1")
                    && sent.contains("head={\"qj\":\"2024-05\",\"uname\":\"甲公司\",\"phone\":\"13800000000\",\"qpfs\":2,\"cs\":true,\"qk\":true}")
                    && sent.contains("bodys=[{\"type\":0,\"num\":\"3\",\"mny\":\"300.00\"},{\"type\":1,\"num\":\"2\",\"mny\":\"20.00\"}]"));
            assertTrue(ShadowToast.showedToast("提交成功"));
        } finally {
            // The second server is stopped in finally, so it does not outlive the test whatever
            // the outcome.
            forms.stop();
        }
    }
}
