package com.renmetra.yzf.activity.index.piaoju.progress.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.fpcy.FpcyActivity;
import com.renmetra.yzf.activity.index.piaoju.dao.PjProgressDetailModel;
import com.renmetra.yzf.activity.index.piaoju.dao.ReUploadPJ;
import com.renmetra.yzf.activity.index.piaoju.progress.task.PjProgressDetailTask;
import com.renmetra.yzf.activity.index.piaoju.progress.task.PjProgressImageDeleteTask;
import com.renmetra.yzf.activity.index.piaoju.progress.task.PjProgressMemoTask;
import com.renmetra.yzf.activity.index.piaoju.progress.adapter.PJprogressRecordAdapter;
import com.renmetra.yzf.activity.index.piaoju.progress.adapter.PjProgressImageAdapter;
import com.renmetra.yzf.activity.index.piaoju.progress.dialog.CommentDialog;
import com.renmetra.yzf.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.view.FullyLinearLayoutManager;
import com.renmetra.yzf.view.LGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看审批进度-图片详情
 */

public class PjProgressDetailActivity extends AbsBaseActivity {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.history_state)
    TextView mHistoryState;
    @BindView(R.id.item_uploadmsg_date)
    TextView mItemUploadmsgDate;
    @BindView(R.id.history_grideview)
    LGridView mHistoryGrideview;
    @BindView(R.id.history_grideview_paymethod)
    TextView mHistoryGrideviewPaymethod;
    @BindView(R.id.history_grideview_memo)
    TextView mHistoryGrideviewMemo;
    @BindView(R.id.history_grideview_mny)
    TextView mHistoryGrideviewMny;
    @BindView(R.id.recycler_view_record)
    RecyclerView mRecyclerViewRecord;
    @BindView(R.id.ll_container_record)
    LinearLayout mLlContainerRecord;
    @BindView(R.id.tv_reEditPj)
    TextView mTvReEditPj;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rl_approve_btn_container)
    RelativeLayout mRlApproveBtnContainer;
    @BindView(R.id.rl_bottom_container)
    RelativeLayout rlBottomContainer;
    @BindView(R.id.nav_right_view_tv)
    TextView rightBtn;


    /**
     * The adapters hold these same list objects. Refreshes clear and refill them in place, so no
     * new list may be assigned after creation.
     */
    private List<PjProgressDetailModel.ChildrenBean> historyItems;
    private List<PjProgressDetailModel.ImgrecordBean> recordItems;
    private PjProgressImageAdapter historyAdapter;
    private PJprogressRecordAdapter recordAdapter;

    private String imageGroupId;
    private ReUploadPJ reUploadData;


    @Override
    public void initView() {
        titleTv.setText("票据详情");
        rightBtn.setText("识别");

        // The group id comes from the "imagegroupid" extra set by start(). If it is missing, no
        // request is sent and the loading view stays.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                imageGroupId = bundle.getString("imagegroupid");
            }
        }
        showLoading();

        if (imageGroupId != null) {
            // The first load passes false; the reload after editing passes true.
            HttpManager.getInstance().repost(this,
                    new PjProgressDetailTask(PjProgressDetailActivity.this, false, imageGroupId));
        }
    }

    @Override
    public View getContentView() {
        return mLlContent;
    }


    /**
     * Called with the loaded model. Each step rebuilds from it, so a repeat call replaces the
     * earlier data.
     */
    public void showDetail(PjProgressDetailModel pjProgressDetailModel) {

        showContent();

        buildReUploadData(pjProgressDetailModel);

        showHistory(pjProgressDetailModel.getChildren());

        showRecords(pjProgressDetailModel.getImgrecord());

        updateButtons(pjProgressDetailModel);

    }



    private void buildReUploadData(PjProgressDetailModel pjProgressDetailModel) {
        reUploadData = new ReUploadPJ();
        reUploadData.paymethod = pjProgressDetailModel.getPaymethod();
        reUploadData.groupkey = pjProgressDetailModel.getGroupKey();
        // getBhand() and getApprovemsg() must be non-null. This flag needs an exact "已驳回" match,
        // while updateButtons only uses contains().
        reUploadData.isApprove = pjProgressDetailModel.getBhand().equals("0")
                && pjProgressDetailModel.getApprovemsg().equals("已驳回");

        // Each child becomes a map with keys imagePath, imageState and imageKey. A null child list
        // gives an empty list.
        ArrayList<Map<String, String>> imgLists = new ArrayList<>();
        if (pjProgressDetailModel.getChildren() != null) {
            for (int i = 0; i < pjProgressDetailModel.getChildren().size(); i++) {
                PjProgressDetailModel.ChildrenBean bean = pjProgressDetailModel.getChildren().get(i);
                Map<String, String> item = new HashMap<>();
                item.put("imagePath", bean.getImagePath());
                item.put("imageState", bean.getImageState());
                item.put("imageKey", bean.getImageKey());
                imgLists.add(item);
            }
        }
        reUploadData.imgLists = imgLists;
    }


    /**
     * The first call creates the adapter over recordItems. Later calls refill that list and
     * notify.
     */
    private void showRecords(List<PjProgressDetailModel.ImgrecordBean> imgRecords) {

        if (recordAdapter == null) {
            recordItems = new ArrayList<>();
            if (imgRecords != null) {
                recordItems.addAll(imgRecords);
            }

            mRecyclerViewRecord.setLayoutManager(new FullyLinearLayoutManager(this));
            // Nested scrolling is off so the list scrolls with the surrounding layout instead of
            // on its own.
            mRecyclerViewRecord.setNestedScrollingEnabled(false);
            recordAdapter = new PJprogressRecordAdapter(this, recordItems);
            mRecyclerViewRecord.setAdapter(recordAdapter);
        } else {
            recordItems.clear();
            if (imgRecords != null) {
                recordItems.addAll(imgRecords);
            }
            recordAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Same create-once, refill-later pattern as showRecords.
     */
    private void showHistory(List<PjProgressDetailModel.ChildrenBean> children) {

        if (historyAdapter == null) {
            historyItems = new ArrayList<>();

            if (children != null) {
                historyItems.addAll(children);
            }

            historyAdapter = new PjProgressImageAdapter(this, historyItems);
            mHistoryGrideview.setAdapter(historyAdapter);
        } else {
            historyItems.clear();
            if (children != null) {
                historyItems.addAll(children);
            }
            historyAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The record section shows only for a non-null, non-empty record list.
     */
    private void updateButtons(PjProgressDetailModel pjProgressDetailModel) {

        /*** 显示 记录列表 ***/
        if (pjProgressDetailModel.getImgrecord() != null
                && pjProgressDetailModel.getImgrecord().size() > 0) {
            mLlContainerRecord.setVisibility(View.VISIBLE);
        } else {
            mLlContainerRecord.setVisibility(View.GONE);
        }

        /*** 显示 审批 ***/
        // bhand 为 0 时根据审批信息显示底部按钮
        if (pjProgressDetailModel.getBhand().equals("0")) {
            // "申请人" is checked first, so it wins even if the message also contains a return text.
            // These branches only ever set the inner buttons to VISIBLE. Whether anything shows
            // again after a refresh depends on rlBottomContainer.
            if (pjProgressDetailModel.getApprovemsg().contains("申请人")) {
                rlBottomContainer.setVisibility(View.VISIBLE);
                mRlApproveBtnContainer.setVisibility(View.VISIBLE);
            } else if (pjProgressDetailModel.getApprovemsg().contains("已退回")
                    || pjProgressDetailModel.getApprovemsg().contains("已驳回")) { // 已退回
                rlBottomContainer.setVisibility(View.VISIBLE);
                mTvReEditPj.setVisibility(View.VISIBLE);
            } else {
                rlBottomContainer.setVisibility(View.GONE);
                rlBottomContainer.setVisibility(View.GONE);
            }
        } else {
            rlBottomContainer.setVisibility(View.GONE);
            rlBottomContainer.setVisibility(View.GONE);
        }

        /*** 填充字段信息 ***/
        mHistoryGrideviewPaymethod.setText(pjProgressDetailModel.getPaymethod());
        mHistoryState.setText(pjProgressDetailModel.getApprovemsg());
        // The "识别" button shows only when isource is 1.
        rightBtn.setVisibility(1 == pjProgressDetailModel.getIsource() ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.tv_reEditPj,
            R.id.btn_approve_btn_refuse,
            R.id.btn_approve_btn_agree,
            R.id.nav_right_view_tv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reEditPj:
                // 重新编辑
                Intent intent = new Intent(this, EditPJNewActivity.class);
                intent.putExtra("reupload_pj", reUploadData);
                intent.putExtra("extra_edit_page_state", 4);
                startActivityForResult(intent, 200);
                break;
            case R.id.btn_approve_btn_refuse:
                showRefuseDialog();
                break;
            case R.id.btn_approve_btn_agree:
                HttpManager.getInstance().repost(this,
                        new PjProgressImageDeleteTask(PjProgressDetailActivity.this, imageGroupId));
                break;
            case R.id.nav_right_view_tv:
                // 票据识别
                FpcyActivity.start(this, imageGroupId);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * show() must come before showDialog(). The position callback is left empty here.
     */
    private void showRefuseDialog() {
        CommentDialog dialog = new CommentDialog(this);
        dialog.show().setListener(new CommentDialog.CommentListener() {
            @Override
            public void onCommit(String newComment) {
                // The trimmed comment, possibly empty, is sent with the group id.
                HttpManager.getInstance().repost(PjProgressDetailActivity.this,
                        new PjProgressMemoTask(PjProgressDetailActivity.this, imageGroupId, newComment));
            }

            @Override
            public void onPositionReady(int[] location) {

            }
        }).showDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 200 reloads, and only when a group id exists. The event is
        // posted in the same case.
        if (resultCode == RESULT_OK && requestCode == 200) {
            // 刷新
            if (imageGroupId != null) {
                HttpManager.getInstance().repost(PjProgressDetailActivity.this,
                        new PjProgressDetailTask(PjProgressDetailActivity.this, true, imageGroupId));

                EventBusHelper.post(Integer.valueOf(3003));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pj_progress_detail;
    }

    /**
     * Replaces the content area with the empty-state image and message.
     */
    public void showEmptyMessage(String message) {
        setEmptyView(R.drawable.empty_pj_default, message);
        showEmptyView();
    }


    /**
     * The "imagegroupid" key must match the one read in initView.
     */
    public static void start(Context context, String imageGroupId) {
        Intent intent = new Intent(context, PjProgressDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imagegroupid", imageGroupId);
        bundle.putString("fromw", "notice");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
