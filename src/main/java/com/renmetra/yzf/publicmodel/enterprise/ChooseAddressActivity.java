/*
 * Lets the user pick a province, city and district from a local SQLite table, one level at a time,
 * and posts the three chosen names to the server. Each level lists the rows whose father_id equals
 * the zoneAddressId of the row picked one level up, and the first level lists rows with father_id
 * "1". The level counter and the areaSelections map, keyed "0", "1" and "2", record how far the
 * choice has gone. Tapping a header label rolls both back and reloads that level's list. After a
 * successful save, the joined and trimmed address is stored in preferences and the screen closes.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.CityArea;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class ChooseAddressActivity extends SuperActivity implements View.OnClickListener {
    private SharedPreferences prefs;

    /**
     * Ranges from 0 to 3: 0 lists provinces, 1 cities, 2 districts, and 3 means a district has
     * been picked. Each item click raises it by one, and the header clicks set it back.
     */
    private int level = 0; // 记录选择城市的区域级别
    private LinearLayout areaPanel;
    private TextView provinceTv;
    private TextView cityTv;
    private TextView areaTv;
    private ImageView topIndicator;
    private ImageView bottomIndicator;

    @BindView(R.id.cityareaListView)
    ListView cityArealistView;

    private String[] queryArgs;

    /**
     * Rows of the level being listed; onItemClick reads the tapped row from this list by its list
     * position.
     */
    private List<CityArea> areas;
    /**
     * Picked rows by level: "0" is the province, "1" the city and "2" the district. The header
     * clicks read the parent row from here to reload a level.
     */
    private Map<String, CityArea> areaSelections;

    /**
     * zoneAddressId of the last tapped row, used as the father_id of the next level.
     */
    private String selectedCityId;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.right_btn)
    TextView commitBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);


        titleTv.setText(R.string.region_str);
        commitBtn.setText(R.string.save_str);
        commitBtn.setOnClickListener(this);

        areaPanel = (LinearLayout) findViewById(R.id.areaPanel);
        provinceTv = (TextView) findViewById(R.id.main_province);
        cityTv = (TextView) findViewById(R.id.main_city);
        areaTv = (TextView) findViewById(R.id.main_area);

        topIndicator = (ImageView) findViewById(R.id.choose_address_iv_t);
        bottomIndicator = (ImageView) findViewById(R.id.choose_address_iv_o);
        provinceTv.setOnClickListener(this);
        cityTv.setOnClickListener(this);
        areaTv.setOnClickListener(this);

        queryArgs = new String[]{};
        areas = new ArrayList<>();
        areaSelections = new HashMap<>();
        // Source of the tcorp and corp values sent on save.
        prefs = PrefsUtil.getDzfPrefs();
        // The list starts at provinces, the rows whose father_id is "1".
        loadAreas("1");

        cityArealistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
            {
                CityArea selectedArea;
                // An empty list has nothing to pick, but the click is still reported to tracking.
                if(areas.size() <= 0 || areas == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                areaPanel.setVisibility(View.VISIBLE);
                selectedArea = areas.get(position);
                selectedCityId = selectedArea.getAreaforCityid();
                // The children of the tapped row are fetched before the level branches run. Each
                // branch shows them only when there is at least one.
                areas = queryAreas(selectedCityId);

                // Example: tapping a province at level 0 stores it under "0", shows its name,
                // moves to level 1 and lists its cities.
                if(level == 0) {
                    areaSelections.put("0", selectedArea);
                    provinceTv.setText(selectedArea.getCityname());
                    level = 1;
                    if(areas.size() > 0) {
                        AddressAdapter adapter = new AddressAdapter(areas, ChooseAddressActivity.this);
                        cityArealistView.setAdapter(adapter);
                    }
                    // The two indicator images mark progress: none after a province, the bottom
                    // one after a city, and both after a district.
                    topIndicator.setVisibility(View.GONE);
                    bottomIndicator.setVisibility(View.GONE);
                } else if(level == 1) {
                    areaSelections.put("1", selectedArea);
                    cityTv.setText(selectedArea.getCityname());
                    level = 2;
                    if(areas.size() > 0) {
                        AddressAdapter adapter = new AddressAdapter(areas, ChooseAddressActivity.this);
                        cityArealistView.setAdapter(adapter);
                    }
                    topIndicator.setVisibility(View.GONE);
                    bottomIndicator.setVisibility(View.VISIBLE);
                } else if(level == 2) {
                    areaSelections.put("2", selectedArea);
                    areaTv.setText(selectedArea.getCityname());
                    level = 3;
                    if(areas.size() > 0) {
                        AddressAdapter adapter = new AddressAdapter(areas, ChooseAddressActivity.this);
                        cityArealistView.setAdapter(adapter);
                    }
                    topIndicator.setVisibility(View.VISIBLE);
                    bottomIndicator.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A header tap moves back to that level: deeper selections are removed and the parent's
        // children are reloaded.
        switch (v.getId()) {
            // The district list is rebuilt from the children of the chosen city.
            case R.id.main_area:
                if(areaSelections.containsKey("2")) {
                    areaSelections.remove("2");
                }

                // Level 2 makes the next pick fill the district again.
                level = 2;
                // Without a stored city there is nothing to reload, and the list stays as it was.
                if(areaSelections.containsKey("1")) {
                    String cityId = areaSelections.get("1").getAreaforCityid();
                    loadAreas(cityId);
                }
                break;
            case R.id.main_city:
                topIndicator.setVisibility(View.GONE);
                bottomIndicator.setVisibility(View.VISIBLE);
                if(areaSelections.containsKey("1")) {
                    areaSelections.remove("1");
                }

                if(areaSelections.containsKey("2")) {
                    areaSelections.remove("2");
                }
                // Only the district label is cleared here; the city label keeps its text until a
                // new city is picked.
                areaTv.setText("");

                level = 1;
                if(areaSelections.containsKey("0")) {
                    CityArea cityArea = areaSelections.get("0");
                    // Reloads the cities of the stored province.
                    loadAreas(""+cityArea.getAreaforCityid());
                }
                break;
            case R.id.main_province:
                topIndicator.setVisibility(View.GONE);
                bottomIndicator.setVisibility(View.GONE);
                // Every stored level is dropped and both lower labels are cleared, then provinces
                // are listed again from father_id "1".
                level = 0;

                if(areaSelections.containsKey("0")) {
                    areaSelections.remove("0");
                }
                if(areaSelections.containsKey("1")) {
                    areaSelections.remove("1");
                }
                cityTv.setText("");

                if(areaSelections.containsKey("2")) {
                    areaSelections.remove("2");
                }
                areaTv.setText("");

                loadAreas("1");

                break;
            // The save button is bound as right_btn (ChooseAddressActivityUnbinder).
            case R.id.right_btn: {
                submitAddress();
                break;
            }
        }
        // Tracking is reported for every click, after the switch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    /**
     * Loads the children of the first row whose father_id is cityId, but only when queryArgs is
     * non-empty.
     */
    private void selectFirstChildArea(String cityId) {
        if(queryArgs.length > 0) {
            SQLiteDatabase db = ChooseAddressActivity.this.openOrCreateDatabase("area.db", Context.MODE_PRIVATE, null);
            Cursor cursor = db.query("ci_zone_address", null, "father_id=?", new String[]{cityId}, null, null, null);
            cursor.moveToFirst();
            loadAreas(cursor.getString(cursor.getColumnIndex("zoneAddressId")));
        }
    }

    /**
     * Replaces the shown list with the rows whose father_id is cityId, behind a fresh adapter.
     * Item clicks then read from this same areas list.
     */
    private void loadAreas(String cityId) {
        if(areas != null || areas.size() > 0) {
            areas.clear();
        }

        areas = queryAreas(cityId);
        AddressAdapter adapter = new AddressAdapter(areas, ChooseAddressActivity.this);
        cityArealistView.setAdapter(adapter);
    }

    protected void submitAddress() {
        // All three labels must be non-empty; otherwise only a toast is shown and nothing is sent.
        if(TextUtils.isEmpty(provinceTv.getText().toString()) ||  TextUtils.isEmpty(cityTv.getText().toString()) ||  TextUtils.isEmpty(areaTv.getText().toString())) {
            showToast("请选择地址");
            return;
        }

        // Posts the form from buildSubmitParams. On HTTP success, the body goes through
        // parseResult, and the result is handled by handleSubmitResult on this activity.
        HttpManager.getInstance().post(this, "https://dc.bookkeeping.example/app/usersvlt!doAction.action", buildSubmitParams(), new JsonResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                ChooseAddressActivity.this.handleSubmitResult(ChooseAddressActivity.this.parseResult(responseBody));
            }
        });
    }

    /**
     * Sends operation code "206" with the account, the company and the three label texts, and
     * returns what RequestParamsBuilder.withCorpParams makes of them.
     */
    private RequestParams buildSubmitParams() {
        RequestParams params = new RequestParams();
        // corp defaults to "" and is sent twice, as "corp" and as "cid". The account values are
        // the session's (login file), the company values the dzf file's; both default to null.
        params.put("account_id", PrefsUtil.getAccountId());
        params.put("operate", "206");
        params.put("tcorp", prefs.getString("tcorp", null));
        params.put("account", PrefsUtil.getAccount());
        params.put("corp", prefs.getString("corp", ""));
        params.put("cid", prefs.getString("corp", ""));
        params.put("province", provinceTv.getText().toString());
        params.put("city", cityTv.getText().toString());
        params.put("area", areaTv.getText().toString());
        return RequestParamsBuilder.withCorpParams(params);
    }

    protected void handleSubmitResult(ApiResult apiResult) {
        // Only ResultCode2.CODE_NONE counts as success; in both cases the server message is
        // toasted.
        if(apiResult.getCode().equals(ResultCode2.CODE_NONE)) {
            showToast(apiResult.getMsg());
            // The replacements run in order on the joined labels. Example: 北京市 + 市辖区 + 东城区 gives
            // 北京市市辖区东城区, and removing 市辖区 leaves 北京市东城区.
            String address = provinceTv.getText().toString() + cityTv.getText().toString() + areaTv.getText().toString();
            address = address.replace("市辖区", "");
            address = address.replace("县 ", "");
            address = address.replace("市区", "");
            address = address.replace("市县", "市");
            // Saved under the "address" key of the dzf preferences before the screen closes.
            PrefsUtil.putDzfString("address", address);
            finish();
        } else {
            showToast(apiResult.getMsg());
        }
    }

    /**
     * Shows one row per CityArea with its name. getItem and getItemId return null and 0, so item
     * clicks resolve rows through the activity's areas list.
     */
    class AddressAdapter extends BaseAdapter {

        LayoutInflater inflater;
        List<CityArea> areas;

        public AddressAdapter(List<CityArea> areas, Context context) {
            this.areas = areas;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused; the ViewHolder kept in the tag avoids
            // repeating findViewById on reuse.
            if(convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_address_, null);
                holder.label = (TextView) convertView.findViewById(R.id.textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CityArea area = areas.get(position);
            holder.label.setText(area.getCityname());

            return convertView;
        }

        class ViewHolder {
            TextView label;
        }
    }

    /**
     * Opens area.db in private mode and reads every ci_zone_address row with the given father_id,
     * mapping father_id, name and zoneAddressId onto a CityArea. On any exception the database is
     * closed and the rows read so far are returned, which may be none.
     */
    private List<CityArea> queryAreas(String cityId) {
        List<CityArea> cityAreas = new ArrayList<>();
        SQLiteDatabase db = ChooseAddressActivity.this.openOrCreateDatabase("area.db", Context.MODE_PRIVATE, null);
        try{
            Cursor cursor = db.rawQuery("SELECT * FROM ci_zone_address where father_id=?", new String[]{cityId});
            CityArea area;
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while(cursor.moveToNext()) {
                area = new CityArea();
                area.setCityid(cursor.getString(cursor.getColumnIndex("father_id")));
                area.setCityname(cursor.getString(cursor.getColumnIndex("name")));
                area.setAreaforCityid(cursor.getString(cursor.getColumnIndex("zoneAddressId")));
                cityAreas.add(area);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            db.close();
        }

        return cityAreas;
    }

}
