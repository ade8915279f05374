package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_raise_.dao.Goods;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Rule
    public Backend backend = new Backend();

    public static class Lines {
        final List<Goods> taken = new ArrayList<>();

        @Subscribe
        public void onEvent(Goods goods) {
            taken.add(goods);
        }
    }

    @Test
    public void aPickedGoodsBecomesALineOnceItsPriceIsANumber() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"id\":\"g1\",\"name\":\"办公用品\",\"ggxh\":\"A4\",\"jldw\":\"箱\",\"xslx\":1,\"sl\":\"13\",\"l_ddate\":5}]}}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("flag", 1);
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, start).setup().get();
        ListView listView = list.findViewById(R.id.goodsListView);
        Backend.await(() -> listView.getAdapter() != null && list.goodsList.size() == 1);
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("operate=11"));

        View row = list.goodsListView.getAdapter().getView(list.goodsListView.getHeaderViewsCount(), null, listView);
        assertEquals("办公用品", ((TextView) row.findViewById(R.id.good_name_tv)).getText().toString());
        ((android.view.ViewGroup) row).getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());

        Lines lines = new Lines();
        EventBusHelper.register(lines);
        try {
            GoodsDetailActivity line = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
            ((EditText) line.findViewById(R.id.goods_hsdj_Edit)).setText("十元");
            ((EditText) line.findViewById(R.id.goods_sl_Edit)).setText("2");
            line.findViewById(R.id.goodsDoBtn).performClick();
            assertEquals("请输入正确的含税单价", ShadowToast.getTextOfLatestToast());
            assertFalse(line.isFinishing());
            assertTrue(lines.taken.isEmpty());

            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) line.findViewById(R.id.goods_hsdj_Edit)).setText("113");
            assertEquals("226.00", ((TextView) line.findViewById(R.id.goods_hsje_Tv)).getText().toString());
            assertEquals("26.00", ((TextView) line.findViewById(R.id.goods_se_Tv)).getText().toString());
            line.findViewById(R.id.goodsDoBtn).performClick();
            assertTrue(line.isFinishing());
            assertTrue(list.isFinishing());
            assertEquals(1, lines.taken.size());
            assertEquals("g1", lines.taken.get(0).getId());
            assertEquals("2", lines.taken.get(0).getCounts());
            assertEquals("226.00", lines.taken.get(0).getHsje());
        } finally {
            EventBusHelper.unregister(lines);
        }
    }
}
