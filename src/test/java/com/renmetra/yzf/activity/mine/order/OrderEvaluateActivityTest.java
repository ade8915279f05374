/*
 * Goes from the first tab of MineOrderActivity to OrderEvaluateActivity for order o7, which is in
 * state 2. It tries to submit with no ratings, then rates every row and submits. The evaluation is
 * found among all recorded requests to the orders path by its operate=94 field, since listing and
 * evaluating share that path.
 */
package com.renmetra.yzf.activity.mine.order;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.renmetra.yzf.R;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Optional;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateActivityTest {

    private static final String ORDERS = "/app/busihandlesvlt!doBusiAction.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aCompletedOrderOfMyOrdersIsRatedAndSent() {
        backend.server.answer(ORDERS,
                "{\"rescode\":\"0\",\"resmsg\":[{\"id\":\"o7\",\"ordercode\":\"NO7\",\"state\":\"2\"}]}");
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class, Backend.tapAllAppsCell("我的订单")).setup().get();
        XRecyclerView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        Backend.await(() -> list.getAdapter().getItemCount() == 1 + 2);
        // The second order button of the completed order opens the evaluation.
        Backend.row(list, R.id.btn_order_two).findViewById(R.id.btn_order_two).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderEvaluateActivity.class.getName(), intent.getComponent().getClassName());
        OrderEvaluateActivity activity = Robolectric.buildActivity(OrderEvaluateActivity.class, intent).setup().get();

        activity.findViewById(R.id.right_btn).performClick();
        Backend.await(() -> ShadowToast.showedToast("请为每一项打分"));
        // With no ratings given, a toast asks for a score on every item and no evaluation is sent.
        assertFalse(evaluation().isPresent());

        LinearLayout rows = activity.findViewById(R.id.ll_container_evaluate);
        // Every rating row gets 4, so no score is missing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((RatingBar) rows.getChildAt(i).findViewById(R.id.rb_evaluate)).setRating(4);
        }
        // From here on the orders path answers with a code-200 message for the evaluation.
        backend.server.answer(ORDERS, "{\"code\":200,\"msg\":\"ok\"}");
        activity.findViewById(R.id.right_btn).performClick();
        Backend.await(activity::isFinishing);
        String body = evaluation().get().body;
        // The body carries the order id and one field per score, e.g. score3=4 for a row rated 4.
        assertTrue(body, body.contains("id=o7") && body.contains("score3=4"));
    }

    /**
     * The evaluation (operate 94) among the requests to the orders' action.
     */
    private Optional<BackendStandIn.Recorded> evaluation() {
        // Only the first matching request is returned; the Optional is empty when none was sent.
        return backend.server.requests().stream()
                .filter(r -> r.path.equals(ORDERS) && r.body.contains("operate=94")).findFirst();
    }
}
