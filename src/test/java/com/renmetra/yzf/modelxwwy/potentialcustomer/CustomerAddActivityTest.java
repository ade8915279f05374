package com.renmetra.yzf.modelxwwy.potentialcustomer;

import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerAddActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Adding a prospect: without a name nothing is sent and the user is asked for it; with one the
 * prospect is saved and the form closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerAddActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aProspectNeedsAName() {
        CustomerAddActivity add = HideCustomerListActivityTest.openAdd(backend);
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"保存成功\",\"resnumber\":0}");
        ((EditText) add.findViewById(R.id.customer_mobile_editText)).setText("13900000000");

        add.findViewById(R.id.right_btn).performClick();
        assertTrue(ShadowToast.showedToast("请输入客户名称"));
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.body.contains("operate=204")));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.customer_name_editText)).setText("乙公司");
        add.findViewById(R.id.right_btn).performClick();
        Backend.await(add::isFinishing);
        // The list behind reloads once it is saved, so the prospect is found by its operate.
        String sent = backend.server.requests().stream().filter(r -> r.body.contains("operate=204")).findFirst().get().body;
        assertTrue(sent, sent.contains("operate=204") && sent.contains("cusmobile=13900000000"));
        assertTrue(ShadowToast.showedToast("保存成功"));
    }
}
