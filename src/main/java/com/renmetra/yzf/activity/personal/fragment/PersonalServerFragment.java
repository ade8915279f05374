package com.renmetra.yzf.activity.personal.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.adapter.MenuGridAdapter;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.util.menu.MenuStore;
import com.renmetra.yzf.view.ExpandGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务: the full service menu (personal_server_gridview: the cells of funEditList.json and
 * funOtherList.json, which also holds every cell of funHomeList.json, so each function shows
 * once) and the two company-model entries. The entries open screens that are not part of the
 * app yet, so they do nothing for now.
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
        MenuGridAdapter adapter = new MenuGridAdapter(getActivity(), 1);
        personalServerGridview.setAdapter(adapter);
        List<ModelItemDao> items = new ArrayList<>();
        for (String list : new String[]{"funEditList.json", "funOtherList.json"}) {
            List<ModelItemDao> listed = MenuStore.loadFunctionsFromAssets(list);
            if (listed != null) {
                items.addAll(listed);
            }
        }
        adapter.setItems(items);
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
