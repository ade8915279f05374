/*
 * Shows one invoice-history record as a list row and lets the user ask for that invoice to be
 * recognised again. getLayoutId names the row layout, attachItemView fills the view fields through
 * ButterKnife, and bindItem writes a record into them, so bindItem needs attachItemView to have
 * run on that view first. A tap on the identify button sends an InvoiceRecheckRequest, whose
 * replies go to the InvoiceHistoryActivity given at construction.
 */
package com.renmetra.yzf.modelfpcy.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelfpcy.model.InvoiceHistoryItem;
import com.renmetra.yzf.modelfpcy.request.InvoiceRecheckRequest;
import com.renmetra.yzf.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HistoryListItem extends ItemBinder<InvoiceHistoryItem> {
    /**
     * Passed to each recheck request as the screen that gets its success message or its error
     * toast.
     */
    private final InvoiceHistoryActivity activity;

    public HistoryListItem(InvoiceHistoryActivity activity) {
        this.activity = activity;
    }
    @BindView(R.id.item_iv_pic_type)
    ImageView itemIvPicType;
    @BindView(R.id.item_tv_fp_code_name)
    TextView itemTvFpCodeName;
    @BindView(R.id.item_tv_fp_code_value)
    TextView itemTvFpCodeValue;
    @BindView(R.id.item_tv_fp_number_name)
    TextView itemTvFpNumberName;
    @BindView(R.id.item_tv_fp_number_value)
    TextView itemTvFpNumberValue;
    @BindView(R.id.item_tv_kp_date_name)
    TextView itemTvKpDateName;
    @BindView(R.id.item_tv_kp_date_value)
    TextView itemTvKpDateValue;
    @BindView(R.id.item_tv_kp_money_name)
    TextView itemTvKpMoneyName;
    @BindView(R.id.item_tv_kp_money_value)
    TextView itemTvKpMoneyValue;
    @BindView(R.id.item_tv_info_date)
    TextView itemTvInfoDate;
    @BindView(R.id.btn_identify)
    TextView btnIdentify;
    @BindView(R.id.item_iv_status)
    ImageView itemIvStatus;

    @Override
    public int getLayoutId() {
        return R.layout.item_history_fpcy_list;
    }

    @Override
    public void attachItemView(View itemView) {
        // Binds into this binder's own fields, so they always point at the views of the last
        // itemView passed in.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, InvoiceHistoryItem itemData, int position) {
        // Type picks the source icon: 0 QR scan, 1 photo recognition, 2 manual entry, as listed on
        // InvoiceHistoryItem; any other value leaves the icon as it was.
        int type = itemData.getType();
        switch (type) {
            case 0:
                itemIvPicType.setImageResource(R.drawable.history_pic_type_scan);
                break;
            case 1:
                itemIvPicType.setImageResource(R.drawable.history_pic_type_identify);
                break;
            case 2:
                itemIvPicType.setImageResource(R.drawable.history_pic_type_manual);
                break;
            default:
        }

      // voidFlag "Y" overrides every status and gives the voided icon with no button; equals is
      // called on the constant, so a null flag just falls to the status branch.
      String voidFlag=  itemData.getVoidFlag();
      if ("Y".equals(voidFlag)){
          itemIvStatus.setImageResource(R.drawable.history_status_zf);
          btnIdentify.setVisibility(View.GONE);
      }else {
          // Only status 3, or status 4 or 5 on a photo-recognised record (type 1), shows the
          // identify button; for example type 1 with status 4 gets the mismatch icon and the
          // button, while type 0 with status 4 gets the same icon and no button. A status outside
          // 0–5 changes neither view.
          switch (itemData.getStatus()) {
              case 0:
                  itemIvStatus.setImageResource(R.drawable.history_status_recognition);
                  btnIdentify.setVisibility(View.GONE);
                  break;
              case 1:
                  itemIvStatus.setImageResource(R.drawable.history_status_recognition);
                  btnIdentify.setVisibility(View.GONE);
                  break;
              case 2:
                  itemIvStatus.setImageResource(R.drawable.history_status_success);
                  btnIdentify.setVisibility(View.GONE);
                  break;
              case 3:
                  itemIvStatus.setImageResource(R.drawable.history_status_fail);
                  btnIdentify.setVisibility(View.VISIBLE);
                  break;
              case 4:
                  itemIvStatus.setImageResource(R.drawable.history_status_nosame);
                  if (type == 1) {
                      btnIdentify.setVisibility(View.VISIBLE);
                  } else {
                      btnIdentify.setVisibility(View.GONE);
                  }
                  break;
              case 5:
                  itemIvStatus.setImageResource(R.drawable.history_status_check_noticket);
                  if (type == 1) {
                      btnIdentify.setVisibility(View.VISIBLE);
                  } else {
                      btnIdentify.setVisibility(View.GONE);
                  }
                  break;
          }
      }
        itemTvFpCodeValue.setText(itemData.getFpCode());
        itemTvFpNumberValue.setText(itemData.getFpNumber());
        itemTvKpDateValue.setText(itemData.getKpDate());
        itemTvKpMoneyValue.setText(itemData.getKpMoney());
        itemTvInfoDate.setText(itemData.getInfoDate());

        // The listener is replaced on each bind, so a recycled row sends the id of the record it
        // now shows.
        btnIdentify.setOnClickListener(view -> onIdentifyClick(itemData, view));
    }

    /**
     * Sends the recheck for this record's invoice id, then reports the click to the Sensors Data
     * tracker.
     */
    @SensorsDataInstrumented
    private void onIdentifyClick(InvoiceHistoryItem itemData, View view) {
      RequestManager.execute(new InvoiceRecheckRequest(activity, itemData.getInvoiceId()));
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
