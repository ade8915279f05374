/*
 * Checks the add-member hub's two routes, with the contacts permission granted and the hub reached
 * through the member list's header. The type-a-number panel starts AddRemberPage directly. The
 * contacts panel starts AddFromContactActivity for a result; once a name and number come back, the
 * hub starts AddRemberPage again, and the form shows them in its fields.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.list.ManagerListPageTest;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-member hub: typing a number opens the form; a contact picked from the phone's contacts
 * goes on to the form filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRemberFirstPageTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void inputAndPickedContactLeadToTheForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // No member JSON is passed; the hub is needed here only for its two panels.
        AddRemberFirstPage hub = Robolectric.buildActivity(AddRemberFirstPage.class,
                ManagerListPageTest.tapHeader(backend, "", R.id.item2_addrember_panel)).setup().get();

        hub.findViewById(R.id.input_mobile_panel).performClick();
        assertEquals(AddRemberPage.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        hub.findViewById(R.id.from_contact_panel).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(AddFromContactActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The extras use the same name and number keys the contact picker sets on its result.
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("name", "赵六").putExtra("number", "13700000006"));

        // The hub forwards the picked contact by starting the form, so the next started intent is
        // that form.
        Intent form = shadowOf(hub).getNextStartedActivity();
        assertEquals(AddRemberPage.class.getName(), form.getComponent().getClassName());
        AddRemberPage page = Robolectric.buildActivity(AddRemberPage.class, form).setup().get();
        assertEquals("13700000006", ((EditText) page.findViewById(R.id.phoneEdit)).getText().toString());
        assertEquals("赵六", ((EditText) page.findViewById(R.id.username_et_)).getText().toString());
    }
}
