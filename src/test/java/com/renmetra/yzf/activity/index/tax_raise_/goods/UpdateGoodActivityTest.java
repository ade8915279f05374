/*
 * Opens 商品信息 and taps the first goods to open the edit screen. Checks that the goods' fields are
 * loaded: rate 0.06 shows as 6 and xslx 0 shows as 提供劳务或服务. After a new name is saved, the screen
 * closes and an operate=13 request carries the goods id and its kind.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateGoodActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aTappedGoodsIsLoadedEditedAndSaved() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, GoodsListActivityTest.ONE_GOODS);
        GoodsListActivity list = GoodsListActivityTest.openFromMenu();
        // The answer to the tap's load request is registered after the list is open and before the
        // edit screen is built.
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":"
                + "{\"id\":\"g1\",\"name\":\"办公用品\",\"ggxh\":\"A4\",\"jldw\":\"箱\",\"xslx\":0,\"sl\":\"0.06\"}}}");
        GoodsListActivityTest.firstRow(list).performClick();
        UpdateGoodActivity activity = Robolectric.buildActivity(UpdateGoodActivity.class,
                GoodsListActivityTest.started(list, UpdateGoodActivity.class)).setup().get();
        EditText name = activity.findViewById(R.id.good_mc_Edit);
        // Waits for the name field to be filled, which shows the load answer has been applied.
        Backend.await(() -> "办公用品".contentEquals(name.getText()));
        // The rate 0.06 is shown as the percentage 6.
        assertEquals("6", ((TextView) activity.findViewById(R.id.goods_sl_Tv)).getText().toString());
        assertEquals("提供劳务或服务", ((TextView) activity.findViewById(R.id.goods_xslxTv)).getText().toString());

        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":\"保存成功\"}}");
        name.setText("打印纸");
        activity.findViewById(R.id.rightBtn).performClick();
        Backend.await(activity::isFinishing);
        // The same operate=13 as adding, but it carries id=g1, so the existing goods is the one
        // saved.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=13")
                && r.body.contains("id=g1") && r.body.contains("xslx=0")));
    }
}
