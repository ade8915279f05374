package com.renmetra.yzf.modelxwwy.financial;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialDetailActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Auditing an uploaded bill: the detail shows the bill; returning it asks for an explanation first,
 * then sends the return with it and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialDetailActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void anAuditorReturnsABillWithAnExplanation() {
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"upCname\":\"甲公司\",\"lDate\":\"2024-03-01\",\"payMethod\":\"银行\",\"money\":\"88.00\","
                + "\"memo\":\"办公用品\",\"imgState\":0,\"images\":[{\"imagePath\":\"img/a.jpg\",\"imageKey\":\"k1\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancialDetailActivity.class)
                .putExtra(FinancialDetailActivity.INTENT_PARAM_FINANCIAL_DETAIL_GROUP_ID, "g1")
                .putExtra(FinancialDetailActivity.INTENT_PARAM_FINANCIAL_DETAIL_CORP_ID, "c9")
                .putExtra(FinancialDetailActivity.INTENT_PARAM_FINANCIAL_DETAIL_POWER, 1);
        Activity detail = Robolectric.buildActivity(FinancialDetailActivity.class, intent).setup().get();
        Backend.await(() -> "甲公司".equals(((TextView) detail.findViewById(R.id.financial_detail_commany_tv)).getText().toString()));
        String sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=1203") && sent.contains("groupkey=g1") && sent.contains("corpk_id=c9"));
        assertEquals("88.00", ((TextView) detail.findViewById(R.id.financial_detail_money_et)).getText().toString());

        detail.findViewById(R.id.financial_detail_return_bt).performClick();
        assertTrue(ShadowToast.showedToast("请填写退回说明"));
        assertFalse(detail.isFinishing());

        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"已退回\",\"resnumber\":0}");
        ((EditText) detail.findViewById(R.id.financial_detail_explain_et)).setText("金额不符");
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.financial_detail_return_bt).performClick();
        Backend.await(detail::isFinishing);
        sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=1205") && sent.contains("libs=N") && sent.contains("groupkey=g1"));
        assertTrue(ShadowToast.showedToast("已退回"));
    }
}
