/*
 * Checks binding a bookkeeping firm. OrgMainActivity's select button leads to MapOrgActivity,
 * whose right button opens OrgListActivity. That list loads firms from USER_ACTION with
 * operate=62, with the bound firm ticked. Ticking another firm and tapping bind posts operate=61
 * to LOGIN_DO with every ticked firm id, after which the list loads again.
 */
package com.renmetra.yzf.activity.index.org;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.org.list.OrgListActivity;
import com.renmetra.yzf.activity.index.org.main.OrgMainActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrgListActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theFirmsAreListedWithTheBoundOneTickedAndATickedFirmIsBound() {
        // Two firms with different pk_zt values; the first comes out ticked and the second not, as
        // the assertions below show. The rescode here is "200", not the "0" the other replies use.
        backend.server.answer(ApiUrls.USER_ACTION, "{\"data\":{\"rescode\":\"200\",\"resmsg\":["
                + "{\"pk_svorg\":\"o1\",\"orgname\":\"甲代账\",\"pk_zt\":\"1\",\"distance\":\"1km\"},"
                + "{\"pk_svorg\":\"o2\",\"orgname\":\"乙代账\",\"pk_zt\":\"3\",\"distance\":\"2km\"}]}}");
        // The reply for the bind request, registered before the flow starts.
        backend.server.answer(ApiUrls.LOGIN_DO, "{\"data\":{\"rescode\":\"0\",\"isaccorp\":\"N\",\"corp\":\"c1\"}}");
        OrgMainActivity firms = Robolectric.buildActivity(OrgMainActivity.class,
                Backend.tapAllAppsCell("代账机构")).setup().get();
        // Location permissions are granted before the tap that leads to the map screen, so the
        // flow runs with location access present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        firms.findViewById(R.id.select_org_btn).performClick();
        Intent toMap = shadowOf(firms).getNextStartedActivity();
        assertEquals(MapOrgActivity.class.getName(), toMap.getComponent().getClassName());
        MapOrgActivity map = Robolectric.buildActivity(MapOrgActivity.class, toMap).setup().get();
        map.findViewById(R.id.right_btn).performClick();
        Intent toList = shadowOf(map).getNextStartedActivity();
        assertEquals(OrgListActivity.class.getName(), toList.getComponent().getClassName());
        OrgListActivity activity = Robolectric.buildActivity(OrgListActivity.class, toList).setup().get();
        ListView list = activity.findViewById(R.id.org_listView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(backend.server.lastRequest(ApiUrls.USER_ACTION).body.contains("operate=62"));
        assertTrue(list.isItemChecked(0));
        assertFalse(list.isItemChecked(1));

        // Row 0 stays ticked alongside row 1, which is why the bind request carries both o1 and
        // o2.
        list.setItemChecked(1, true);
        activity.findViewById(R.id.org_bind_btn).performClick();
        Backend.await(() -> backend.server.lastRequest(ApiUrls.LOGIN_DO) != null);
        String body = backend.server.lastRequest(ApiUrls.LOGIN_DO).body;
        assertTrue(body, body.contains("operate=61") && body.contains("o1") && body.contains("o2"));
        // The test waits until the list request has gone out three times in all. The list still
        // holds two rows because the same reply is served each time.
        Backend.await(() -> backend.server.requests().stream().filter(r -> r.body.contains("operate=62")).count() == 3);
        assertEquals(2, list.getAdapter().getCount());
    }
}
