package com.renmetra.yzf.base;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.KeyboardUtil;

/**
 * A search screen: a search bar over the list fragment of the screen ({@link #getFragment()}). The
 * search key of the keyboard hands the entered text, trimmed, to {@link #toSearch(String)}; the
 * screens pass it on to their fragment as an event. The bar is {@link #getSearchTopLayoutId()},
 * whose entry is {@code et_common_search_}; its clear icon and cancel text are optional.
 */
public abstract class BaseSearchActivity extends AbsBaseActivity {

    protected EditText searchEdit;

    public abstract Fragment getFragment();

    public abstract void toSearch(String key);

    /**
     * Runs once the bar and the fragment are in place, for screens that add to the bar.
     */
    public abstract void initSearch();

    public String getSearchHint() {
        return "";
    }

    public int getSearchTopLayoutId() {
        return R.layout.include_common_search_edit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_search;
    }

    @Override
    public void initView() {
        ViewGroup top = (ViewGroup) findViewById(R.id.fl_base_search_top);
        LayoutInflater.from(this).inflate(getSearchTopLayoutId(), top, true);
        searchEdit = (EditText) findViewById(R.id.et_common_search_);
        searchEdit.setHint(getSearchHint());
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    toSearch(searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        final View delete = findViewById(R.id.iv_common_search_delete_);
        if (delete != null) {
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    delete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEdit.setText("");
                }
            });
        }
        View cancel = findViewById(R.id.tv_common_search_cancel_);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    finish();
                }
            });
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_base_search_content, getFragment()).commit();
        initSearch();
    }

    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(searchEdit);
    }
}
