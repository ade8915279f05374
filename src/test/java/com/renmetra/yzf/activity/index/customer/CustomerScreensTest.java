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
import com.renmetra.yzf.activity.index.customer.dao.EventCustomModel;
import com.renmetra.yzf.activity.index.customer.fragment.CustomerSearchActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {

    @Rule
    public Backend backend = new Backend();

    private EventCustomModel picked;

    @Subscribe
    public void onEvent(EventCustomModel model) {
        picked = model;
    }

    private Intent started(Activity host) {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void thePickerHandsTheTappedCustomerToItsCallerAndCloses() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"id\":\"kh-1\",\"qymc\":\"甲公司\",\"khxz\":1,\"sh\":\"91110000\",\"l_date\":1700000000000}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerActivity.launch(caller);
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class, started(caller)).setup().get();
        View screen = activity.getWindow().getDecorView();

        Backend.await(() -> find(layOut(screen), "甲公司") != null);
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("operate=1"));
        EventBus.getDefault().register(this);
        try {
            rowOf(find(screen, "甲公司")).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("kh-1", picked.getId());
        assertEquals("91110000", picked.getSh());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCustomerWithoutANameIsNotSavedAndANamedOneIs() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":\"\",\"id\":\"kh-2\"}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddCustomerNewActivity.startInAgentMode(caller);
        AddCustomerNewActivity activity = Robolectric.buildActivity(AddCustomerNewActivity.class, started(caller)).setup().get();

        activity.findViewById(R.id.btn_customer_save).performClick();
        assertEquals("请输入客户名称", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION));

        ((EditText) activity.findViewById(R.id.et_customer_name)).setText("乙公司");
        ((EditText) activity.findViewById(R.id.et_customer_sh)).setText("91440300");
        activity.findViewById(R.id.btn_customer_save).performClick();
        Backend.await(activity::isFinishing);
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.body.contains("operate=3")
                && r.body.contains("sh=91440300") && r.body.contains("khxz=1")));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSearchAsksForTheTypedName() {
        backend.server.answer(ApiUrls.BILL_BUSI_ACTION, "{\"data\":{\"rescode\":0,\"resmsg\":["
                + "{\"id\":\"kh-3\",\"qymc\":\"丙商店\",\"khxz\":0,\"l_date\":1700000000000}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerSearchActivity.startInAgentMode(caller);
        CustomerSearchActivity activity = Robolectric.buildActivity(CustomerSearchActivity.class, started(caller)).setup().get();
        EditText edit = activity.findViewById(R.id.et_voucher_search);
        edit.setText("丙");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View screen = activity.getWindow().getDecorView();
        Backend.await(() -> find(layOut(screen), "丙商店") != null);
        assertTrue(backend.server.lastRequest(ApiUrls.BILL_BUSI_ACTION).body.contains("khname=%E4%B8%99"));
    }

    static View layOut(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return screen;
    }

    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
