/*
 * Checks the invoice application form reached from 开票统计's add button. The buyer and the goods line
 * arrive as EventBus posts rather than through screens. Submitting with no goods line is refused
 * with a toast and sends nothing. With a line, submitting sends operate=15 to BILL_BUSI_ACTION and
 * clears the form once the reply says it succeeded.
 */
package com.renmetra.yzf.activity.index.kp;

import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.customer.dao.CustomerDetailModel;
import com.renmetra.yzf.activity.index.customer.dao.EventCustomModel;
import com.renmetra.yzf.activity.index.kptj.KpTongJiActivity;
import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KpAddActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The invoice application, from 开票统计's add button. */
    public static KpAddActivity open() {
        KpTongJiActivity stats = Robolectric.buildActivity(KpTongJiActivity.class, Backend.tapAllAppsCell("开票统计")).setup().get();
        stats.findViewById(R.id.rightImageBtn).performClick();
        // The form is built from the Intent that the stats screen's tap started, so it gets
        // whatever extras that tap puts in.
        return Robolectric.buildActivity(KpAddActivity.class, shadowOf(stats).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anApplicationWithoutGoodsIsRefusedAndOneWithAGoodsLineIsSent() {
        KpAddActivity activity = open();
        // The reply is registered up front, yet the first submit must not reach it: the check
        // after the refusal looks for no operate=15 request at all.
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":\"0\",\"resmsg\":\"提交成功\"}}");
        CustomerDetailModel buyer = new CustomerDetailModel();
        buyer.setId("kh-1");
        buyer.setQymc("甲公司");
        buyer.setKhxz(1);
        buyer.setSh("91110000");
        // The buyer is filled as soon as the event is posted; the name is read back on the next
        // line with no wait.
        EventBusHelper.post(new EventCustomModel(buyer));
        assertEquals("甲公司", ((TextView) activity.findViewById(R.id.KpCompanyNameTv)).getText().toString());

        activity.findViewById(R.id.kpAddBtn).performClick();
        // The refusal comes before any request, so the toast can be read at once.
        assertEquals("请添加开票商品", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.body.contains("operate=15")));

        Goods goods = new Goods();
        goods.setId("sp-1");
        goods.setName("咨询服务");
        goods.setHsje("113.00");
        goods.setSe("13.00");
        goods.setPosition(3001);
        // Posting a Goods object adds a line. With one line, the total shown equals its hsje,
        // 113.00.
        EventBusHelper.post(goods);
        assertEquals("113.00", ((TextView) activity.findViewById(R.id.jshjTv)).getText().toString());

        activity.findViewById(R.id.kpAddBtn).performClick();
        // The success toast shows the resmsg text from the reply.
        Backend.await(() -> ShadowToast.showedToast("提交成功"));
        String body = backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body;
        // The body carries the buyer id from the customer event and the goods id from the posted
        // line.
        assertTrue(body, body.contains("operate=15") && body.contains("khid=kh-1") && body.contains("sp-1"));
        // An empty buyer name after success shows the form was reset.
        assertEquals("", ((TextView) activity.findViewById(R.id.KpCompanyNameTv)).getText().toString());
    }
}
