package com.renmetra.yzf.activity.personal.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.view.ExpandGridView;

/**
 * 服务: the full service menu (personal_server_gridview) and the two company-model entries.
 * The grid's cells and both entries open screens that are not part of the app yet, so the grid
 * stays empty and the entries do nothing for now.
 */
public class PersonalServerFragment extends AbsBaseFragment {

    ExpandGridView personalServerGridview;
    FrameLayout fraLookQyModel;
    FrameLayout fraTakeQyModel;

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_server;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * fra_look_qy_model (查看企业模板) and fra_take_qy_model (获取企业模板): their screens are not
     * part of the app yet, so a tap does nothing.
     */
    public void onViewClicked(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
