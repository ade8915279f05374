package com.renmetra.yzf.activity.business.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * 财务 of the business edition (BusinessMainActivity tab 1): the finance function grid
 * (finance_gridview). Its cells (NeedPowerGridAdapter) open screens that are not part of the app
 * yet, so the grid stays empty for now.
 */
public class BusinessfinanceFragment extends AbsBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_finance;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
    }
}
