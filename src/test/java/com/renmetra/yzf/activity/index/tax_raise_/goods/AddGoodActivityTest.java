/*
 * Opens 商品信息, taps its add button, and builds the add-goods screen from the started intent. An
 * empty name must raise a toast and keep the screen open. Once a name and unit are filled in, the
 * save must send operate=13, close the screen and trigger a second operate=11 reload of the list.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddGoodActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aNamedGoodsIsSavedFromTheGoodsManagementAndTheListReloads() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, GoodsListActivityTest.ONE_GOODS);
        GoodsListActivity list = GoodsListActivityTest.openFromMenu();
        list.findViewById(R.id.rightImageBtn).performClick();
        AddGoodActivity activity = Robolectric.buildActivity(AddGoodActivity.class,
                GoodsListActivityTest.started(list, AddGoodActivity.class)).setup().get();

        // With no name entered, the save shows a toast and the screen stays open.
        activity.findViewById(R.id.rightBtn).performClick();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Registered before the valid save so that request gets a success answer.
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":\"保存成功\",\"id\":\"g9\"}}");
        ((EditText) activity.findViewById(R.id.good_mc_Edit)).setText("咨询服务");
        ((EditText) activity.findViewById(R.id.good_jldw_Edit)).setText("次");
        // The second save calls to() directly instead of clicking rightBtn again.
        activity.to();
        Backend.await(activity::isFinishing);
        // %E6%AC%A1 is the UTF-8 URL encoding of the unit 次 set just above.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=13")
                && r.body.contains("xslx=1") && r.body.contains("jldw=%E6%AC%A1")));
        // Two operate=11 requests: one from opening the list and one from the reload after the
        // save.
        Backend.await(() -> backend.server.requests().stream().filter(r -> r.body.contains("operate=11")).count() == 2);
        assertFalse(list.isFinishing());
    }
}
