/*
 * Drives the add-visit form end to end under Robolectric. A commit with no customer stops at a
 * toast. Then a customer is picked from the customer list, a position is taken from a faked
 * network fix, and the subject and feedback are typed, so the commit sends the visit. Before each
 * step that makes a request, the shared Backend rule's server is given a canned answer for the
 * single data path. Its recorded requests are then searched by their operate code. The open helper
 * is reused by other visit tests that need the form on screen.
 */
package com.renmetra.yzf.modelxwwy.visit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.visit.ui.AddVisitActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitCustomerActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.VisitMainActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.TodayNoFinishListFragment;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.VisitCustomerFragment;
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
 * Adding a visit: without a customer nothing is sent; a customer picked from the list, the
 * subject, the feedback and the phone's position go out with the visit, and the form closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AddVisitActivityTest {

    /**
     * All of this feature's data calls go to this one path, so requests are told apart only by the
     * operate field in their body.
     */
    private static final String PATH = "/app/busidata!dealData.action";

    @Rule
    public Backend backend = new Backend();

    /** The visit form, from the add icon of 客户拜访 once today's list is loaded. */
    static AddVisitActivity open(Backend backend) {
        // Today's list must hold its visit before the add icon is tapped. Robolectric only records
        // the started intent, so that intent is replayed into a real AddVisitActivity.
        VisitMainActivity main = VisitMainActivityTest.open(backend, VisitMainActivityTest.TODAY);
        VisitMainActivityTest.listed(main, TodayNoFinishListFragment.class);
        main.findViewById(R.id.iv_visit_main_add).performClick();
        return Robolectric.buildActivity(AddVisitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aVisitNeedsACustomerAndGoesOutWithItsPosition() {
        AddVisitActivity add = open(backend);
        // The first commit comes before any customer is chosen, so it must end at the validation
        // toast; the next line checks that no 1807 add request went out.
        add.findViewById(R.id.btn_visit_add_commit).performClick();
        assertTrue(ShadowToast.showedToast("客户信息不能为空"));
        assertTrue(backend.server.requests().stream().noneMatch(r -> r.body.contains("operate=1807")));

        // The answer is set before the picker opens, so its list request (operate 1806) gets one
        // customer, with id c5 and type 1; those values reappear in the sent visit.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"ok\",\"resnumber\":0,\"datas\":["
                + "{\"customerId\":\"c5\",\"customerType\":1,\"customerName\":\"丙公司\",\"contact\":\"钱七\","
                + "\"phone\":\"13600000000\",\"address\":\"上海\"}]}");
        add.findViewById(R.id.ll_detail_corp_title_container).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(VisitCustomerActivity.class.getName(), pick.getComponent().getClassName());
        VisitCustomerActivity customers = Robolectric.buildActivity(VisitCustomerActivity.class, pick).setup().get();
        VisitCustomerFragment list = (VisitCustomerFragment) customers.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> list.getItems().size() == 1);
        assertTrue(backend.server.lastRequest(PATH).body.contains("operate=1806"));
        RecyclerView rows = list.getRecyclerView();
        // A RecyclerView creates no child views until it is measured and laid out, so the list is
        // forced to a 1080 by 1920 area before a row is searched for.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        // Children without a name view are skipped; with one customer answered, the row found is
        // that customer's.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.tv_visit_customer_name) != null) {
                row = rows.getChildAt(i);
            }
        }
        row.performClick();
        // Tapping the row closes the picker and hands the customer back to the form, which then
        // shows the customer's name.
        assertTrue(customers.isFinishing());
        assertEquals("丙公司", ((TextView) add.findViewById(R.id.tv_customer_uname)).getText().toString());

        // Granted location permissions, an enabled network provider and a last known fix let the
        // form's location tap read a position with no real location service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        add.findViewById(R.id.llVisitLocation).performClick();
        // Idling the main looper runs the posted work, so the address is filled before it is read.
        // The form writes six decimals, so 31.2304 shows as 31.230400.
        shadowOf(Looper.getMainLooper()).idle();
        String address = ((TextView) add.findViewById(R.id.tv_visit_location_address)).getText().toString();
        assertEquals("31.230400,121.473700", address);

        ((EditText) add.findViewById(R.id.etVisitContent)).setText("回访");
        ((EditText) add.findViewById(R.id.et_visit_reback)).setText("客户满意");
        // This replaces the list answer for the same path, so the commit and any reload after it
        // all get the success message.
        backend.server.answer(PATH, "{\"success\":true,\"msg\":\"添加成功\",\"resnumber\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_visit_add_commit).performClick();
        Backend.await(add::isFinishing);
        // The visit lists behind reload once it is added, so the visit is found by its operate.
        String sent = backend.server.requests().stream().filter(r -> r.body.contains("operate=1807")).findFirst().get().body;
        // The body is form-encoded, so the comma in the position is sent as %2C. corpk_id and
        // cptype carry the picked customer's id and type.
        assertTrue(sent, sent.contains("operate=1807") && sent.contains("corpk_id=c5") && sent.contains("cptype=1")
                && sent.contains("address=31.230400%2C121.473700"));
        assertFalse(sent.contains("doc_id="));
    }
}
