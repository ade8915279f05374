/*
 * Covers the goods list reached two ways: from 商品信息 in 全部应用, and from the add-goods button of the
 * invoice application screen. Its static helpers are shared by the add and update tests.
 * openFromMenu() waits for the one goods in ONE_GOODS, firstRow() finds that goods' row past the
 * header views, and started() pops and checks the next started intent. Each test registers
 * ONE_GOODS before the list is built.
 */
package com.renmetra.yzf.activity.index.tax_raise_.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.kp.KpAddActivity;
import com.renmetra.yzf.activity.index.kp.KpAddActivityTest;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * One goods with tax rate sl 13, used by the price calculation below.
     */
    static final String ONE_GOODS = "{\"data\":{\"rescode\":0,\"resmsg\":["
            + "{\"id\":\"g1\",\"name\":\"办公用品\",\"ggxh\":\"A4\",\"jldw\":\"箱\",\"xslx\":1,\"sl\":\"13\",\"l_ddate\":5}]}}";

    /**
     * 商品信息 from its cell in 全部应用, with its goods shown.
     */
    static GoodsListActivity openFromMenu() {
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                Backend.tapAllAppsCell("商品信息")).setup().get();
        // goodsList holds the parsed goods. Size 1 means the ONE_GOODS answer has been applied.
        Backend.await(() -> list.goodsList.size() == 1);
        return list;
    }

    /**
     * The row content (left of its delete button) of the first goods.
     */
    static View firstRow(GoodsListActivity list) {
        ListView listView = list.goodsListView;
        // Adapter positions count header views first, so the header count is the position of the
        // first goods.
        View row = listView.getAdapter().getView(listView.getHeaderViewsCount(), null, listView);
        return ((android.view.ViewGroup) row).getChildAt(0);
    }

    /**
     * Consumes the next started intent and asserts its target class. The caller can then build
     * that screen from the intent.
     */
    static Intent started(Activity host, Class<?> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aPickedGoodsBecomesALineOfTheApplicationOnceItsPriceIsANumber() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, ONE_GOODS);
        KpAddActivity application = KpAddActivityTest.open();
        application.findViewById(R.id.add_goods_layout).performClick();
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                started(application, GoodsListActivity.class)).setup().get();
        Backend.await(() -> list.goodsList.size() == 1);
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("operate=11"));

        firstRow(list).performClick();
        GoodsDetailActivity line = Robolectric.buildActivity(GoodsDetailActivity.class,
                started(list, GoodsDetailActivity.class)).setup().get();
        ((EditText) line.findViewById(R.id.goods_hsdj_Edit)).setText("十元");
        ((EditText) line.findViewById(R.id.goods_sl_Edit)).setText("2");
        line.findViewById(R.id.goodsDoBtn).performClick();
        // "十元" is not a number, so the line is refused with a toast and the screen stays open.
        assertEquals("请输入正确的含税单价", ShadowToast.getTextOfLatestToast());
        assertFalse(line.isFinishing());

        // Runs the tasks queued on the main looper before the price is edited again.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) line.findViewById(R.id.goods_hsdj_Edit)).setText("113");
        // Tax-included amount 113 × 2 = 226. At rate 13 the tax is 226 − 226 / 1.13 = 226 − 200 =
        // 26.00.
        assertEquals("26.00", ((TextView) line.findViewById(R.id.goods_se_Tv)).getText().toString());
        line.findViewById(R.id.goodsDoBtn).performClick();
        assertTrue(line.isFinishing());
        // Accepting the line closes both the line screen and the goods list.
        assertTrue(list.isFinishing());
        assertEquals("226.00", ((TextView) application.findViewById(R.id.jshjTv)).getText().toString());
    }

    @Test
    public void aRefreshAnsweredWithNoGoodsEmptiesTheListAndShowsTheEmptyPage() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, ONE_GOODS);
        GoodsListActivity list = openFromMenu();
        ListView listView = list.goodsListView;
        // Count 3 is one goods plus two non-goods entries of the wrapped adapter. After the empty
        // refresh it drops to 2.
        assertEquals(3, listView.getCount());

        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":[]}}");
        long now = SystemClock.uptimeMillis();
        // A drag from y 10 to y 600 on the list is the pull-down gesture that starts the refresh.
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 600, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 600, 0));
        TextView status = list.findViewById(R.id.statusTextView);
        Backend.await(() -> list.getString(R.string.no_goodsdata_str).contentEquals(status.getText()));
        // One request from opening and one from the refresh.
        assertEquals(2, backend.server.requests().size());
        assertEquals(2, listView.getCount());
        View refreshHeader = ((HeaderViewListAdapter) listView.getAdapter()).getView(0, null, listView);
        // After the refresh, the refresh header at adapter position 0 is hidden again.
        assertEquals(View.GONE, refreshHeader.getVisibility());
    }
}
