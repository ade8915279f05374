/*
 * Checks the customer directory opened from its all-apps cell. The tests cover the first page
 * request and how a row shows code and phone, paging by the last customer's primary key, and the
 * search screen, which rejects an empty key with a toast and sends a non-empty one. Each test
 * stubs PATH before building the activity, because the list loads during setup. customerPage
 * builds the canned full page used for the paging test.
 */
package com.renmetra.yzf.modelxwwy.customermanage;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.customermanage.ui.ScanCustomerActivity;
import com.renmetra.yzf.modelxwwy.customermanage.ui.ScanCustomerSearchActivity;
import com.renmetra.yzf.modelxwwy.customermanage.ui.fragment.ScanCustomerListFragment;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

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
 * Customer directory: the list of customers, and its search (an empty key is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCustomerActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";
    /**
     * One customer whose code and phone are read back from the row's views.
     */
    private static final String LIST = "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":[{\"uname\":\"甲公司\","
            + "\"code\":\"A001\",\"phone\":\"13800000000\",\"email\":\"cur1\"}]}";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void directoryListsCustomers() {
        backend.server.answer(PATH, LIST);
        ScanCustomerActivity directory = Robolectric.buildActivity(ScanCustomerActivity.class, Backend.tapAllAppsCell("客户管理")).setup().get();
        assertEquals("客户管理", ((TextView) directory.findViewById(R.id.moudle_title_tv)).getText().toString());
        ScanCustomerListFragment fragment = (ScanCustomerListFragment) directory.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // qrytype=13 here, where the charge picker sends 14; rows=15 is the page size.
        assertTrue(sent, sent.contains("operate=109") && sent.contains("qrytype=13") && sent.contains("rows=15"));
        View row = row(fragment.getRecyclerView(), R.id.customer_name);
        assertEquals("A001", ((TextView) row.findViewById(R.id.customer_code)).getText().toString());
        // The phone is shown exactly as the answer sent it.
        assertEquals("13800000000", ((TextView) row.findViewById(R.id.tvItemPhone)).getText().toString());
    }

    @Test
    public void theNextPageStartsAfterTheLastCustomer() {
        // Fifteen customers fill a page of 15, so the list has a next page to load.
        backend.server.answer(PATH, customerPage(15));
        ScanCustomerActivity directory = Robolectric.buildActivity(ScanCustomerActivity.class, Backend.tapAllAppsCell("客户管理")).setup().get();
        ScanCustomerListFragment fragment = (ScanCustomerListFragment) directory.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> fragment.getItems().size() == 15);

        // The single stubbed answer serves the second load too, so the list grows from 15 to 30
        // items.
        Backend.loadMore((XRecyclerView) fragment.getRecyclerView());
        Backend.await(() -> fragment.getItems().size() == 30);
        String sent = backend.server.lastRequest(PATH).body;
        // The next page is asked for with time=k15, the primaryKey of the fifteenth and last
        // customer already listed.
        assertTrue(sent, sent.contains("time=k15"));
    }

    /**
     * A full page of count customers, k1 to kcount, each with an email too.
     */
    public static String customerPage(int count) {
        // The JSON objects are built one by one; for a count of 15 the keys run from k1 to k15 and
        // the names from 公司1 to 公司15.
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // A comma goes before every object except the first, so the array stays valid; a count
            // of 0 yields an empty datas array.
            page.append(i > 1 ? "," : "").append("{\"uname\":\"公司").append(i).append("\",\"primaryKey\":\"k")
                    .append(i).append("\",\"email\":\"c").append(i).append("@a.cn\"}");
        }
        // Wrapped in the same success envelope as the other canned answers.
        return "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":[" + page + "]}";
    }

    @Test
    public void searchRefusesAnEmptyKeyAndSendsAKey() {
        backend.server.answer(PATH, LIST);
        ScanCustomerActivity directory = Robolectric.buildActivity(ScanCustomerActivity.class, Backend.tapAllAppsCell("客户管理")).setup().get();
        // Waiting for the directory's own first load fixes the baseline at one request before the
        // search screen opens.
        Backend.await(() -> backend.server.requests().size() == 1);
        directory.findViewById(R.id.ll_search).performClick();
        Intent open = shadowOf(directory).getNextStartedActivity();
        assertEquals(ScanCustomerSearchActivity.class.getName(), open.getComponent().getClassName());
        ScanCustomerSearchActivity search = Robolectric.buildActivity(ScanCustomerSearchActivity.class, open).setup().get();
        ScanCustomerListFragment fragment = (ScanCustomerListFragment) search.getSupportFragmentManager().getFragments().get(0);
        EditText key = (EditText) search.findViewById(R.id.et_common_search_);
        // The search is fired with the editor still empty.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowToast.showedToast("请输入客户名称或编码"));
        // The count is still the directory's one request, so the empty key sent nothing.
        assertEquals(1, backend.server.requests().size());

        key.setText("A001");
        // A non-empty key goes out as ucode, with the same operate=109 that the directory list
        // uses.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=109") && sent.contains("ucode=A001"));
    }
}
