package com.renmetra.yzf.activity.mine.order;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.adapter.MineOrderAdapter;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateActivityTest {

    private static final String EVALUATE = "/app/login!doLogin.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void noStarsIsRefusedAndRatedOrderIsSent() {
        backend.server.answer(EVALUATE, "{\"code\":200,\"msg\":\"ok\"}");
        OrderBean order = new com.google.gson.Gson().fromJson("{\"id\":\"o7\",\"ordercode\":\"NO7\",\"state\":\"2\"}", OrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.application, OrderEvaluateActivity.class).putExtra(MineOrderAdapter.EXTRA_ORDER, order);
        OrderEvaluateActivity activity = Robolectric.buildActivity(OrderEvaluateActivity.class, intent).setup().get();

        activity.findViewById(R.id.right_btn).performClick();
        Backend.await(() -> ShadowToast.showedToast("请为每一项打分"));
        assertNull(backend.server.lastRequest(EVALUATE));

        LinearLayout rows = activity.findViewById(R.id.ll_container_evaluate);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((RatingBar) rows.getChildAt(i).findViewById(R.id.rb_evaluate)).setRating(4);
        }
        activity.findViewById(R.id.right_btn).performClick();
        Backend.await(activity::isFinishing);
        String body = backend.server.lastRequest(EVALUATE).body;
        assertTrue(body, body.contains("operate=94") && body.contains("id=o7") && body.contains("score3=4"));
    }
}
