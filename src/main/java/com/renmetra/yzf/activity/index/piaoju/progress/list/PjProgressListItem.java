/*
 * Binds one finance progress record into a list row. attachItemView attaches the row's views to
 * this object's fields with ButterKnife, then bindItem fills them from a PjProgressListModel each
 * time the row shows a record. The owning fragment is kept so Glide loads follow its lifecycle and
 * so network tasks and dialogs get its context.
 */
package com.renmetra.yzf.activity.index.piaoju.progress.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.dao.PjProgressListModel;
import com.renmetra.yzf.activity.index.piaoju.progress.dialog.CommentDialog;
import com.renmetra.yzf.activity.index.piaoju.progress.task.PjProgressMemoTask;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class PjProgressListItem extends ItemBinder<PjProgressListModel> {
    @BindView(R.id.item_uploadmsg_pic)
    ImageView itemUploadmsgPic;
    @BindView(R.id.item_uploadmsg_paymethod)
    TextView itemUploadmsgPaymethod;
    @BindView(R.id.item_uploadmsg_zy)
    TextView itemUploadmsgZy;
    @BindView(R.id.item_uploadmsg_money)
    TextView itemUploadmsgMoney;
    @BindView(R.id.item_uploadmsg_approvestate)
    TextView itemUploadmsgApprovestate;
    @BindView(R.id.item_uploadmsg_date)
    TextView itemUploadmsgDate;
    @BindView(R.id.item_uploadmsg_imgcounts)
    TextView itemUploadmsgImgcounts;
    /**
     * The same fragment for every row; getRecyclerView, getActivity and getContext all come from
     * it.
     */
    private PjProgressListFragment fragment;

    public PjProgressListItem(PjProgressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void attachItemView(View v) {
        ButterKnife.bind(this, v);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void bindItem(RecyclerViewHolder helper, final PjProgressListModel model, int index) {
        // The URL is AppConstants.IMAGE_DOWNLOAD_URL followed by the review path. The placeholder
        // shows while the image loads, and dontAnimate stops a fade when a recycled row switches
        // images.
        Glide
                .with(fragment)
                .load(AppConstants.IMAGE_DOWNLOAD_URL + model.getReviewpath())
                .dontAnimate()
                .placeholder(R.drawable.upload_history_zwf)
                .into(itemUploadmsgPic);
        // The pay method text is cut down to the part after its full-width colon by extractValue.
        itemUploadmsgPaymethod.setText(extractValue((model.getPaymethod())));
        itemUploadmsgImgcounts.setText("共：" + model.getImgcounts() + "张");
        itemUploadmsgApprovestate.setText(model.getApprovemsg());
        itemUploadmsgDate.setText(model.getUploadtime());
    }

    private void showActionPopup(final PjProgressListModel model, final View anchorView) {
        // The tapped row's screen position is captured before the dialog opens, so it can be
        // compared with the comment box position later.
        final int[] position = new int[2];
        if (fragment.getRecyclerView() != null) {
            anchorView.getLocationOnScreen(position);
        }

        new CommentDialog(fragment.getActivity()).show()
                .setListener(new CommentDialog.CommentListener() {
            @Override
            public void onCommit(String msg) {
                if (fragment.getRecyclerView() != null) {
                    HttpManager.getInstance().repost(fragment.getContext(),
                            new PjProgressMemoTask(fragment, model.getImagegroupid(), msg));
                }
            }

            // Scrolls the list so the tapped row ends up just above the comment box
            @Override
            public void onPositionReady(int[] rvCommentPosition) {
                int[] rvPosition = position;
                int pFootHeight = anchorView.getHeight();
                // Example: a row top at y 800, a row height of 200 and a comment box top at 700
                // give a scroll of 300 pixels, which moves the row's bottom up to the top of the
                // box.
                fragment.getRecyclerView().smoothScrollBy(0,
                        (rvPosition[1] + pFootHeight - rvCommentPosition[1]));

            }
        }).showDialog();
    }

    // Returns the part after the full-width colon, or the text itself when it has none
    private String extractValue(String paymethod) {
        String value ="";
        // Examples: "A：B" gives "B" and "X" gives "X". "A：B：C" splits into three parts and "A："
        // into one, since split drops trailing empty strings, so both give an empty string, as do
        // null and "".
        if (!TextUtils.isEmpty(paymethod)) {
            if (paymethod.contains("：")) {
                String[] str = paymethod.split("：");
                if (str.length==2){
                    value = str[1];
                }
            } else {
                value = paymethod;
            }
        }
        return value;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pj_progress_;
    }
}
