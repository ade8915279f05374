/*
 * Opens a prospect's info from the list helper's single row. It checks that the info loads by key
 * p1, shows the server's status name, and saves an edited mobile number under the same key. The
 * info answer is set after the row tap but before the info activity is built, so the list's reply
 * has already been used by then.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.HideCustomerListActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.PotentialCustomerListFragment;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A prospect's info: it is loaded by its key, and the edited fields are saved under that key.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aProspectIsShownAndItsEditsSaved() {
        // open has answered and loaded the one-row list, so its first row can be tapped at once.
        HideCustomerListActivity list = HideCustomerListActivityTest.open(backend);
        Backend.row(((PotentialCustomerListFragment) list.getSupportFragmentManager().getFragments().get(0)).getRecyclerView(),
                R.id.tv_potential_customer_name).performClick();
        // This answer is set before the info activity is built, so the info's load receives the
        // fields checked below.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"pkcustno\":\"p1\",\"cusname\":\"乙公司\",\"cusmobile\":\"13900000000\",\"cusrequire\":\"代账\","
                + "\"createdate\":\"2024-03-01\",\"statusname\":\"跟进中\"}]}");
        Intent intent = shadowOf(list).getNextStartedActivity();
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup().get();
        Backend.await(() -> "乙公司".equals(((EditText) info.findViewById(R.id.customer_name_editText)).getText().toString()));
        String sent = backend.server.lastRequest(PATH).body;
        // The info load uses operate 201, the same operate as the list load, and carries the key
        // p1 taken from the tapped row.
        assertTrue(sent, sent.contains("operate=201") && sent.contains("pkcustno=p1"));
        assertEquals("跟进中", ((TextView) info.findViewById(R.id.customer_status_tv)).getText().toString());

        // The save reply is set before the edit and the tap, so the submit is answered with
        // success and the screen finishes.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"保存成功\",\"resnumber\":0}");
        ((EditText) info.findViewById(R.id.customer_mobile_editText)).setText("13700000000");
        info.findViewById(R.id.customer_info_save_btn).performClick();
        Backend.await(info::isFinishing);
        // The list behind reloads once it is saved, so the edit is found by its new number.
        sent = backend.server.requests().stream().filter(r -> r.body.contains("cusmobile=13700000000")).findFirst().get().body;
        // cusname= shows that the name field is sent with the edited number.
        assertTrue(sent, sent.contains("pkcustno=p1") && sent.contains("cusmobile=13700000000") && sent.contains("cusname="));
    }
}
