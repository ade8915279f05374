/*
 * Lists the company's licence pictures passed in by the starting intent. onCreate inflates the
 * layout, binds the views through ButterKnife, then fills a LicensePicAdapter and attaches it to
 * the list. onDestroy releases that binding.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.publicmodel.enterprise.adapter.LicensePicAdapter;
import com.renmetra.yzf.publicmodel.enterprise.dao.LicensesBean;

import java.util.List;

/**
 * The company's licence pictures (extra "licenses", a list of LicensesBean); a tap on one shows
 * it full size.
 */
public class EnterprisePictureActivity extends SuperActivity {

    /**
     * Set by ButterKnife.bind in onCreate and used right after it, so neither view is usable
     * before that call.
     */
    TextView titleTextView;
    ListView listPic;

    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_picture);
        // Must follow setContentView, because the views are looked up in the inflated layout; the
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        titleTextView.setText(R.string.license_picture_str);
        LicensePicAdapter adapter = new LicensePicAdapter(this);
        // Unchecked cast: the extra has to be a serializable List of LicensesBean; when it is
        // absent, null goes to the adapter unchanged.
        List<LicensesBean> licenses = (List<LicensesBean>) getIntent().getSerializableExtra("licenses");
        adapter.setItems(licenses);
        listPic.setAdapter(adapter);
        // When the adapter holds no rows, empty_pic_tv shows in place of the list.
        listPic.setEmptyView(findViewById(R.id.empty_pic_tv));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
