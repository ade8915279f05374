/*
 * Shows finance progress records for one year-month in a recycler list, fetched by
 * PjProgressListTask through HttpManager. selectedTime starts at the current month and changes
 * when the activity's picker posts an EventProgressTimePicker. A pull refresh or an Integer status
 * event of 3003 reloads the same month. Tapping a row opens PjProgressDetailActivity for its
 * imagegroupid, and a long press offers a delete popup that posts PjProgressSessionTask for that
 * record.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmetra.yzf.activity.index.piaoju.dao.EventProgressTimePicker;
import com.renmetra.yzf.activity.index.piaoju.dao.PjProgressListModel;
import com.renmetra.yzf.activity.index.piaoju.progress.dialog.DeletePopup;
import com.renmetra.yzf.activity.index.piaoju.progress.task.PjProgressListTask;
import com.renmetra.yzf.activity.index.piaoju.progress.task.PjProgressSessionTask;
import com.renmetra.yzf.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.view.SpacingItemDecoration;

import org.greenrobot.eventbus.Subscribe;

import java.util.Date;

public class PjProgressListFragment extends AbsBaseRecyclerListFragment {
    /**
     * Year-month string sent with every list request. It is formatted by DateUtil.yearMonth until
     * a picker event overwrites it with the popup's text.
     */
    private String selectedTime;

    @Override
    protected void loadData(Bundle bundle) {
        EventBusHelper.register(this);
        // Reset on each loadData, so a picked month is not kept once the view is rebuilt.
        selectedTime = DateUtil.yearMonth.format(new Date());

        getRecyclerView().addItemDecoration(new SpacingItemDecoration(0, 20));

        loadList(true);
    }

    @Override
    protected int getListMode() {
        return 1234;
    }

    @Override
    protected ItemBinder createItemBinder(int i) {
        return new PjProgressListItem(PjProgressListFragment.this);
    }

    @Override
    public void onItemClick(View childView, Object data, final int position) {
        super.onItemClick(childView, data, position);
        Intent intent = new Intent(getContext(), PjProgressDetailActivity.class);
        Bundle bundle = new Bundle();
        // The data object must be a PjProgressListModel, or the cast throws; the detail screen
        // reads the id under the key "imagegroupid".
        bundle.putString("imagegroupid", ((PjProgressListModel) data).getImagegroupid());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View childView, Object data, final int position) {
        super.onItemLongClick(childView, data, position);

        // The request is sent only when the popup's listener fires, not on the long press itself.
        DeletePopup.create(getActivity(), childView)
                .setListener(() -> requestItemAction(data))
                .show();
    }

    private void requestItemAction(Object data) {
        HttpManager.getInstance().repost(getContext(),
                new PjProgressSessionTask(PjProgressListFragment.this,
                        ((PjProgressListModel) data).getImagegroupid()));
    }

    /**
     * loadData registers again each time the view is created, so the view's end unregisters.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Passes false for isLoading, as the 3003 status reload does; the first load and picker
        // changes pass true.
        loadList(false);
    }

    @Subscribe
    public void eventReceiveSelectTime(EventProgressTimePicker time) {
        selectedTime = time.getTime();
        loadList(true);
    }

    public void loadList(boolean isLoading) {
        HttpManager.getInstance().repost(getContext(),
                new PjProgressListTask(PjProgressListFragment.this, isLoading, selectedTime));
    }

    @Subscribe
    public void eventRefreshList(Integer status) {
        if (status == 3003) {
            loadList(false);
        }
    }

}
