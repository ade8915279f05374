/*
 * Drives the upload-folder customer picker against the stubbed backend: it starts the picker
 * through its companion starter, waits for the first page, opens the search screen from the
 * picker, searches by code and taps the found row. The requests recorded at PATH are checked for
 * the mode and the key. The picked customer is caught through the default EventBus by this test's
 * own onEvent subscriber, which collects events only while it is registered.
 */
package com.renmetra.yzf.modelxwwy.charge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.charge.common.ui.CommonCustomerActivity;
import com.renmetra.yzf.modelxwwy.charge.common.ui.CommonCustomerSearchActivity;
import com.renmetra.yzf.modelxwwy.charge.common.ui.fragment.CommonCustomerListFragment;
import com.renmetra.yzf.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.yzf.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.renmetra.yzf.testing.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer picker of a mode (here the upload-folder customers, 14): a tapped row is posted as the
 * picked customer and closes the picker; the search sends its key with the same mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonCustomerActivityTest {

    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    /**
     * Every EventMessage delivered while this test is registered, in delivery order; the
     * assertions read only the last one, so an earlier event posted during the click does not
     * matter.
     */
    private final List<EventMessage> posted = new ArrayList<>();

    /**
     * Public and annotated so EventBus can find it when the test object is registered; it runs
     * only between the register and unregister calls below.
     */
    @Subscribe
    public void onEvent(EventMessage event) {
        posted.add(event);
    }

    @Test
    public void pickACustomerAndSearchInTheSameMode() {
        // One customer with code A001 is stubbed before the picker starts, because its list asks
        // for the first page during setup.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":[{\"uname\":\"甲公司\","
                + "\"code\":\"A001\",\"email\":\"cur1\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonCustomerActivity.Companion.startUploadFileCustomerActivity(host);
        // The intent the starter fired is read back from the host's shadow and used to build the
        // picker, so the picker sees whatever extras the starter set.
        Intent start = shadowOf(host).getNextStartedActivity();
        CommonCustomerActivity picker = Robolectric.buildActivity(CommonCustomerActivity.class, start).setup().get();
        CommonCustomerListFragment fragment = (CommonCustomerListFragment) picker.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> fragment.getItems().size() == 1);
        String sent = backend.server.lastRequest(PATH).body;
        // qrytype=14 is the mode the starter chose and rows=15 is the page size; the body is the
        // failure message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("operate=109") && sent.contains("qrytype=14") && sent.contains("rows=15"));
        // Exactly one request, because setting up the picker triggers a single list load.
        assertEquals(1, backend.server.requests().size());

        picker.findViewById(R.id.ll_common_tosearch_container).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        assertEquals(CommonCustomerSearchActivity.class.getName(), open.getComponent().getClassName());
        CommonCustomerSearchActivity search = Robolectric.buildActivity(CommonCustomerSearchActivity.class, open).setup().get();
        CommonCustomerListFragment found = (CommonCustomerListFragment) search.getSupportFragmentManager().getFragments().get(0);
        // Still one request, because opening the search screen must not load anything before a key
        // is entered.
        assertEquals(1, backend.server.requests().size());
        EditText key = (EditText) search.findViewById(R.id.et_common_search_);
        key.setText("A0");
        // The search is fired through the editor action, as the keyboard's search key would fire
        // it.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> found.getItems().size() == 1);
        sent = backend.server.lastRequest(PATH).body;
        // The key goes out as ucode while qrytype stays 14, so the search keeps the picker's mode.
        assertTrue(sent, sent.contains("ucode=A0") && sent.contains("qrytype=14"));

        // Registered only around the click and unregistered in finally, so a failed assertion
        // cannot leave this test object subscribed to the default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            // The row comes from the search screen's list, so the pick is made there and not in
            // the picker.
            View row = row(found.getRecyclerView(), R.id.tvItemName);
            assertEquals("A001", ((TextView) row.findViewById(R.id.tvItemCode)).getText().toString());
            row.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The last posted event carries code 20001 and, as its data, the customer of the tapped
        // row.
        assertEquals(20001, posted.get(posted.size() - 1).getCode());
        assertEquals("甲公司", ((CustomerData) posted.get(posted.size() - 1).getData()).getUname());
        // The search screen reports RESULT_OK and finishes once a row is picked.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());
    }
}
