/*
 * Exercises the bookkeeping-progress screens, whose requests all go to one dealData path and
 * differ only by the operate code in their form bodies. Each test opens the month list from its
 * all-apps cell and waits until the fragment holds the one listed row. It then drives a remind
 * tap, a name search, or the customer detail with its step tabs and activation dialog. Because the
 * path never changes, count tallies requests by operate code, and tests wait on those tallies as
 * well as on views.
 */
package com.renmetra.yzf.modelxwwy.accounts;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.accounts.ui.AccountsActivity;
import com.renmetra.yzf.modelxwwy.accounts.ui.AccountsSearchActivity;
import com.renmetra.yzf.modelxwwy.accounts.ui.DetailActivity;
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.AccountsFragment;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.renmetra.yzf.testing.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bookkeeping progress: the month's list, a row's remind step, the search, and a customer's
 * detail with its steps and the activation code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    private static final String LIST = "{\"success\":true,\"msg\":\"已提醒\",\"resnumber\":0,\"datas\":{\"sysdate\":\"2024-05\","
            + "\"zzjd\":[{\"id\":\"r1\",\"khid\":\"k1\",\"khmc\":\"甲公司\",\"gsxz\":11,\"ddate\":\"2024-05-03\","
            + "\"dtime\":\"10:00\",\"csname\":\"已送票\",\"dsname\":\"提醒抄税\",\"dstate\":38,\"qyear\":2024,\"qmonth\":5}]}}";

    @Rule
    public Backend backend = new Backend();

    /**
     * Tallies recorded requests whose form body contains operate= followed by the code, skipping
     * requests without a body. For example, after a remind tap the first list load and its reload
     * make count("1101") equal 2.
     */
    private int count(String operate) {
        int n = 0;
        for (BackendStandIn.Recorded r : backend.server.requests()) {
            if (r.body != null && r.body.contains("operate=" + operate)) {
                n++;
            }
        }
        return n;
    }

    /** 做账进度 with the month's one row listed. */
    private AccountsActivity open() {
        // The answer must be registered before setup, since the list request goes out as the
        // activity starts.
        backend.server.answer(PATH, LIST);
        AccountsActivity list = Robolectric.buildActivity(AccountsActivity.class, Backend.tapAllAppsCell("做账进度")).setup().get();
        // The list is the activity's first fragment; its items are polled until the answer's one
        // row is bound.
        AccountsFragment fragment = (AccountsFragment) list.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> fragment.getItems().size() == 1);
        return list;
    }

    @Test
    public void monthListRemindsARowAndOpensItsDetail() {
        AccountsActivity list = open();
        AccountsFragment fragment = (AccountsFragment) list.getSupportFragmentManager().getFragments().get(0);
        // The answer's sysdate is kept in a static field, so it outlives this activity instance.
        assertEquals("2024-05", AccountsActivity.period);
        View row = row(fragment.getRecyclerView(), R.id.accounts_list_item_company);
        assertEquals("甲公司", ((TextView) row.findViewById(R.id.accounts_list_item_company)).getText().toString());
        assertEquals("提醒抄税", ((TextView) row.findViewById(R.id.accounts_list_item_remind)).getText().toString());
        // The enterprise-type box is checked for this row, whose gsxz is 11.
        assertTrue(((CheckBox) row.findViewById(R.id.accounts_list_enterprise_type)).isChecked());

        row.findViewById(R.id.accounts_list_item_remind).performClick();
        // The requests run list, remind, list, so a second 1101 means the remind was answered and
        // the list was asked for again.
        Backend.await(() -> count("1101") == 2);
        String sent = backend.server.requests().get(1).body;
        // The remind carries the row's own fields: id, dstate as qrytype, khid as corpk_id, and
        // qyear and qmonth as year and month.
        assertTrue(sent, sent.contains("operate=1103") && sent.contains("id=r1") && sent.contains("qrytype=38")
                && sent.contains("corpk_id=k1") && sent.contains("year=2024") && sent.contains("month=5"));
        // The toast text is the msg of the answer, here the one LIST carries.
        assertTrue(ShadowToast.showedToast("已提醒"));

        row(fragment.getRecyclerView(), R.id.accounts_list_item_company).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen receives the row's khid and qyear as intent extras.
        assertEquals("k1", open.getStringExtra(DetailActivity.INTENT_DETAIL_KHID));
        assertEquals(2024, open.getIntExtra(DetailActivity.INTENT_DETAIL_YEAR, 0));
    }

    @Test
    public void searchFiltersByNameAndAnEmptyKeyListsTheWholeMonth() {
        backend.server.answer(PATH, LIST);
        AccountsActivity list = Robolectric.buildActivity(AccountsActivity.class, Backend.tapAllAppsCell("做账进度")).setup().get();
        // Waits for the first list request, so the search starts only after the month list has
        // been asked for.
        Backend.await(() -> count("1101") == 1);
        list.findViewById(R.id.ll_search).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AccountsSearchActivity.class.getName(), open.getComponent().getClassName());

        AccountsSearchActivity search = Robolectric.buildActivity(AccountsSearchActivity.class, open).setup().get();
        // The search screen hosts the same fragment type as the month list, so items and rows are
        // read the same way.
        AccountsFragment fragment = (AccountsFragment) search.getSupportFragmentManager().getFragments().get(0);
        EditText key = (EditText) search.findViewById(R.id.et_common_search_);
        key.setText("甲");
        // Calling onEditorAction with the search action runs the query as the keyboard's search
        // key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // The key goes out URL-encoded as corpname, together with the year and month of the listed
        // period.
        assertTrue(sent, sent.contains("corpname=%E7%94%B2") && sent.contains("year=2024") && sent.contains("month=5"));

        key.setText("");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty key still sends a list request, the third 1101 overall, but with no corpname
        // field, so the whole month is listed.
        Backend.await(() -> count("1101") == 3);
        sent = backend.server.lastRequest(PATH).body;
        assertFalse(sent, sent.contains("corpname"));
        assertTrue(sent, sent.contains("year=2024"));
    }

    @Test
    public void detailShowsTheStepsSendsOneAndTheActivationCode() {
        AccountsActivity list = open();
        row(((AccountsFragment) list.getSupportFragmentManager().getFragments().get(0)).getRecyclerView(),
                R.id.accounts_list_item_company).performClick();
        // Requests so far; later requests of the detail are found by index from here.
        int listed = backend.server.requests().size();
        StringBuilder steps = new StringBuilder();
        // Builds eight steps with codes 40 to 47, each with its own date, state name and action
        // name. For example, i = 4 gives code 44 and action 操作4.
        for (int i = 0; i < 8; i++) {
            steps.append(i == 0 ? "" : ",").append("{\"code\":").append(40 + i)
                    .append(",\"date\":\"05-0").append(i + 1).append("\",\"csname\":\"状态").append(i)
                    .append("\",\"dsname\":\"操作").append(i).append("\"}");
        }
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"操作成功\",\"resnumber\":0,\"datas\":{\"id\":\"r1\","
                + "\"khid\":\"k1\",\"khbm\":\"A001\",\"khmc\":\"甲公司\",\"p1\":\"13800000000\",\"l2\":\"张三\","
                + "\"cstate\":40,\"qyear\":\"2024\",\"qmonth\":\"5\",\"zzjd\":[" + steps + "]}}");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView phone = (TextView) detail.findViewById(R.id.detail_customer_phone_tv);
        Backend.await(() -> "13800000000".equals(phone.getText().toString()));
        // The detail is fetched with operate 1102.
        assertTrue(backend.server.lastRequest(PATH).body.contains("operate=1102"));
        assertEquals("张三", ((TextView) detail.findViewById(R.id.detail_customer_linkman_tv)).getText().toString());
        // cstate 40 opens the clean-card tab: steps 4 (do) and 5 (remind).
        TextView doStep = (TextView) detail.findViewById(R.id.detail_tab_content_do_tv);
        assertEquals("操作4", doStep.getText().toString());

        doStep.performClick();
        // Tapping the do step sends its action and then fetches the detail again, so a second 1102
        // means the action has been answered.
        Backend.await(() -> count("1102") == 2);
        // Index listed is the first detail fetch, so listed + 1 is the step request. Its qrytype
        // is the tapped step's code, 44.
        String sent = backend.server.requests().get(listed + 1).body;
        assertTrue(sent, sent.contains("operate=1103") && sent.contains("qrytype=44") && sent.contains("corpk_id=k1"));

        // The title bar's right text opens the activation dialog.
        detail.findViewById(R.id.common_right_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup channels = (ViewGroup) dialog.findViewById(R.id.ll_activation_items);
        // The dialog's second channel is the SMS one, labelled with the customer's p1 phone.
        assertEquals("手机短信   发送至13800000000", ((CheckBox) channels.getChildAt(1)).getText().toString());
        ((CheckBox) channels.getChildAt(1)).setChecked(true);
        dialog.findViewById(R.id.tv_activation_confirm).performClick();
        // Confirming sends operate 1106 with qrytype 10 and the phone of the checked channel.
        Backend.await(() -> count("1106") == 1);
        sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("qrytype=10") && sent.contains("phone=13800000000"));
    }
}
