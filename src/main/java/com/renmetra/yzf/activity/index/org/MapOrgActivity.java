/*
 * Shows the map and the accounting firms near the device, and signs a company with the one the
 * user picks. initView reads the extras and wires the list and the right button. initData fills
 * lat and lng with locate and only then posts MapOrgListRequest, whose reply reaches showOrgs. A
 * tapped firm goes through confirmOrg's dialog to SignEnterprise, and onRequestSuccess closes the
 * screen with RESULT_OK. Each lifecycle hook forwards to mapView only after the activity's own
 * step and only when mapView is set.
 */
package com.renmetra.yzf.activity.index.org;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.org.list.OrgListActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.requests.SignEnterprise;
import com.renmetra.yzf.view.dialog.BaseCallDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 选择代账机构: the map around the device and the accounting firms near it for one company. A tap
 * on a firm asks for confirmation and signs the company with it; a successful signing returns
 * RESULT_OK. Extras: entId (the company signed), corp, tcorp and cname (the company whose firms
 * are listed), currentaddr (the company's address, shown above the list; optional).
 * The callers ask for the location permissions before opening it. right_btn opens OrgListActivity
 * to bind firms from this location.
 */
public class MapOrgActivity extends AbsBaseActivity {

    private MapView mapView;
    private TextView addressView;
    private ListView orgListView;
    private TextView emptyView;
    private MapOrgAdapter adapter;

    /**
     * entId goes only to SignEnterprise; corp, tcorp and cname go only to MapOrgListRequest.
     */
    private String entId;
    private String corp;
    private String tcorp;
    private String cname;
    /**
     * This is shown above the list, passed to OrgListActivity as caddr and sent to
     * MapOrgListRequest as the current address.
     */
    private String currentAddr;
    /**
     * The device's last known position; empty when none is known.
     */
    private String lat = "";
    /**
     * The same rule as lat applies; both are sent as they are, empty strings included.
     */
    private String lng = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_org;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned in initView, so this reaches the map only if initView has run by the
        // time super.onCreate returns.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void initView() {
        entId = getIntent().getStringExtra("entId");
        corp = getIntent().getStringExtra("corp");
        tcorp = getIntent().getStringExtra("tcorp");
        cname = getIntent().getStringExtra("cname");
        currentAddr = getIntent().getStringExtra("currentaddr");

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.map_org_title_str);
        mapView = (MapView) findViewById(R.id.map_org_mapView);
        addressView = (TextView) findViewById(R.id.map_org_address_tv);
        orgListView = (ListView) findViewById(R.id.map_org_listView);
        emptyView = (TextView) findViewById(R.id.map_org_empty_tv);

        // With currentaddr missing or empty, the company name cname is shown instead.
        addressView.setText(TextUtils.isEmpty(currentAddr) ? cname : currentAddr);
        adapter = new MapOrgAdapter(this);
        orgListView.setAdapter(adapter);
        orgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                confirmOrg(adapter.getItem(position));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(MapOrgActivity.this, OrgListActivity.class);
                // lat and lng are read at click time and use the keys lade and lode, the names
                // MapOrgListRequest sends them under.
                intent.putExtra("lade", lat);
                intent.putExtra("lode", lng);
                intent.putExtra("caddr", currentAddr);
                // The activity is started without asking for a result, so nothing done there comes
                // back to this screen as a result.
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        // locate must run first: MapOrgListRequest copies lat and lng in its constructor, so the
        // reverse order would send empty strings.
        locate();
        HttpManager.getInstance().repost(this, new MapOrgListRequest(this, corp, tcorp, cname, lat, lng,
                currentAddr));
    }

    /**
     * Takes the last position the GPS or the network provider knows. Without one (or without the
     * permission) the firms are asked for without a position.
     */
    private void locate() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without the location service, lat and lng stay empty.
        if (manager == null) {
            return;
        }
        // GPS is tried first and the first non-null position wins. With no GPS fix but a known
        // network position, the network one is used.
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    lat = String.valueOf(location.getLatitude());
                    lng = String.valueOf(location.getLongitude());
                    return;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // Permission refused or provider missing: try the next one.
            }
        }
    }

    /**
     * Reply of MapOrgListRequest; null when the firms could not be loaded.
     */
    public void showOrgs(List<MapOrgDao> orgs) {
        adapter.setItems(orgs);
        // Visibility follows the adapter's count after setItems rather than the argument, so
        // whatever setItems makes of null or an empty list decides the empty view.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void confirmOrg(final MapOrgDao org) {
        // Nothing is sent until the user confirms; the message names the firm.
        new BaseCallDialog(this, getString(R.string.map_org_confirm_str, org.getOrgname())) {
            @Override
            public void onCall() {
                // SignEnterprise gets entId from the extras and the firm's pk_svorg.
                HttpManager.getInstance().repost(MapOrgActivity.this,
                        new SignEnterprise(MapOrgActivity.this, entId, org.getPk_svorg()));
            }
        }.show();
    }

    /**
     * SignEnterprise succeeded: the caller reloads its firms.
     */
    @Override
    public void onRequestSuccess() {
        // The result is set before finish so the calling screen receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView needs its owner's lifecycle calls forwarded, here and in the hooks
        // below.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * One row per firm: name, address, distance and telephone.
     */
    static class MapOrgAdapter extends BaseListAdapter<MapOrgDao> {

        private Context context;

        MapOrgAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // Recycled rows keep their holder in the tag, so the four lookups run once per
            // inflated row.
            MapOrgViewHolder viewHolder;
            if (v == null) {
                // The row is inflated against parent for its layout parameters but not attached,
                // since the ListView adds the row itself.
                v = LayoutInflater.from(context).inflate(R.layout.item_map_org, parent, false);
                viewHolder = new MapOrgViewHolder();
                viewHolder.nameView = (TextView) v.findViewById(R.id.map_org_name_tv);
                viewHolder.addressView = (TextView) v.findViewById(R.id.map_org_addr_tv);
                viewHolder.distanceView = (TextView) v.findViewById(R.id.map_org_distance_tv);
                viewHolder.telView = (TextView) v.findViewById(R.id.map_org_tel_tv);
                v.setTag(viewHolder);
            } else {
                viewHolder = (MapOrgViewHolder) v.getTag();
            }
            MapOrgDao org = dataList.get(position);
            viewHolder.nameView.setText(org.getOrgname());
            viewHolder.addressView.setText(org.getOrgaddr());
            // The distance is shown exactly as the server wrote it.
            viewHolder.distanceView.setText(org.getDistance());
            viewHolder.telView.setText(org.getTel());
            return v;
        }

        class MapOrgViewHolder {
            private TextView nameView, addressView, distanceView, telView;
        }
    }
}
