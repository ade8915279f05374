/*
 * Checks the receipt search screen opened from the list's search icon. It sends nothing until a
 * key is submitted. It then queries operate 305 with fifteen rows, btype 0 and the key as cusname.
 * An empty key sends the query again without cusname. Tapping a found row opens the receipt detail
 * filled from that row's record.
 */
package com.renmetra.yzf.modelxwwy.charge;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeActivity;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeDetailActivity;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeSearchActivity;
import com.renmetra.yzf.modelxwwy.charge.ui.fragment.ChargeListFragment;
import com.renmetra.yzf.testing.Backend;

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
 * Receipts: the search sends its key (an empty key lists every receipt), and a row opens the
 * receipt's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeSearchActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void searchListsReceiptsAndARowShowsItsDetail() {
        ChargeActivity charges = ChargeActivityTest.openFromMenu(backend);
        Backend.await(() -> charges.getListFragment().getItems().size() == 1);
        // Request count once the list has loaded; every later count is checked against it.
        int listed = backend.server.requests().size();
        // This answer, with an empty nbm1 and istype 2, serves every search request that follows.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":[{\"chargeid1\":\"c1\","
                + "\"ts\":\"t1\",\"corpcode\":\"A001\",\"corpname\":\"甲公司\",\"sfdate1\":\"2024-05-06\",\"ncm1\":\"100.00\","
                + "\"nbm1\":\"\",\"nm1\":\"100.00\",\"istype\":2,\"uname\":\"王五\"}]}");
        charges.findViewById(R.id.item_iv_search).performClick();
        ChargeSearchActivity search = Robolectric.buildActivity(ChargeSearchActivity.class, shadowOf(charges).getNextStartedActivity()).setup().get();
        ChargeListFragment fragment = (ChargeListFragment) search.getSupportFragmentManager().getFragments().get(0);
        // Search mode loads nothing before a key.
        assertEquals(listed, backend.server.requests().size());
        EditText key = (EditText) search.findViewById(R.id.et_common_search_);
        key.setText("甲");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // The search sends page size 15 as rows and btype 0, with the URL-encoded key as cusname.
        assertTrue(sent, sent.contains("operate=305") && sent.contains("rows=15") && sent.contains("btype=0")
                && sent.contains("cusname=%E7%94%B2"));
        View row = row(fragment.getRecyclerView(), R.id.charge_list_item_company);
        // The empty nbm1 is shown in the bank field as 0.00.
        assertEquals("0.00", ((TextView) row.findViewById(R.id.charge_list_item_bank)).getText().toString());

        key.setText("");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty key adds exactly one request: the keyed search was listed + 1, and this one is
        // listed + 2.
        Backend.await(() -> backend.server.requests().size() == listed + 2);
        BackendStandIn.Recorded empty = backend.server.lastRequest(PATH);
        assertTrue(empty.body, empty.body.contains("operate=305") && !empty.body.contains("cusname=%E7%94%B2"));

        row(fragment.getRecyclerView(), R.id.charge_list_item_company).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ChargeDetailActivity.class.getName(), open.getComponent().getClassName());
        ChargeDetailActivity detail = Robolectric.buildActivity(ChargeDetailActivity.class, open).setup().get();
        assertEquals("甲公司", ((TextView) detail.findViewById(R.id.charge_detail_khmc)).getText().toString());
        // istype 2 is shown as the cash method label.
        assertEquals("现金", ((TextView) detail.findViewById(R.id.charge_detail_method)).getText().toString());
        // The only empty amount in the record is nbm1, and it appears here as 0.00 too.
        assertEquals("0.00", ((TextView) detail.findViewById(R.id.charge_detail_zjsk)).getText().toString());
        // The row's record is shown as it came: no request sends its id as a name filter.
        assertEquals(listed + 2, backend.server.requests().size());
    }
}
