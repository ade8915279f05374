/*
 * Exercises the e-contract screens: the contract list, the confirm page with its seal dialog, the
 * seal list and the signature pad. open stubs the real-name check, a query returning contract ht-9
 * with status 2, and the seal status. It then waits for the pager adapter and the contract name to
 * be laid out. A sealed user's tap reaches QueRenActivity. An unsealed user's tap raises dialogs
 * that tapUnsealedContract answers by view id. Because other screens may also start, nextStarted
 * picks out the expected screen. Endpoints are always stubbed before the action that calls them,
 * and results are read from the recorded requests.
 */
package com.renmetra.yzf.activity.index.contract;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.coustom_view.LinePathView;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;
import com.renmetra.yzf.util.PrefsUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.AbstractHttpClient;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renmetra.yzf.testing.Backend.find;
import static com.renmetra.yzf.testing.Backend.rowOf;
import static com.renmetra.yzf.testing.Backend.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContractScreensTest {

    @Rule
    public Backend backend = new Backend();

    /** 电子合同 of a verified user with the contract ht-9 listed; the seal status is answered so. */
    private ContractActivity open(boolean sealed) {
        // The real-name check answers true, so the list opens as a verified user.
        backend.server.answer(ApiUrls.REALNAME_CHECK, "{\"code\":200,\"data\":true}");
        backend.server.answer(ApiUrls.ECONTRACT_QUERY, "{\"code\":200,\"data\":["
                + "{\"econtractid\":\"ht-9\",\"vmodelname\":\"代理记账合同\",\"istatus\":2,\"updatets\":\"2024-05-01 10:00:00\"}]}");
        // The boolean is concatenated as a JSON literal, true or false.
        backend.server.answer(ApiUrls.SEAL_STATUS, "{\"code\":200,\"data\":" + sealed + "}");
        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class, Backend.tapAllAppsCell("电子合同")).setup().get();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp_contract_list);
        // The adapter is set after the query returns. layOut then lays out the decor so find can
        // reach text inside the pager pages.
        Backend.await(() -> pager.getAdapter() != null);
        Backend.await(() -> find(layOut(activity.getWindow().getDecorView()), "代理记账合同") != null);
        return activity;
    }

    /** Taps the contract of an unsealed user and then this choice of each dialog that follows. */
    private ContractActivity tapUnsealedContract(int... choices) {
        ContractActivity activity = open(false);
        rowOf(find(activity.getWindow().getDecorView(), "代理记账合同")).performClick();
        for (int choice : choices) {
            // Waits for a showing dialog that contains this id, because each dialog appears only
            // after the previous tap. The choices must be given in the order the dialogs appear.
            Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(choice) != null);
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        }
        return activity;
    }

    @Test
    public void aVerifiedUsersContractOpensForSigningOnceTheSealIsSet() {
        ContractActivity activity = open(true);
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp_contract_list);
        // The 待签署 label must be present in the pager.
        assertTrue(find(pager, "待签署") != null);
        // The list query must carry qrytype=1.
        assertTrue(backend.server.requests().stream()
                .anyMatch(r -> r.path.endsWith(ApiUrls.ECONTRACT_QUERY) && r.body.contains("qrytype=1")));

        rowOf(find(pager, "代理记账合同")).performClick();
        // The tap must start QueRenActivity.
        Intent open = nextStarted(activity, QueRenActivity.class);
        assertEquals(QueRenActivity.class.getName(), open.getComponent().getClassName());
        // Status 2 of the contract travels under the empty-string key, and its id travels under
        // "extra".
        assertEquals(2, open.getIntExtra("", 0));
        assertEquals("ht-9", open.getStringExtra("extra"));
        // The tap also stores the contract's updatets in prefs.
        assertEquals("2024-05-01 10:00:00", PrefsUtil.getDzfString("updatets", ""));
    }

    /** Opens the sealed user's contract, taps 确认 and gives the seal dialog the company's seals open. */
    private View sealDialog(String seals) {
        // Both answers are stubbed before the chain starts, because the detail and seal queries
        // fire during it.
        backend.server.answer(ApiUrls.ECONTRACT_UNSIGNED_DETAIL, "{\"code\":200,\"data\":\"<p>合同</p>\"}");
        backend.server.answer(ApiUrls.CORP_SEALS, "{\"code\":200,\"data\":" + seals + "}");
        ContractActivity contracts = open(true);
        rowOf(find(contracts.getWindow().getDecorView(), "代理记账合同")).performClick();
        Intent start = nextStarted(contracts, QueRenActivity.class);
        QueRenActivity activity = Robolectric.buildActivity(QueRenActivity.class, start).setup().get();
        // Waits for the detail request before tapping confirm.
        Backend.await(() -> backend.server.lastRequest(ApiUrls.ECONTRACT_UNSIGNED_DETAIL) != null);

        activity.findViewById(R.id.queren_but).performClick();
        // The seal dialog is recognised by its rb_gz view.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rb_gz) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void confirmingAContractSignsItWithTheChosenSeal() {
        backend.server.answer(ApiUrls.ECONTRACT_UPDATE_SIGN, "{\"code\":200,\"data\":true}");
        // One seal with itype 2 and vstatus 1. The next assertion shows it labelled 公章 on rb_gz.
        View dialog = sealDialog("[{\"pk_seal\":\"s1\",\"itype\":2,\"vstatus\":1,\"signid\":\"sign-1\"}]");
        TextView seal = dialog.findViewById(R.id.rb_gz);
        assertEquals("公章", seal.getText().toString());
        seal.performClick();
        // tv_ok submits the choice. The sign request must carry this seal's signid and the
        // contract id ht-9.
        dialog.findViewById(R.id.tv_ok).performClick();

        Backend.await(() -> backend.server.lastRequest(ApiUrls.ECONTRACT_UPDATE_SIGN) != null);
        String body = backend.server.lastRequest(ApiUrls.ECONTRACT_UPDATE_SIGN).body;
        assertTrue(body, body.contains("signid=sign-1") && body.contains("econtractid=ht-9"));
    }

    @Test
    public void aCompanyWithoutSealsGetsTheDialogWithNothingToChoose() {
        View dialog = sealDialog("[]");
        // With an empty seal array, both choices are hidden with GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.rb_gz).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rb_qianming).getVisibility());
    }

    @Test
    public void tappingAnUnconfirmedSealConfirmsItAndReloads() {
        // One seal s7 with vstatus 0, an unconfirmed seal.
        backend.server.answer(ApiUrls.CORP_SEALS, "{\"code\":200,\"data\":[{\"pk_seal\":\"s7\",\"itype\":1,\"vstatus\":0,\"signid\":\"x\"}]}");
        // SEAL_IMAGE is stubbed so the list's image request gets an answer.
        backend.server.answer(ApiUrls.SEAL_IMAGE, "{\"code\":200,\"data\":\"iVBORw0KGgo=\"}");
        backend.server.answer(ApiUrls.SEAL_UPDATE_CONFIRM, "{\"code\":200,\"data\":true}");
        // Choosing textleave in the unsealed-user dialog leads to the seal list.
        ContractActivity contracts = tapUnsealedContract(R.id.textleave);
        QianZhangListActivity activity = Robolectric.buildActivity(QianZhangListActivity.class,
                nextStarted(contracts, QianZhangListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_view);
        Backend.await(() -> list.getAdapter() != null);
        // Measuring and laying out the RecyclerView gives it a size, so it can bind rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Backend.await(() -> find(list, "") != null && rowsOf(list) > 0);

        // Taps the row that holds the tv_qz_name view.
        rowOf(list.findViewById(R.id.tv_qz_name)).performClick();
        Backend.await(() -> backend.server.lastRequest(ApiUrls.SEAL_UPDATE_CONFIRM) != null);
        // The confirm request names the seal by its pk_seal, s7.
        assertTrue(backend.server.lastRequest(ApiUrls.SEAL_UPDATE_CONFIRM).body.contains("sealid=s7"));
        // Two CORP_SEALS requests means the initial load plus the reload after confirming.
        Backend.await(() -> backend.server.requests().stream().filter(r -> r.path.endsWith(ApiUrls.CORP_SEALS)).count() == 2);
    }

    @Test
    public void anEmptyPadIsNotUploadedAndADrawnOneIs() throws Exception {
        backend.server.answer(ApiUrls.SAVE_PERSON_SIGN, "{\"code\":200,\"data\":true}");
        // Choosing textaway and then tv_upload_qm leads to the signature pad.
        ContractActivity contracts = tapUnsealedContract(R.id.textaway, R.id.tv_upload_qm);
        MakeQianMingActivity activity = Robolectric.buildActivity(MakeQianMingActivity.class,
                nextStarted(contracts, MakeQianMingActivity.class)).setup().get();
        LinePathView pad = activity.findViewById(R.id.linePathView);
        // An exact 600 by 400 size gives the pad an area that holds the stroke drawn below.
        pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 600, 400);

        // An upload with nothing drawn must only show a toast and send no request.
        activity.findViewById(R.id.btn_upload_start).performClick();
        assertEquals("您没有签名~", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest(ApiUrls.SAVE_PERSON_SIGN));

        // Down, move and up with rising event times make one stroke across the pad.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 150, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 200, 0));
        // Clears the static last-click time so the second upload tap is not ignored as a double
        // tap.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.renmetra.yzf.util.ResourceUtil.class, "lastClickTime", 0L);
        List<String> tokens = new CopyOnWriteArrayList<>();
        // Records the token header of each upload request as the HttpClient sends it.
        // String.valueOf gives the header's "name: value" text.
        HttpRequestInterceptor recordToken = (request, context) -> {
            if (request.getRequestLine().getUri().contains(ApiUrls.SAVE_PERSON_SIGN)) {
                tokens.add(String.valueOf(request.getFirstHeader("token")));
            }
        };
        // The interceptor is added to the app's shared client taken from Backend.appClient.
        AbstractHttpClient http = (AbstractHttpClient) Backend.appClient().getHttpClient();
        http.addRequestInterceptor(recordToken);
        // The finally block removes the interceptor even when an assertion fails.
        try {
            activity.findViewById(R.id.btn_upload_start).performClick();
            Intent result = nextStarted(activity, ShangChuanActivity.class);
            assertEquals(ShangChuanActivity.class.getName(), result.getComponent().getClassName());
            // On success ShangChuanActivity opens with 1 under the empty-string key.
            assertEquals(1, result.getIntExtra("", 0));
        } finally {
            http.removeRequestInterceptorByClass(recordToken.getClass());
        }
        // The signature is sent as a multipart body.
        assertTrue(backend.server.lastRequest(ApiUrls.SAVE_PERSON_SIGN).contentType.startsWith("multipart"));
        // The token header must match the stored token.
        assertEquals("token: " + PrefsUtil.getToken(), tokens.get(0));
    }

    /**
     * The next screen of that class the activity opened, skipping the permission prompt.
     */
    static Intent nextStarted(android.app.Activity activity, Class<?> cls) {
        // A one-element array lets the polling lambda hand back its result.
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            Intent next;
            // Each poll drains every started intent. A match is kept and any other intent is
            // discarded, so earlier screens such as a permission prompt are skipped.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static int rowsOf(RecyclerView list) {
        // The adapter must already be set, or this call throws a NullPointerException.
        return list.getAdapter().getItemCount();
    }
}
