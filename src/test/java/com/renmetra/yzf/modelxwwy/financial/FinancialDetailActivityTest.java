/*
 * Tests the uploaded-bill detail screen, reached the way a user reaches it. open stubs and loads
 * the 财务处理 list with the given opePower in its one bill, taps that row and builds the detail from
 * the started intent. The first test tries a return without an explanation and then with one, and
 * looks for the return among all recorded requests, because more requests follow it. The second
 * test picks a picture through the add cell and a replayed gallery result, then uploads it as a
 * multipart request to the recognition endpoint. find searches a view tree for a widget of a given
 * type.
 */
package com.renmetra.yzf.modelxwwy.financial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialDetailActivity;
import com.renmetra.yzf.modelxwwy.financial.ui.FinancialMainActivity;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialFragment;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An uploaded bill, opened from its row of 财务处理: an auditor returns it, which asks for an
 * explanation first, then sends the return with it and closes the screen; its uploader sends a
 * returned bill again with a new picture.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialDetailActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    /**
     * Gives the second test a real file to hand back as the picked picture; JUnit deletes it after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns the detail activity for a bill with the given opePower, after its detail has loaded
     * and its request has been checked.
     */
    private Activity open(int opePower) {
        // List answer with one bill; its imageGroupId g1 and upCorpId c9 are later expected as
        // groupkey and corpk_id in the detail request.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"imageGroupId\":\"g1\",\"upCorpId\":\"c9\",\"opePower\":" + opePower + ",\"upCname\":\"甲公司\","
                + "\"uploadTime\":\"2024-03-01 10:00\",\"imgState\":80,\"upOpe\":\"王五\",\"lUploadTimeSer\":1709258400000}]}");
        FinancialMainActivity main = Robolectric.buildActivity(FinancialMainActivity.class,
                Backend.tapAllAppsCell("财务处理")).setup().get();
        FinancialFragment outer = (FinancialFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The inner list fragment may not exist yet right after setup, so the null check comes
        // before its items are counted.
        Backend.await(() -> outer.getFinancialListFragment() != null && outer.getFinancialListFragment().getItems().size() == 1);
        // The detail answer is set before the row is tapped, since the detail loads while it is
        // being set up.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":"
                + "{\"upCname\":\"甲公司\",\"lDate\":\"2024-03-01\",\"payMethod\":\"银行\",\"money\":\"88.00\","
                + "\"memo\":\"办公用品\",\"imgState\":80,\"images\":[{\"imagePath\":\"img/a.jpg\",\"imageKey\":\"k1\"}]}}");
        Backend.row(outer.getFinancialListFragment().getRecyclerView(), R.id.financial_list_item_company).performClick();
        Activity detail = Robolectric.buildActivity(FinancialDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The company text shows the detail has loaded, and only then is the last request the
        // detail request.
        Backend.await(() -> "甲公司".equals(((TextView) detail.findViewById(R.id.financial_detail_commany_tv)).getText().toString()));
        String sent = backend.server.lastRequest(PATH).body;
        assertTrue(sent, sent.contains("operate=1203") && sent.contains("groupkey=g1") && sent.contains("corpk_id=c9"));
        return detail;
    }

    @Test
    public void anAuditorReturnsABillWithAnExplanation() {
        Activity detail = open(1);
        // The money field shows the detail answer's money as sent.
        assertEquals("88.00", ((TextView) detail.findViewById(R.id.financial_detail_money_et)).getText().toString());

        // First tap, with the explanation still empty.
        detail.findViewById(R.id.financial_detail_return_bt).performClick();
        assertTrue(ShadowToast.showedToast("请填写退回说明"));
        // The refused return leaves the screen open.
        assertFalse(detail.isFinishing());

        // Stubbed before the second tap so the return gets a success answer, whose msg is later
        // expected as a toast.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"已退回\",\"resnumber\":0}");
        ((EditText) detail.findViewById(R.id.financial_detail_explain_et)).setText("金额不符");
        // Runs pending main-looper work after the text change, so anything it posted is done
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.financial_detail_return_bt).performClick();
        // The screen finishing shows the return went through.
        Backend.await(detail::isFinishing);
        // The list of 财务处理 reloads after the return, so the return is looked up among the requests.
        String sent = backend.server.requests().stream().map(r -> r.body).filter(body -> body.contains("operate=1205"))
                .findFirst().orElse("");
        // The return carries libs=N together with the bill's group key g1.
        assertTrue(sent, sent.contains("libs=N") && sent.contains("groupkey=g1"));
        // The toast repeats the msg of the return answer.
        assertTrue(ShadowToast.showedToast("已退回"));
    }

    @Test
    public void aReturnedBillIsSentAgainWithANewPicture() throws Exception {
        Activity detail = open(2);
        // The picture grid sits somewhere inside financial_detail_iamges, so it is found by type
        // rather than by id.
        GridView pictures = find(detail.findViewById(R.id.financial_detail_iamges), GridView.class);
        // The last adapter position is used as the add cell; its view is built and clicked as a
        // real tap would.
        int add = pictures.getAdapter().getCount() - 1;
        pictures.performItemClick(pictures.getAdapter().getView(add, null, pictures), add, add);
        // The tap shows a choice sheet as the latest dialog, and its 图库 entry starts an activity
        // for a result.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Backend.find(sheet.getWindow().getDecorView(), "图库").performClick();
        File picture = folder.newFile("bill.jpg");
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // The pick is answered by replaying that started intent with RESULT_OK and a select_result
        // list holding the temporary file's path.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));

        // The upload goes to its own endpoint, which is stubbed separately from PATH.
        backend.server.answer("/app/invoice/imageRecognition.json", "{\"success\":true,\"msg\":\"已上传\",\"resnumber\":0}");
        detail.findViewById(R.id.financial_detail_upload_bt).performClick();
        Backend.await(detail::isFinishing);
        String sent = backend.server.lastRequest("/app/invoice/imageRecognition.json").body;
        // The body must hold 1204 and a multipart part named file carrying the picked file's name,
        // bill.jpg.
        assertTrue(sent, sent.contains("1204") && sent.contains("name=\"file\"; filename=\"bill.jpg\""));
    }

    /**
     * Depth-first, pre-order search: returns view itself when it is a T, otherwise the first match
     * among its children in order, or null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check is part of the loop condition, so a plain View skips the loop and
        // yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
