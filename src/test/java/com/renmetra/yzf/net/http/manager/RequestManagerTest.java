package com.renmetra.yzf.net.http.manager;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.yzf.modelxwwy.customermanage.request.CustomerListRequest;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The business-server requests (AbsBaseAPIRequest sent by RequestManager), through the customer
 * list request and a list page that sends it when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * The endpoint path under which answers are registered and recorded requests are looked up; it
     * must match the path the request actually posts to, or lastRequest returns null and no answer
     * is served.
     */
    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    public static class CustomerListPage extends AbsBaseRecyclerListFragment {
        /**
         * Last value passed to showPageState, readable by the tests; it stays 0 until the base
         * class reports a state.
         */
        int state;

        @Override
        protected void loadData(Bundle savedState) {
            // The request is built with this fragment as its owner, so the parsed answer or the
            // failure comes back to this page's list and state.
            RequestManager.execute(new CustomerListRequest(this, "张", 0));
        }

        @Override
        protected ItemBinder createItemBinder(int viewType) {
            return new ItemBinder<CustomerData>() {
                @Override
                public int getLayoutId() {
                    // A platform layout whose root is a TextView, which is why bindItem can cast
                    // itemView directly.
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                public void attachItemView(View itemView) {
                }

                @Override
                public void bindItem(RecyclerViewHolder viewHolder, CustomerData item, int index) {
                    ((TextView) viewHolder.itemView).setText(item.getUname());
                }
            };
        }

        @Override
        public void showPageState(int state) {
            // Recorded before calling super so that a state change is visible to Backend.await
            // even if the base class throws or re-renders.
            this.state = state;
            super.showPageState(state);
        }
    }

    private CustomerListPage open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomerListPage page = new CustomerListPage();
        // commitNow runs the transaction before returning, so the fragment is attached when open
        // returns rather than on a later looper pass.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void answerReachesTheListParsedWithTheSharedParametersSent() {
        // Stores the account id and token in the login preferences before the page opens; the body
        // check below expects account_id=42 to reach the server.
        PrefsUtil.getLoginPrefs().edit().putString("account_id", "42").putString("token", "tok-42").commit();
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,"
                + "\"datas\":[{\"uname\":\"张三\",\"phone\":\"13800000000\"}]}");
        CustomerListPage page = open();

        // Polls instead of asserting at once, because the request completes off the test thread.
        Backend.await(() -> page.getItems().size() == 1);
        CustomerData customer = (CustomerData) page.getItems().get(0);
        assertEquals("张三", customer.getUname());
        assertEquals("13800000000", customer.getPhone());
        // 3 is the state value this test expects to be recorded after a successful answer.
        assertEquals(3, page.state);
        BackendStandIn.Recorded sent = backend.server.lastRequest(PATH);
        // The body is passed as the failure message so a mismatch prints what was actually sent;
        // traceId= checks only that the field is present, not its value.
        assertTrue(sent.body, sent.body.contains("operate=109") && sent.body.contains("account_id=42")
                && sent.body.contains("versionno=330") && sent.body.contains("traceId="));
    }

    @Test
    public void refusedAnswerShowsTheErrorPage() {
        // A well-formed answer with success false: the test expects it to end in the same state,
        // 4, as a failed connection and to add no items.
        backend.server.answer(PATH, "{\"success\":false,\"msg\":\"无权限\",\"resnumber\":1}");
        CustomerListPage page = open();

        Backend.await(() -> page.state == 4);
        assertTrue(page.getItems().isEmpty());
    }

    @Test
    public void noServerShowsTheErrorPage() {
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:9");
        CustomerListPage page = open();

        Backend.await(() -> page.state == 4);
        assertTrue(page.getItems().isEmpty());
    }
}
