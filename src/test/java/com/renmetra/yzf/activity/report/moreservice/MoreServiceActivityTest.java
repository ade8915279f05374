/*
 * A single test opens more services from its all-apps cell and waits for one category from the
 * action path. It binds that category's view holder by hand to reach its first service, and
 * clicking the service records a started intent. The test then sends the inquiry form empty and
 * filled, and finally builds the detail activity from the recorded intent. The action path serves
 * both the list and the detail, so its answer is replaced before the detail opens.
 */
package com.renmetra.yzf.activity.report.moreservice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More services: the list by category, a service's detail opened from it, and an inquiry sent
 * (an empty form is not sent).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreServiceActivityTest {

    /**
     * The action path carries the list request with operate=19 and the detail request with id=s-7;
     * inquiries go to the upload path.
     */
    private static final String ACTION = "/app/busihandlesvlt!doBusiAction.action";
    private static final String UPLOAD = "/app/uploadServlet!doUpLoad.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void listDetailAndInquiry() {
        backend.server.answer(ACTION, "{\"data\":{\"rescode\":\"0\",\"morelist\":[{\"mc\":\"工商服务\",\"blist\":["
                + "{\"id\":\"s-7\",\"tpdz\":\"a.png\",\"fwxm\":\"公司注册\",\"fgsmc\":\"甲代账\",\"jdrmc\":\"李四\",\"jg\":\"300\",\"lxdh\":\"13900000000\"}]}]}}");
        MoreServiceActivity page = Robolectric.buildActivity(MoreServiceActivity.class, Backend.tapAllAppsCell("更多服务")).setup().get();
        RecyclerView list = page.findViewById(R.id.moreServiceRecyclerView);
        // The count is 1 because the adapter holds categories, not services.
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(backend.server.lastRequest(ACTION).body.contains("operate=19"));

        // The holder is created and bound directly for position 0 instead of being read from the
        // list's children. The category's services are the children of moreServiceSonLayout.
        RecyclerView.ViewHolder category = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(category, 0);
        View service = ((ViewGroup) category.itemView.findViewById(R.id.moreServiceSonLayout)).getChildAt(0);
        assertEquals("公司注册", ((TextView) service.findViewById(R.id.fwmcTv)).getText().toString());
        service.findViewById(R.id.serviceLayout).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        // The service's id travels to the detail as the serviceDetailId extra.
        assertEquals("s-7", open.getStringExtra("serviceDetailId"));

        // With both fields empty, the send must record no upload request; the upload answer is set
        // only after that check.
        page.findViewById(R.id.serviceCommitBtn).performClick();
        assertNull(backend.server.lastRequest(UPLOAD));
        backend.server.answer(UPLOAD, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"ok\"}}");
        EditText ywlx = page.findViewById(R.id.serviceYwlxEdit);
        ywlx.setText("公司注册");
        ((EditText) page.findViewById(R.id.serviceLyEdit)).setText("请联系我");
        page.findViewById(R.id.serviceCommitBtn).performClick();
        // The type field is cleared once the send has finished, so its emptiness is the signal to
        // read the recorded body.
        Backend.await(() -> ywlx.getText().length() == 0);
        String sent = backend.server.lastRequest(UPLOAD).body;
        assertTrue(sent, sent.contains("certbusitype=") && sent.contains("busitype=0"));

        // The detail answer uses code and msg instead of the list's data wrapper.
        backend.server.answer(ACTION, "{\"code\":\"200\",\"msg\":{\"fwxm\":\"公司注册\",\"jg\":\"300\",\"fgsmc\":\"甲代账\","
                + "\"jdrmc\":\"李四\",\"tpdz\":\"a.png\",\"lxdh\":\"13900000000\",\"xq\":\"<p>三个工作日</p>\"}}");
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.serviceNameTextView);
        Backend.await(() -> "公司注册".equals(name.getText().toString()));
        assertTrue(backend.server.lastRequest(ACTION).body.contains("id=s-7"));
        // The price shows the jg value, 300, followed by 元.
        assertEquals("300元", ((TextView) detail.findViewById(R.id.servicePriceTextView)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ljxlTextView).getVisibility());
    }
}
