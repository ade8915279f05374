/*
 * Fills one check-history row. The invoice image is loaded with Glide from the download base URL
 * plus the record's file path, and the status badge is chosen from zt. The code, number, date and
 * amount fields are copied in as text. The owning fragment is passed to Glide so that loads follow
 * that fragment's lifecycle.
 */
package com.renmetra.yzf.activity.index.fpcy.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.fpcy.dao.FpcyListModel;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * Binds one history row. ButterKnife fills the view fields in attachItemView, so bindItem must
 * only run after that.
 */
class HistoryListItem extends ItemBinder<FpcyListModel> {


    @BindView(R.id.item_iv_img)
    ImageView itemIvImg;
    @BindView(R.id.item_tv_fp_code_name)
    TextView itemTvFpCodeName;
    @BindView(R.id.item_tv_fp_code_value)
    TextView itemTvFpCodeValue;
    @BindView(R.id.item_tv_fp_number_name)
    TextView itemTvFpNumberName;
    @BindView(R.id.item_tv_fp_number_value)
    TextView itemTvFpNumberValue;
    @BindView(R.id.item_tv_kp_money_name)
    TextView itemTvKpMoneyName;
    @BindView(R.id.item_tv_kp_money_value)
    TextView itemTvKpMoneyValue;
    @BindView(R.id.item_tv_kp_date_name)
    TextView itemTvKpDateName;
    @BindView(R.id.item_tv_kp_date_value)
    TextView itemTvKpDateValue;
    @BindView(R.id.item_acount_states)
    TextView itemAcountStates;
    @BindView(R.id.frame_state_bg)
    FrameLayout frameStateBg;

    /**
     * Only used as the Glide owner in bindItem.
     */
    private FpcyHistoryListFragment fragment;


    public HistoryListItem(FpcyHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void attachItemView(View items) {
        ButterKnife.bind(this, items);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, FpcyListModel dao, int position) {
        // If getFilepath() returns null, the URL ends in the text "null". The placeholder shows
        // while loading, and the same drawable shows if the load fails.
        Glide.with(fragment).load(AppConstants.IMAGE_DOWNLOAD_URL + dao.getFilepath()).asBitmap().
                placeholder(R.drawable.upload_history_zwf).
                error(R.drawable.upload_history_zwf).into(itemIvImg);
        // Only 0, 1 and 2 are handled; any other value changes neither the background, the text
        // nor its colour, so a reused row keeps what it showed before.
        switch (dao.getZt()) {
            case 0://查验成功
                frameStateBg.setBackground(DZFApp.appContext.getResources().getDrawable(R.drawable.ico_bqbb));
                itemAcountStates.setText("查验成功");
                itemAcountStates.setTextColor(DZFApp.appContext.getResources().getColor(R.color.blue_color));
                break;
            // Only this state uses the ico_bqhb background and the color_e15b6b text colour;
            // states 0 and 2 share one look and differ only in their text.
            case 1://查验异常
                frameStateBg.setBackground(DZFApp.appContext.getResources().getDrawable(R.drawable.ico_bqhb));
                itemAcountStates.setText("查验异常");
                itemAcountStates.setTextColor(DZFApp.appContext.getResources().getColor(R.color.color_e15b6b));
                break;
            case 2://查验中
                frameStateBg.setBackground(DZFApp.appContext.getResources().getDrawable(R.drawable.ico_bqbb));
                itemAcountStates.setText("查验中");
                itemAcountStates.setTextColor(DZFApp.appContext.getResources().getColor(R.color.blue_color));
                break;
        }
        // Values are shown as they arrive, without the amount formatting that
        // InvoiceTypeListAdapter applies.
        itemTvFpCodeValue.setText(dao.getFpdm());
        itemTvFpNumberValue.setText(dao.getFphm());
        itemTvKpDateValue.setText(dao.getKprq());
        itemTvKpMoneyValue.setText(dao.getJshj());

    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.item_history_cy_list;
    }
}
