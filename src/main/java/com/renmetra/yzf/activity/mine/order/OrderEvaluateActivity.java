/*
 * Rows are built in initView() in array order, so row i holds criterion i and its score is sent as
 * score(i+1). EvaluateResponseHandler supplies the URL and the base params for the post.
 * showResult() takes the reply's code, and onLoadFailed() covers a failed request.
 */
package com.renmetra.yzf.activity.mine.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.adapter.MineOrderAdapter;
import com.renmetra.yzf.activity.mine.order.evaluate.EvaluateResponseHandler;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.ResultCode2;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Star ratings for the order passed as extra "order", one row per criterion. 提交 (the right
 * button) is refused until every row has at least one star; on success the order is posted so the
 * order lists mark it evaluated.
 */
public class OrderEvaluateActivity extends AbsBaseActivity {

    TextView titleTv;
    TextView rightBtn;
    LinearLayout mLlContainerEvaluate;
    TextView orderIdTextView;

    private OrderBean order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    public void initView() {
        titleTv.setText(R.string.orders2_evaluate);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.orders2_submit);
        order = (OrderBean) getIntent().getSerializableExtra(MineOrderAdapter.EXTRA_ORDER);
        // Without an "order" extra, the code view keeps its layout text and the request sends an
        // empty id.
        if (order != null) {
            orderIdTextView.setText(order.getOrdercode());
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String criterion : getResources().getStringArray(R.array.orders2_evaluate_items)) {
            // Inflated against the container to get layout params but added by hand, so children
            // appear in array order.
            View row = inflater.inflate(R.layout.item_order_evaluate, mLlContainerEvaluate, false);
            ((TextView) row.findViewById(R.id.tv_evaluate_name)).setText(criterion);
            mLlContainerEvaluate.addView(row);
        }
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Counts every child, so the container must hold only the rows added in initView().
        int count = mLlContainerEvaluate.getChildCount();
        int[] stars = new int[count];
        for (int i = 0; i < count; i++) {
            // Math.round turns each rating into whole stars: 0.4 gives 0 and stops the submit, and
            // 2.5 gives 3.
            stars[i] = Math.round(((RatingBar) mLlContainerEvaluate.getChildAt(i).findViewById(R.id.rb_evaluate)).getRating());
            if (stars[i] <= 0) {
                showToast(R.string.orders2_no_stars);
                return;
            }
        }
        EvaluateResponseHandler handler = new EvaluateResponseHandler(this);
        RequestParams params = handler.getParams();
        params.put("id", order == null ? "" : order.getId());
        for (int i = 0; i < count; i++) {
            // Keys start at 1, so ratings of 4, 5 and 3 give score1 "4", score2 "5" and score3
            // "3".
            params.put("score" + (i + 1), String.valueOf(stars[i]));
        }
        HttpManager.getInstance().post(this, handler.getUrl(), params, handler);
    }

    public void showResult(ApiResult result) {
        // Both CODE_SUCCESS and CODE_NONE count as success.
        if (ResultCode2.CODE_SUCCESS.equals(result.getCode()) || ResultCode2.CODE_NONE.equals(result.getCode())) {
            showToast(R.string.orders2_evaluated);
            if (order != null) {
                // The OrderBean itself is the event, so subscribers can find its row by id through
                // OrderBean.equals().
                EventBus.getDefault().post(order);
            }
            finish();
        } else {
            showToast(result.getMsg());
        }
    }

    @Override
    public void onLoadFailed() {
        // Only shows a toast; the screen stays open with its ratings, so the user can submit
        // again.
        showToast(R.string.orders2_failed);
    }
}
