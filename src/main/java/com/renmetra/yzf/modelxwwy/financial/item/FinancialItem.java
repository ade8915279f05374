/*
 * Recycler row binder for one FinancialModel in the list. attachItemView binds the views with
 * ButterKnife, then bindItem copies the model's text fields into the row, loads the review image
 * and colours the status text.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.financial.model.FinancialModel;
import com.renmetra.yzf.net.http.util.ImageUrlUtil;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class FinancialItem extends ItemBinder<FinancialModel> {
    @BindView(R.id.financial_list_item_company)
    TextView financialListItemCompany;
    @BindView(R.id.financial_list_item_ctime)
    TextView financialListItemCtime;
    @BindView(R.id.financial_list_item_bill)
    ImageView financialListItemBill;
    @BindView(R.id.financial_list_item_state)
    TextView financialListItemState;
    @BindView(R.id.financial_list_item_uploader)
    TextView financialListItemUploader;
    @BindView(R.id.financial_list_item_settlement)
    TextView financialListItemSettlement;
    @BindView(R.id.financial_list_item_amount)
    TextView financialListItemAmount;
    @BindView(R.id.financial_list_item_summary)
    TextView financialListItemSummary;
    @BindView(R.id.financial_list_item)
    RelativeLayout financialListItem;
    @BindView(R.id.financial_list_item_name_ll)
    RelativeLayout financialListItemNameLl;
    @BindView(R.id.financial_vertical_line)
    ImageView financialVerticalLine;
    @BindView(R.id.financial_line)
    TextView financialLine;

    @Override
    public void attachItemView(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, FinancialModel data, int position) {
        // bindItem needs a non-null data and a prior attachItemView. Every text view is set on
        // each bind, so reused rows never show a previous model's values.
        financialListItemCompany.setText(data.getUpCname());
        financialListItemCtime.setText(data.getUploadTime());
        // ImageUrlUtil turns the review path into a full URL, and the same drawable is passed for
        // both fallback arguments.
        ImageLoader.load(ImageUrlUtil.getImageUrl(data.getReviewPath()), financialListItemBill, R.drawable.financial_item_financial,
                R.drawable.financial_item_financial, 0);
        // Image state 80 selects color_financial_return; every other value, such as 0 or 81, uses
        // color_financial_default.
        if (data.getImgState() != 80) {
            financialListItemState.setTextColor(DZFApp.appContext.getResources().getColor(R.color.color_financial_default));
        } else {
            financialListItemState.setTextColor(DZFApp.appContext.getResources().getColor(R.color.color_financial_return));
        }
        // The wording comes from getApproveMsg and the colour from getImgState, so the two are
        // decided separately.
        financialListItemState.setText(data.getApproveMsg());
        financialListItemUploader.setText(data.getUpOpe());
        financialListItemSettlement.setText(data.getPayMethod());
        financialListItemAmount.setText(data.getMoney());
        financialListItemSummary.setText(data.getMemo());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial;
    }
}
