/*
 * Covers the customer list, its use as a picker from the invoice application, the add and edit
 * form, and the search. All of these share BILL_BUSI_ACTION and differ by the operate value in the
 * request body: 1 loads the list, 2 loads one customer and 3 saves. Each answer is stubbed just
 * before the action that triggers it, and started asserts which screen opened. Chinese field
 * values are checked in URL-encoded UTF-8 form, as they appear in the form body.
 */
package com.renmetra.yzf.activity.index.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.yzf.activity.index.customer.fragment.CustomerSearchActivity;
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

import static com.renmetra.yzf.testing.Backend.find;
import static com.renmetra.yzf.testing.Backend.rowOf;
import static com.renmetra.yzf.testing.Backend.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * One row: customer kh-1, named 甲公司, with khxz 1, a tax number sh and l_date in epoch
     * milliseconds.
     */
    private static final String ONE_CUSTOMER = "{\"data\":{\"rescode\":0,\"resmsg\":["
            + "{\"id\":\"kh-1\",\"qymc\":\"甲公司\",\"khxz\":1,\"sh\":\"91110000\",\"l_date\":1700000000000}]}}";

    /**
     * Takes the next started intent and fails unless it targets the given screen. The intent is
     * consumed, so each call reads a new one.
     */
    private static Intent started(Activity host, Class<?> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * 我的客户 from its cell in 全部应用, with its first page of customers shown.
     */
    private CustomerActivity openFromMenu() {
        // Stubbed before the build because the list is requested when the screen opens.
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, ONE_CUSTOMER);
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class,
                Backend.tapAllAppsCell("我的客户")).setup().get();
        Backend.await(() -> find(layOut(activity.getWindow().getDecorView()), "甲公司") != null);
        return activity;
    }

    @Test
    public void thePickerHandsTheTappedCustomerToTheInvoiceApplicationAndCloses() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, ONE_CUSTOMER);
        // The invoice application is built by the open helper of KpAddActivityTest.
        KpAddActivity application = KpAddActivityTest.open();
        // Tapping the company-name field opens the customer list for choosing.
        application.findViewById(R.id.KpCompanyNameTv).performClick();
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class,
                started(application, CustomerActivity.class)).setup().get();
        View screen = activity.getWindow().getDecorView();

        Backend.await(() -> find(layOut(screen), "甲公司") != null);
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("operate=1"));
        rowOf(find(screen, "甲公司")).performClick();
        // The chosen name is written back into the application's field, and the list closes.
        assertEquals("甲公司", ((TextView) application.findViewById(R.id.KpCompanyNameTv)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCustomerWithoutANameIsNotSavedAndANamedOneIs() {
        CustomerActivity customers = openFromMenu();
        customers.findViewById(R.id.rightImageBtn).performClick();
        AddCustomerNewActivity activity = Robolectric.buildActivity(AddCustomerNewActivity.class,
                started(customers, AddCustomerNewActivity.class)).setup().get();

        // Stubbed before the empty save, so the following check proves that no operate=3 request
        // went out.
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":\"\",\"id\":\"kh-2\"}}");
        activity.findViewById(R.id.btn_customer_save).performClick();
        assertEquals("请输入客户名称", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=3")));

        ((EditText) activity.findViewById(R.id.et_customer_name)).setText("乙公司");
        ((EditText) activity.findViewById(R.id.et_customer_sh)).setText("91440300");
        // With a name and tax number filled in, the save goes through.
        activity.findViewById(R.id.btn_customer_save).performClick();
        Backend.await(activity::isFinishing);
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=3")
                && r.body.contains("sh=91440300") && r.body.contains("khxz=1")));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The list screen stays open behind the form.
        assertFalse(customers.isFinishing());
    }

    @Test
    public void aTappedCustomerIsLoadedEditedAndSaved() {
        CustomerActivity customers = openFromMenu();
        // The detail answer carries gsdz, which fills the address field.
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":"
                + "{\"id\":\"kh-1\",\"qymc\":\"甲公司\",\"khxz\":1,\"sh\":\"91110000\",\"gsdz\":\"北京\"}}}");
        rowOf(find(customers.getWindow().getDecorView(), "甲公司")).performClick();
        assertFalse(customers.isFinishing());
        AddCustomerNewActivity activity = Robolectric.buildActivity(AddCustomerNewActivity.class,
                started(customers, AddCustomerNewActivity.class)).setup().get();
        EditText address = activity.findViewById(R.id.et_customer_address);
        // Polls until the loaded address appears.
        Backend.await(() -> "北京".contentEquals(address.getText()));
        // Loading a single customer uses operate=2.
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("operate=2"));

        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":\"\",\"id\":\"kh-1\"}}");
        address.setText("上海");
        activity.findViewById(R.id.btn_customer_save).performClick();
        Backend.await(activity::isFinishing);
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=3")
                && r.body.contains("id=kh-1") && r.body.contains("gsdz=%E4%B8%8A%E6%B5%B7")));
    }

    @Test
    public void theSearchAsksForTheTypedName() {
        CustomerActivity customers = openFromMenu();
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"id\":\"kh-3\",\"qymc\":\"丙商店\",\"khxz\":0,\"l_date\":1700000000000}]}}");
        // iv_left opens the search screen.
        customers.findViewById(R.id.iv_left).performClick();
        CustomerSearchActivity activity = Robolectric.buildActivity(CustomerSearchActivity.class,
                started(customers, CustomerSearchActivity.class)).setup().get();
        EditText edit = activity.findViewById(R.id.et_voucher_search);
        edit.setText("丙");
        // The IME search action starts the query.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View screen = activity.getWindow().getDecorView();
        Backend.await(() -> find(layOut(screen), "丙商店") != null);
        // khname carries 丙, URL-encoded as UTF-8.
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("khname=%E4%B8%99"));
    }
}
