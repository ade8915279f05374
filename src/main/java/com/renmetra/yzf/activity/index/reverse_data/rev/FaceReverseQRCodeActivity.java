/*
 * Shows a QR code for a loan id and polls the server until someone has accepted the loan. onCreate
 * draws the code for "qrid=" plus the id and schedules queryLendState after POLL_INTERVAL. Each
 * query ends either in showLendState or, on a network failure, in pollAgain. Polling repeats until
 * a success code arrives together with a non-empty receiver. Then the receiver is shown, event
 * 2000 is posted, FaceReverseLendResultActivity opens with resmsg, and this screen closes. handler
 * and poll are shared by all these steps, and onDestroy drops any poll still queued.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopj.android.http.RequestParams;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 当面借出：显示借出单的二维码，由接收人扫码确认（ReverseConfirmActivity 取 "qrid=" 之后的部分）。
 * 借出单每隔几秒查询一次（operate 5），有了接收人即显示并打开借出结果。
 */
public class FaceReverseQRCodeActivity extends SuperActivity {

    private static final String EXTRA_QRID = "qrid";
    /**
     * The next poll is scheduled only after a response, so the 3000 ms run from the end of one
     * query and queries never overlap.
     */
    private static final long POLL_INTERVAL = 3000L;

    TextView titleTv;
    ImageView qrCodeImageV;
    RelativeLayout showQRCodeLayout;
    CardView qrCodeImageVLayout;
    LinearLayout receiveResultLayout;
    TextView receiverTv;

    private String qrId;
    /**
     * Posting to the main looper keeps each query start, and the view changes that follow it, on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is reused so removeCallbacks in onDestroy matches every postDelayed
     * that queued it.
     */
    private final Runnable poll = this::queryLendState;

    public static void start(Context context, String qrId) {
        context.startActivity(new Intent(context, FaceReverseQRCodeActivity.class).putExtra(EXTRA_QRID, qrId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_reverse_qrcode);
        ButterKnife.bind(this);
        qrId = getIntent().getStringExtra(EXTRA_QRID);
        // Without an id there is nothing to encode or poll for, so the screen closes at once.
        if (TextUtils.isEmpty(qrId)) {
            finish();
            return;
        }
        titleTv.setText("当面借出");
        receiveResultLayout.setVisibility(View.GONE);
        showQRCodeLayout.setVisibility(View.VISIBLE);
        qrCodeImageV.setImageBitmap(encode("qrid=" + qrId, 600));
        handler.postDelayed(poll, POLL_INTERVAL);
    }

    /**
     * The text as a black-on-white QR code of size x size pixels; null if it cannot be encoded.
     */
    static Bitmap encode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row: with size 600, the module at x=5, y=2 lands at
                    // index 2*600+5 = 1205.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    private void queryLendState() {
        RequestParams params = new RequestParams();
        params.put("operate", "5");
        params.put("qrid", qrId);
        HttpManager.getInstance().post(this, "https://appapi.example" + ApiUrls.BUSI_ACTION,
                RequestParamsBuilder.withCorpParams(params), new JsonResponseHandler(this, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        showLendState(ResponseParser.parseDataResult(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // A network failure does not stop the wait; polling simply continues.
                        pollAgain();
                    }
                });
    }

    /**
     * resmsg.trans.vcaernm names the receiver once the code has been scanned and confirmed.
     */
    private void showLendState(ApiResult result) {
        // Each level is checked for null, so a response missing any part yields an empty receiver
        // and another poll rather than an exception.
        JSONObject resmsg = result.getData() == null ? null : result.getData().optJSONObject("resmsg");
        JSONObject trans = resmsg == null ? null : resmsg.optJSONObject("trans");
        String receiver = trans == null ? "" : trans.optString("vcaernm");
        // Both conditions must hold; e.g. a success code whose trans has no vcaernm still counts
        // as not yet accepted.
        if (!ResultCode2.CODE_SUCCESS.equals(result.getCode()) || TextUtils.isEmpty(receiver)) {
            pollAgain();
            return;
        }
        // The views switch to the receiver panel before the result screen opens and this one
        // finishes.
        showQRCodeLayout.setVisibility(View.GONE);
        receiveResultLayout.setVisibility(View.VISIBLE);
        receiverTv.setText(receiver);
        EventBusHelper.post(2000);
        FaceReverseLendResultActivity.start(this, resmsg.toString());
        finish();
    }

    private void pollAgain() {
        // Once the screen is finishing, late responses do not queue new polls.
        if (!isFinishing()) {
            handler.postDelayed(poll, POLL_INTERVAL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(poll);
    }
}
