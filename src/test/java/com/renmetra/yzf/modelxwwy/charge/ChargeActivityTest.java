/*
 * Tests the receipts module reached through the all-apps menu. openFromMenu writes a logged-in
 * business role to the login prefs, registers the receipt-list answer and checks that the cell
 * resolves to the receipt list. pick answers a picker's list, opens the picker from a form field,
 * waits for its one row and taps it, which must finish the picker. The tests check a saved receipt
 * and the list reload that follows, the customer picker's next-page key, and that a missing amount
 * stops the save before any request.
 */
package com.renmetra.yzf.modelxwwy.charge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.modelxwwy.charge.common.ui.CommonCustomerActivity;
import com.renmetra.yzf.modelxwwy.charge.contract.ChargeContractInfoActivity;
import com.renmetra.yzf.modelxwwy.charge.type.FTypeActivity;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeActivity;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeAddActivity;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeDetailActivity;
import com.renmetra.yzf.modelxwwy.charge.ui.fragment.ChargeListFragment;
import com.renmetra.yzf.modelxwwy.customermanage.ScanCustomerActivityTest;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;
import com.renmetra.yzf.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renmetra.yzf.testing.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Receipts (收费管理): the menu cell opens the list; a new receipt takes its customer, contract
 * and fee type from the pickers and, once saved, reloads the list; one without an amount is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    private static final String RECEIPTS = "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":[{\"chargeid1\":\"c1\","
            + "\"ts\":\"t1\",\"corpname\":\"甲公司\",\"sfdate1\":\"2024-05-06\",\"ncm1\":\"100.00\",\"nm1\":\"100.00\"}]}";

    @Rule
    public Backend backend = new Backend();

    /**
     * Also used by the search test. The prefs are written with commit, which stores them
     * synchronously before the menu cell is resolved.
     */
    static ChargeActivity openFromMenu(Backend backend) {
        PrefsUtil.getLoginPrefs().edit().putBoolean("islogin", true).putString("account_id", "42")
                .putString("currclientrole", "business").commit();
        backend.server.answer(PATH, RECEIPTS);
        Intent open = Backend.tapAllAppsCell("收费管理");
        assertEquals(ChargeActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ChargeActivity.class, open).setup().get();
    }

    /** Answers the picker's list with json, opens the picker from the form's field and taps its row. */
    private <A extends FragmentActivity> void pick(Activity form, int field, Class<A> picker, String json, int rowId) {
        // Wraps the given datas JSON in a success envelope and registers it before the tap,
        // because the picker requests its list as it starts.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":" + json + "}");
        form.findViewById(field).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(picker.getName(), open.getComponent().getClassName());
        A list = Robolectric.buildActivity(picker, open).setup().get();
        // Each picker's first fragment is read as the generic list fragment, so one helper serves
        // all three pickers.
        AbsBaseRecyclerListFragment fragment = (AbsBaseRecyclerListFragment) list.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> fragment.getItems().size() == 1);
        row(fragment.getRecyclerView(), rowId).performClick();
        // A tapped row must close the picker; the field asserts below check that its choice
        // reached the form.
        assertTrue(list.isFinishing());
    }

    /** The receipt form, from the list's add icon once the receipts are listed. */
    private ChargeAddActivity openForm() {
        ChargeActivity charges = openFromMenu(backend);
        // Waits for the receipts, so the list's own request is done before the form sends any.
        Backend.await(() -> charges.getListFragment().getItems().size() == 1);
        charges.findViewById(R.id.include_top_iv_right).performClick();
        Intent add = shadowOf(charges).getNextStartedActivity();
        assertEquals(ChargeAddActivity.class.getName(), add.getComponent().getClassName());
        return Robolectric.buildActivity(ChargeAddActivity.class, add).setup().get();
    }

    @Test
    public void theMenuCellOpensTheReceipts() {
        ChargeActivity charges = openFromMenu(backend);
        ChargeListFragment list = charges.getListFragment();
        Backend.await(() -> list.getItems().size() == 1);
        assertTrue(backend.server.lastRequest(PATH).body.contains("operate=305"));
        View row = row(list.getRecyclerView(), R.id.charge_list_item_company);
        assertEquals("甲公司", ((TextView) row.findViewById(R.id.charge_list_item_company)).getText().toString());
    }

    @Test
    public void aReceiptWithItsPicksIsSavedAndTheListReloads() {
        ChargeAddActivity form = openForm();

        pick(form, R.id.charge_add_customer, CommonCustomerActivity.class,
                "[{\"uname\":\"乙公司\",\"code\":\"B002\",\"primaryKey\":\"k2\",\"email\":\"cur\"}]", R.id.tvItemName);
        // The customer picker asks with qrytype 13.
        assertTrue(backend.server.lastRequest(PATH).body.contains("qrytype=13"));
        pick(form, R.id.charge_add_contract, ChargeContractInfoActivity.class,
                "[{\"bankName\":\"代账合同\",\"remark\":\"HT-9\",\"cashAmount\":\"1200\",\"customerId\":\"2024-01-01\"}]",
                R.id.tvItemJe);
        String sent = backend.server.lastRequest(PATH).body;
        // The contract list is asked for with the picked customer's primaryKey as corpk_id, so the
        // customer must be picked first.
        assertTrue(sent, sent.contains("operate=306") && sent.contains("corpk_id=k2"));
        pick(form, R.id.charge_add_type, FTypeActivity.class,
                "[{\"key\":\"3\",\"value\":\"记账费\"}]", R.id.tvItemName);
        // The fee-type list is requested with operate 307.
        assertTrue(backend.server.lastRequest(PATH).body.contains("operate=307"));
        assertEquals("乙公司", ((TextView) form.findViewById(R.id.charge_add_customer)).getText().toString());
        assertEquals("代账合同", ((TextView) form.findViewById(R.id.charge_add_contract)).getText().toString());
        assertEquals("记账费", ((TextView) form.findViewById(R.id.charge_add_type)).getText().toString());

        ((EditText) form.findViewById(R.id.charge_add_amount)).setText("300");
        // Choosing cash is what the save reports as istype=2.
        form.findViewById(R.id.charge_add_method_cash).performClick();
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":{\"corpname\":\"乙公司\","
                + "\"nm1\":\"300\",\"istype\":2}}");
        // Requests recorded before the tap; index before is therefore the save request.
        int before = backend.server.requests().size();
        form.findViewById(R.id.charge_add_submit).performClick();
        Backend.await(form::isFinishing);
        sent = backend.server.requests().get(before).body;
        // The save draws on each pick: the customer's primaryKey as pkcorpk1, the contract's
        // remark as coid1 and the fee type's key as ist1, plus the typed amount as nm1.
        assertTrue(sent, sent.contains("operate=308") && sent.contains("pkcorpk1=k2") && sent.contains("coid1=HT-9")
                && sent.contains("ist1=3") && sent.contains("nm1=300") && sent.contains("istype=2"));
        // After saving, the form starts the receipt detail as well as finishing.
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(ChargeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The receipt list asks for its rows again (lists of earlier tests may still listen too).
        Backend.await(() -> backend.server.requests().size() > before + 1);
        // The request right after the save is the list reload, operate 305.
        assertTrue(backend.server.requests().get(before + 1).body.contains("operate=305"));
    }

    @Test
    public void theCustomerPickersNextPageStartsAfterItsLastCustomer() {
        ChargeAddActivity form = openForm();
        // The same page answers both the first load and the next one, so the list grows from 15 to
        // 30 items.
        backend.server.answer(PATH, ScanCustomerActivityTest.customerPage(15));
        form.findViewById(R.id.charge_add_customer).performClick();
        CommonCustomerActivity picker = Robolectric.buildActivity(CommonCustomerActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        AbsBaseRecyclerListFragment fragment = (AbsBaseRecyclerListFragment) picker.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> fragment.getItems().size() == 15);

        // Asks the picker's XRecyclerView for its next page.
        Backend.loadMore((XRecyclerView) fragment.getRecyclerView());
        Backend.await(() -> fragment.getItems().size() == 30);
        String sent = backend.server.lastRequest(PATH).body;
        // The next page is keyed by the last customer shown, time=k15 after fifteen customers, not
        // by a page number.
        assertTrue(sent, sent.contains("qrytype=13") && sent.contains("time=k15"));
    }

    @Test
    public void aReceiptWithNoAmountIsNotSent() {
        ChargeAddActivity form = openForm();
        // Requests after the list has loaded; the count must not grow, which shows the save was
        // stopped before sending.
        int listed = backend.server.requests().size();
        form.findViewById(R.id.charge_add_submit).performClick();
        // The amount prompt appears while no customer, contract or fee type has been picked
        // either.
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        assertEquals(listed, backend.server.requests().size());
    }
}
