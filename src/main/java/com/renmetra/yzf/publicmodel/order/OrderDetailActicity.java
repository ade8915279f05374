/*
 * Shows one order's details and drives its payment. The order comes either as a serialized bean
 * under "orderdata" or, when that is absent, from an OrderListRequest carrying the
 * "serviceOrderId" extra, and showOrderDetail fills the views from a fetched list. Both paths set
 * orderId and serviceFee, and the numeric status picks the label, its colour and whether the pay
 * row or the contract row is shown. Paying needs the agreement box ticked and opens PayModeDialog.
 * Alipay runs on a background thread and reports back through PayHandler, and a success posts
 * event 1209, which onEvent answers by requesting the order detail again.
 */
package com.renmetra.yzf.publicmodel.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.DZFPAgreementActivity;
import com.renmetra.yzf.publicmodel.order.request.OrderDetailRequest;
import com.renmetra.yzf.publicmodel.order.request.OrderListRequest;
import com.renmetra.yzf.publicmodel.order.bean.LoanOrderBean;
import com.renmetra.yzf.publicmodel.order.bean.PayResult;
import com.renmetra.yzf.publicmodel.order.bean.WXPayRequestModel;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.dialog.PayModeDialog;
import com.renmetra.yzf.view.dialog.PaySuccessDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class OrderDetailActicity extends AbsBaseActivity {

    @BindView(R.id.tv_title_text)
    TextView titleTextView;
    @BindView(R.id.tv_order_detail_money)
    TextView tvOrderDetailMoney;
    @BindView(R.id.tv_order_detail_ordernum)
    TextView tvOrderDetailOrdernum;
    @BindView(R.id.tv_order_detail_state)
    TextView tvOrderDetailState;
    @BindView(R.id.tv_order_detail_name)
    TextView tvOrderDetailName;
    @BindView(R.id.tv_order_detail_introduction)
    TextView tvOrderDetailIntroduction;
    @BindView(R.id.tv_order_detail_date)
    TextView tvOrderDetailDate;
    @BindView(R.id.tv_order_detail_contract)
    TextView tvOrderDetailContract;
    @BindView(R.id.lin_order_detail_contract)
    LinearLayout linOrderDetailContract;
    @BindView(R.id.agreeXieyiImageBtn)
    ImageView agreeXieyiImageBtn;
    @BindView(R.id.tv_order_detail_agreement)
    TextView tvOrderDetailAgreement;
    @BindView(R.id.tv_order_detail_pay)
    TextView tvOrderDetailPay;
    @BindView(R.id.lin_order_detail_pay)
    LinearLayout linOrderDetailPay;

    /**
     * Whether the agreement box is ticked. It starts false, so paying needs an explicit tick
     * first.
     */
    private boolean agreed = false;
    /**
     * Set from the order bean by initView or showOrderDetail. It stays null until one of them has
     * a bean, and is then passed to the pay dialog and the detail request.
     */
    private String orderId;
    private String serviceFee;

    @Override
    public void initView() {
        titleTextView.setText("订单详情");
        initTitleBar();
        registerEventBus();

        LoanOrderBean bean = (LoanOrderBean) getIntent().getSerializableExtra("orderdata");
        if (bean != null) {
            orderId = bean.getId();
            serviceFee = bean.getServiceFee();
            tvOrderDetailMoney.setText("￥" + ResourceUtil.formatAmount(bean.getServiceFee()));
            tvOrderDetailOrdernum.setText(bean.getServiceOrderNo());
            tvOrderDetailName.setText(bean.getMerServiceName());
            tvOrderDetailIntroduction.setText(bean.getMerServiceDescribe());
            tvOrderDetailDate.setText(bean.getCreateTime());
            // parseInt throws NumberFormatException if the status is null or not numeric. A status
            // not listed below leaves the state label and both rows as they were.
            int status = Integer.parseInt(bean.getOrderStatus());
            switch (status) {
                // Codes 100 to 102 share the awaiting-payment display and are the only codes that
                // show the pay row.
                case 100:
                case 101:
                case 102:
                    tvOrderDetailState.setText("待支付");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailPay.setVisibility(View.VISIBLE);
                    break;
                case 103:// 已完成
                    tvOrderDetailState.setText("已完成");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 104:// 退款中
                    tvOrderDetailState.setText("退款中");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 105:// 退款成功
                    tvOrderDetailState.setText("退款成功");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                // Expired orders show neither the pay row nor the contract row.
                case 106:// 已失效
                    tvOrderDetailState.setText("已失效");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_9ea3b0));
                    break;
                case 205:// 退款失败
                    tvOrderDetailState.setText("退款失败");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // This local orderId shadows the field, so the field stays null until showOrderDetail
            // runs.
            String orderId = getIntent().getStringExtra("serviceOrderId");
            // Reuses the list request with page 1 and the service order id in place of the empty
            // id that MyOrderActivity sends.
            OrderListRequest request = new OrderListRequest(this, 1, orderId);
            HttpManager.getInstance().sendJson(this, request);
        }
    }

    /**
     * Fills the same views as initView from the first entry of a fetched list, and an empty list
     * throws IndexOutOfBoundsException from get(0). The status block mirrors initView's, so a
     * change to one should also go to the other.
     */
    public void showOrderDetail(List<LoanOrderBean> orders) {
        LoanOrderBean bean = orders.get(0);
        if (bean != null) {
            orderId = bean.getId();
            serviceFee = bean.getServiceFee();
            tvOrderDetailMoney.setText("￥" + ResourceUtil.formatAmount(bean.getServiceFee()));
            tvOrderDetailOrdernum.setText(bean.getServiceOrderNo());
            tvOrderDetailName.setText(bean.getMerServiceName());
            tvOrderDetailIntroduction.setText(bean.getMerServiceDescribe());
            tvOrderDetailDate.setText(bean.getCreateTime());
            int status = Integer.parseInt(bean.getOrderStatus());
            switch (status) {
                case 100:
                case 101:
                case 102:
                    tvOrderDetailState.setText("待支付");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailPay.setVisibility(View.VISIBLE);
                    break;
                case 103:// 已完成
                    tvOrderDetailState.setText("已完成");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 104:// 退款中
                    tvOrderDetailState.setText("退款中");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 105:// 退款成功
                    tvOrderDetailState.setText("退款成功");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 106:// 已失效
                    tvOrderDetailState.setText("已失效");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_9ea3b0));
                    break;
                case 205:// 退款失败
                    tvOrderDetailState.setText("退款失败");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        // Marks the order completed locally without a new request: the pay row is hidden, the
        // contract row is shown and the success dialog opens.
        if (message.getCode() == 1208) {
            tvOrderDetailState.setText("已完成");
            tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
            linOrderDetailContract.setVisibility(View.VISIBLE);
            linOrderDetailPay.setVisibility(View.GONE);
            new PaySuccessDialog(this).show();
        } else if (message.getCode() == 1209) {
            // Re-fetches the order by the id kept in the field. A "9000" Alipay result also leads
            // here, through PayHandler posting event 1209.
            OrderDetailRequest request = new OrderDetailRequest(this, orderId);
            HttpManager.getInstance().sendJson(this, request);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @OnClick({R.id.tv_order_detail_contract, R.id.tv_order_detail_agreement, R.id.tv_order_detail_pay, R.id.agreeXieyiImageBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The contract and agreement links open the same screen with the same "order"
            // argument.
            case R.id.tv_order_detail_contract:
                openActivity(DZFPAgreementActivity.class, "order");
                break;
            case R.id.agreeXieyiImageBtn:
                // The icon is chosen from the old value before it flips. For example, when agreed
                // is true, the click shows the unchecked icon and leaves agreed false, and the
                // reverse happens on the next click.
                if (agreed) {
                    agreeXieyiImageBtn.setImageResource(R.drawable.check_icon_nucheckpng);
                } else {
                    agreeXieyiImageBtn.setImageResource(R.drawable.check_icon);
                }
                agreed = !agreed;
                break;
            case R.id.tv_order_detail_agreement:
                openActivity(DZFPAgreementActivity.class, "order");
                break;
            case R.id.tv_order_detail_pay:
                // Without a tick the click only shows a toast, and the dialog opens only once the
                // box is ticked.
                if (!agreed) {
                    ToastUtil2.showAppToast("请阅读并勾选协议");
                    return;
                }
                // orderId and serviceFee come from whichever bean last filled the screen.
                PayModeDialog dialog = new PayModeDialog(this, orderId, serviceFee);
                dialog.show();

                break;
        }
    }

    /**
     * Handles messages on the looper of the thread that created it, which is the thread calling
     * startAliPay, and ignores any message other than MSG_PAY_RESULT. Being static, it holds no
     * reference to the activity and can only reach static members such as showPayResult.
     */
    static class PayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                // msg.obj is the map returned by payV2 on the payment thread.
                PayResult result = new PayResult((Map<String, String>) msg.obj);
                result.getResult();
                String payResult = result.getResultStatus();
                Log.i("payResult", "payResult:" + result.toString());
                // Only status "9000" counts as success, and it posts event 1209 instead of showing
                // a toast. Every other status is turned into a toast message by showPayResult.
                if (TextUtils.equals(payResult, "9000")) {
                    // 支付成功
                    EventBusHelper.post(new EventMessage(1209));
                } else {
                    showPayResult(payResult);
                }
            }
        }
    }

    /**
     * 启动微信支付
     *
     * @param payRequest
     */
    public void startWechatPay(final WXPayRequestModel payRequest) {
        // Creates the WeChat API with signature checking on, then registers the app id before any
        // request is sent.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Each PayReq field is copied unchanged from payRequest, and the request is sent from a
        // new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = payRequest.getAppid();
                request.partnerId = payRequest.getPartnerid();
                request.prepayId = payRequest.getPrepayid();
                request.packageValue = payRequest.getPackageValue();
                request.nonceStr = payRequest.getNoncestr();
                request.timeStamp = payRequest.getTimestamp();
                request.sign = payRequest.getSign();
                api.sendReq(request);
            }
        }).start();
    }

    /**
     * Tag shared by the Alipay thread and PayHandler to mark a payment result message.
     */
    private static final int MSG_PAY_RESULT = 1;
    /**
     * Created lazily on the first startAliPay call and reused after that.
     */
    private PayHandler payHandler;

    /**
     * 启动支付宝支付
     *
     * @param payInfo
     */
    public void startAliPay(final String payInfo) {
        // Creating the handler here ties it to the caller's thread, which must have a looper
        // (normally the main thread), or the Handler constructor throws.
        if (payHandler == null) {
            payHandler = new PayHandler();
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActicity.this);
                // payV2 blocks until the payment flow returns, so it runs off the main thread. The
                // false argument turns off the SDK's own loading indicator.
                Map<String, String> result = alipay.payV2(payInfo, false);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Passing the result to payHandler moves its handling from the payment thread to
                // the handler's thread.
                payHandler.sendMessage(msg);
            }
        };

        // 启动后台线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Maps an Alipay result status to a toast message. For example, "6001" gives the
     * order-cancelled text, and any unlisted code gets the generic failure text.
     */
    private static void showPayResult(String payResult) {
        String result;
        switch (payResult) {
            case "9000":
                result = "订单支付成功";
                break;
            case "8000":
                result = "支付结果未知，请联系客服";
                break;
            case "4000":
                result = "订单支付失败";
                break;
            case "5000":
                result = "重复请求";
                break;
            case "6001":
                result = "订单取消成功";
                break;
            case "6002":
                result = "网络连接出错";
                break;
            case "6004":
                result = "支付结果未知，请联系客服";
                break;
            default:
                result = "支付失败，请联系客服";
                break;
        }
        ToastUtil2.showAppToast(result);
    }
}
