/*
 * Shows one invoice's details, taken from one of two sources. When started with an ocr id and a
 * status, initView shows loading and sends a FpcyDetailRequest; that request's handler calls
 * showDetail on success or showError on failure. When started with an InvoiceDetail, initView
 * fills the fields at once through showInvoice and sends nothing. showDetail also sets the status
 * banner and tips, and for the error status it reveals the help icon, whose click opens a popup
 * placed above the icon.
 */
package com.renmetra.yzf.activity.index.fpcy.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.fpcy.dao.FpcyDetailModel;
import com.renmetra.yzf.activity.index.fpcy.request.FpcyDetailRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelfpcy.model.InvoiceDetail;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Shows one recognition result. It requests the result by ocr id on start, then fills in the
 * status banner and the invoice fields; an invoice checked by its QR code is shown as it came.
 */
public class FpcyDetailActivity extends AbsBaseActivity {

    /**
     * Read by initView as the ocr id. A null id is sent as an empty string.
     */
    public static final String OCRID_EXTRA = "EXTRA_OCRID";
    /**
     * Read with a default of 0 and sent unchanged as the request's sb_status.
     */
    public static final String SB_STATUS_EXTRA = "EXTRA_SB_STATUS";
    /**
     * Set only by the start overload that takes an InvoiceDetail. Whether this extra is present
     * decides which path initView takes.
     */
    public static final String INVOICE_EXTRA = "EXTRA_INVOICE";

    @BindView(R.id.tv_fplx)
    TextView tvFplx; //发票类型
    @BindView(R.id.tv_fpdm)
    TextView tvFpdm; //发票代码
    @BindView(R.id.tv_fphm)
    TextView tvFphm;//发票号码
    @BindView(R.id.tv_fpdate)
    TextView tvFpdate;//开票日期
    @BindView(R.id.tv_jym)
    TextView tvJym; //校验码
    @BindView(R.id.tv_je)
    TextView tvJe; //不含税金额
    @BindView(R.id.tv_se)
    TextView tvSe; //税额
    @BindView(R.id.tv_jshj)
    TextView tvJshj; //价税合计
    @BindView(R.id.tv_buy_name)
    TextView tvBuyName; //购买方名称
    @BindView(R.id.tv_buy_nsrsbh)
    TextView tvBuyNsrsbh; //购买方识别号
    @BindView(R.id.tv_sales_name)
    TextView tvSalesName; //销售方名称
    @BindView(R.id.tv_sales_nsrsbh)
    TextView tvSalesNsrsbh; //销售方识别号
    @BindView(R.id.tv_fpcy_tips)
    TextView tvFpcyTips; //底部状态文字

    @BindView(R.id.iv_show_help)
    ImageView ivShowHelp; //帮助按钮

    @BindView(R.id.sl_container_detail_all)
    ScrollView slContainerDetailAll;

    @BindView(R.id.item_acount_states)
    TextView itemAcountStates;
    @BindView(R.id.frame_state_bg)
    FrameLayout frameStateBg;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTextView)
    TextView titleTextView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fpcy_detail;
    }

    @Override
    public View getContentView() {
        return slContainerDetailAll;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleTextView.setText("发票详情");
        // An invoice checked by its QR code comes whole with the intent and is not requested.
        InvoiceDetail invoice = (InvoiceDetail) getIntent().getSerializableExtra(INVOICE_EXTRA);
        // Returning here means no loading state and no request on this path.
        if (invoice != null) {
            showInvoice(invoice);
            return;
        }
        String ocrId = getIntent().getStringExtra(OCRID_EXTRA);
        int sbStatus = getIntent().getIntExtra(SB_STATUS_EXTRA, 0);
        // Loading stays until the handler calls showDetail, which calls showContent, or showError.
        // A success response without data calls neither, so loading remains.
        showLoading();
        HttpManager.getInstance().repost(this, new FpcyDetailRequest(this, TextUtils.isEmpty(ocrId) ? "" : ocrId, sbStatus));
    }

    /**
     * Opens the request path. The status passed here becomes sb_status in the request parameters.
     */
    public static void start(Context context, String ocrId, int status) {
        Intent it = new Intent(context, FpcyDetailActivity.class);
        it.putExtra(OCRID_EXTRA, ocrId);
        it.putExtra(SB_STATUS_EXTRA, status);
        context.startActivity(it);
    }

    public static void start(Context context, InvoiceDetail invoice) {
        Intent it = new Intent(context, FpcyDetailActivity.class);
        it.putExtra(INVOICE_EXTRA, invoice);
        context.startActivity(it);
    }

    /**
     * Only the help icon does anything here. trackViewOnClick then reports the click to the
     * Sensors analytics SDK, whatever view it was.
     */
    @OnClick(R.id.iv_show_help)
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.iv_show_help) {
            showHelpPopup();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showDetail(FpcyDetailModel detailModel) {
        showContent();
        //设置识别状态
        switch (detailModel.getZt()) {
            case 0: // 查验成功
                frameStateBg.setBackground(DZFApp.appContext.getResources().getDrawable(R.drawable.ico_bqbb));
                itemAcountStates.setText("查验成功");
                itemAcountStates.setTextColor(DZFApp.appContext.getResources().getColor(R.color.blue_color));
                tvFpcyTips.setText("本平台仅保证所查询发票结果的正确性");
                break;
            case 1: // 异常
                frameStateBg.setBackground(DZFApp.appContext.getResources().getDrawable(R.drawable.ico_bqhb));
                itemAcountStates.setText("查验异常");
                itemAcountStates.setTextColor(DZFApp.appContext.getResources().getColor(R.color.color_e15b6b));
                tvFpcyTips.setText("发票查验异常可能由于多种原因造成， 具体原因请点击右侧按钮查看");
                // Only the error case makes the help icon visible, and nothing here hides it
                // again.
                ivShowHelp.setVisibility(View.VISIBLE);
                break;
            case 2: // 查验中
                frameStateBg.setBackground(DZFApp.appContext.getResources().getDrawable(R.drawable.ico_bqbb));
                itemAcountStates.setText("查验中");
                itemAcountStates.setTextColor(DZFApp.appContext.getResources().getColor(R.color.blue_color));
                tvFpcyTips.setText("正在识别中， 请耐心等待识别结果");
                break;
        }


        // The type code goes through two steps, string to int and then int to label. An unknown
        // code keeps type -1 and the default branch shows the raw text, e.g. "4" is shown as "4".
        int type = -1;
        switch (detailModel.getFplx()) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
        }
        switch (type) {
            case 0:
                tvFplx.setText("增值税专用发票");
                break;
            case 1:
                tvFplx.setText("增值税普通发票");
                break;
            case 2:
                tvFplx.setText("增值税电子普通发票");
                break;
            default:
                tvFplx.setText(detailModel.getFplx());
                break;
        }
        // The model's strings are shown exactly as received; amounts get no formatting on this
        // path.
        tvFpdm.setText(detailModel.getFpdm());
        tvFphm.setText(detailModel.getFphm());
        tvFpdate.setText(detailModel.getKprq());
        tvJym.setText(detailModel.getJym());
        tvJe.setText(detailModel.getKpje());
        tvSe.setText(detailModel.getSe());
        tvJshj.setText(detailModel.getJshj());
        tvBuyName.setText(detailModel.getGmf());
        tvBuyNsrsbh.setText(detailModel.getGmfsbh());
        tvSalesName.setText(detailModel.getXsf());
        tvSalesNsrsbh.setText(detailModel.getXsfsbh());

    }

    /**
     * An invoice checked by its QR code: its status as the server gives it, and its fields.
     */
    public void showInvoice(InvoiceDetail invoice) {
        // The status text comes straight from the invoice. The banner background, colour, tips and
        // help icon keep their layout state. There is no showContent call, because this path never
        // showed loading.
        itemAcountStates.setText(invoice.getStatus());
        tvFplx.setText(invoice.getTicketKind());
        tvFpdm.setText(invoice.getFpCode());
        tvFphm.setText(invoice.getFpNumber());
        tvFpdate.setText(invoice.getKpDate());
        tvJym.setText(invoice.getCheckCode());
        // Only this path passes amounts through ResourceUtil.formatAmount.
        tvJe.setText(ResourceUtil.formatAmount(invoice.getTotalAmount()));
        tvSe.setText(ResourceUtil.formatAmount(invoice.getTaxAmount()));
        tvJshj.setText(ResourceUtil.formatAmount(invoice.getSumAmount()));
        tvBuyName.setText(invoice.getBuyerName());
        tvBuyNsrsbh.setText(invoice.getBuyerTaxNo());
        tvSalesName.setText(invoice.getSellerName());
        tvSalesNsrsbh.setText(invoice.getSellerTaxNo());
    }

    /**
     * The popup is built fresh on every click; each call creates and shows a new PopupWindow
     * anchored to the help icon.
     */
    private void showHelpPopup() {
        //设置PopupWindow
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.layout_help_dialog, null);

        popupWindow.setContentView(contentView);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Measuring with UNSPECIFIED gives the content's natural size before the popup is shown.
        // The offsets below need that size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //获取弹出框的真实宽高
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        // showAsDropDown measures from the icon's bottom-left. The x offset puts the popup's right
        // edge 8dp left of the icon's right edge. The y offset raises the popup so its bottom sits
        // 5dp above the icon's vertical middle. Example: a 48×48 px icon, a 200×100 px popup, with
        // 8dp = 16 px and 5dp = 10 px, gives x = 48 − 200 − 16 = −168 and y = −(100 + 24 + 10) =
        // −134.
        popupWindow.showAsDropDown(ivShowHelp, ivShowHelp.getWidth() - popupWidth - ResourceUtil.dp2px(8.0F), -(popupHeight + ivShowHelp.getHeight() / 2 + ResourceUtil.dp2px(5.0F)));
    }

    /**
     * Swaps the page for the empty view, showing the message from the failed response.
     */
    public void showError(String msg) {
        setEmptyView(R.mipmap.report_no_data_, msg);
        showEmptyView();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
