/*
 * Lets the user search industries by keyword and save one for the current company. Pressing search
 * or Enter sends an IndustrySearchRequest, which refills the public industries list and calls
 * refreshList to redraw the ListView. Tapping a row sends an IndustrySelectRequest with that
 * industry's name and id. On success the request calls finishWithResult, which returns result code
 * 10. The finish button closes the screen without a result, and every exit path slides out through
 * the overridden finish.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.adapter.IndustryAdapter;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.request.IndustrySearchRequest;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.request.IndustrySelectRequest;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.dao.IndustryDao;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 搜索界面
 */
public class IndustrySearchActivity extends AbsBaseActivity {
    @BindView(R.id.common_search_finish)
    TextView finishBtn;

    @BindView(R.id.searchIndustryLayout)
    LinearLayout searchIndustryLayout;

    @BindView(R.id.common_search_listView)
    ListView searchListView;

    @BindView(R.id.common_search_edit)
    EditText searchEdit;

    public IndustryAdapter adapter;
    /**
     * Shared with IndustrySearchRequest, which clears and refills this list before calling
     * refreshList.
     */
    public ArrayList<IndustryDao> industries = new ArrayList<>();

    @Override
    public View getContentView() {
        // The bound root layout, so this is null until ButterKnife.bind runs in onCreate.
        return searchIndustryLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtil.setStatusBarColor(this, R.color.color_e5e5e5);
        // Binding must happen before any view field below is touched, or each of those calls would
        // fail on a null field.
        ButterKnife.bind(this);
        // The adapter starts on this same list instance, and refreshList hands it the list again
        // after each search.
        adapter = new IndustryAdapter(industries);
        searchListView.setAdapter(adapter);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the hardware Enter key as well as the keyboard's search action.
                // Blank text returns false, so no request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String text = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        return false;
                    }
                    // With a key event, only ACTION_DOWN starts a search. The matching UP event is
                    // consumed, so one Enter press sends one request.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        finishBtn.setOnClickListener(v -> {
            onFinishClick(v);
        });

        searchListView.setOnItemClickListener((parent, view, position, id) -> {
            onIndustryItemClick(parent, view, position, id);
        });
    }

    @SensorsDataInstrumented
    private void onFinishClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onIndustryItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndustryDao industry = (IndustryDao) parent.getItemAtPosition(position);
        // The key string is used as it stands: the industry id is sent under it, and on success
        // the name is stored locally under it.
        HttpManager.getInstance().repost(IndustrySearchActivity.this, new IndustrySelectRequest(IndustrySearchActivity.this, "idustry", industry.getName(), industry.getId()));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void startSearch() {
        // The keyword is re-read and trimmed here, so it matches the non-blank text checked in the
        // editor listener.
        HttpManager.getInstance().repost(IndustrySearchActivity.this, new IndustrySearchRequest(IndustrySearchActivity.this, searchEdit.getText().toString().trim()));
    }

    public void refreshList() {
        // Switches back to the list in case an empty or no-network view was shown by an earlier
        // search.
        showContent();
        adapter.setItems(industries);
        adapter.notifyDataSetChanged();
    }

    public void finishWithResult() {
        // Result code 10 tells the calling screen that a selection was saved on the server.
        setResult(10);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied in the override, so both the finish button and finishWithResult leave with the
        // bottom slide animation.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_indutry_search_;
    }
}
