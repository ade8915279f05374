/*
 * Search screen for customers. onCreate reads the list mode from the intent, places a
 * CustomerListFragment built for searching into the container, and wires the search field. The
 * keyboard's search action runs search(), which passes the trimmed name to that fragment, and the
 * cross button empties the field. The activity registers with the event bus in onCreate and
 * unregisters in onDestroy, so it can close itself when event 3001 arrives.
 */
package com.renmetra.yzf.activity.index.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * Searches the customers by name, in the same mode as the list it was opened from. The search
 * runs from the keyboard's search key; the cross clears the text; 取消 closes the screen, and so
 * does a picked customer (Integer 3001).
 */
public class CustomerSearchActivity extends SuperActivity {

    /**
     * Intent key for the mode; only start() writes it, with MODE_COMPANY or MODE_AGENT.
     */
    private static final String EXTRA_MODE = "EXTRA_CUSTOMER_SEARCH_MODE";

    EditText searchEdit;
    TextView finishTv;
    FrameLayout flCustomerSearchList;
    ImageView ivCommonSearchDelete;

    private CustomerListFragment listFragment;

    public static void startInCompanyMode(Activity activity) {
        start(activity, CustomerListFragment.MODE_COMPANY);
    }

    public static void startInAgentMode(Activity activity) {
        start(activity, CustomerListFragment.MODE_AGENT);
    }

    private static void start(Activity activity, int mode) {
        Intent intent = new Intent(activity, CustomerSearchActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);
        ButterKnife.bind(this);
        // A missing extra falls back to MODE_AGENT.
        int mode = getIntent().getIntExtra(EXTRA_MODE, CustomerListFragment.MODE_AGENT);
        listFragment = CustomerListFragment.newSearchInstance(mode);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_customer_search_list, listFragment)
                .commit();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves every other action to
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the cross's space, so the field does not shift
                // as text comes and goes.
                ivCommonSearchDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        ivCommonSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs afterTextChanged, which hides the cross again.
                searchEdit.setText("");
            }
        });
        EventBusHelper.register(this);
    }

    private void search() {
        // Trimming makes a blank or all-space entry count as empty, so it only shows a toast and
        // the fragment is not asked to search.
        String name = searchEdit.getText().toString().trim();
        if (name.length() == 0) {
            showToast("请输入客户名称");
            return;
        }
        listFragment.search(name);
    }

    public void onClick(View view) {
        // Only the view with id tv_common_search_to closes the screen; other ids are ignored.
        if (view.getId() == R.id.tv_common_search_to) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(Integer eventId) {
        // The Integer is unboxed for the comparison; any other id is ignored.
        if (3001 == eventId) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
