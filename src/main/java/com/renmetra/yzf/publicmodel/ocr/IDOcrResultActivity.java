/*
 * Shows the identity-card fields and both card images from the OCR SDK's last result, lets the
 * user correct the name, and on confirm sends the card data with that name to the server. initView
 * copies the SDK result once into cardResult, and onClick relies on that same field. If the SDK
 * had no result, the screen stays blank and confirming only shows an error toast. The "tag" extra
 * is not used here; it is passed unchanged into the submit request, which forwards it to the
 * face-verification step.
 */
package com.renmetra.yzf.publicmodel.ocr;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.ocr.request.IdCardSubmitRequest;
import com.renmetra.yzf.util.ToastUtil2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;

public class IDOcrResultActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.title_id_textView)
    TextView titleTextView;
    @BindView(R.id.tv_result_name)
    EditText tvResultName;
    @BindView(R.id.tv_result_idnum)
    TextView tvResultIdnum;
    @BindView(R.id.tv_result_nation)
    TextView tvResultNation;
    @BindView(R.id.tv_result_time)
    TextView tvResultTime;
    @BindView(R.id.image_result_face)
    ImageView imageResultFace;
    @BindView(R.id.image_result_back)
    ImageView imageResultBack;
    @BindView(R.id.tv_result_ok)
    TextView tvResultOk;
    /**
     * Snapshot of the SDK result taken in initView; null means there is nothing to show or submit.
     */
    private EXIDCardResult cardResult;
    /**
     * Taken from the launching intent and may be null when the extra is absent; it is only
     * forwarded.
     */
    private String tag;

    @Override
    public void initView() {
        super.initView();
        tag = this.getIntent().getStringExtra("tag");
        tvResultOk.setOnClickListener(this);
        titleTextView.setText("实名认证");
        cardResult = null;
        cardResult = WbCloudOcrSDK.getInstance().getResultReturn();
        // Both images are cleared before the null check, so they stay blank even when the method
        // returns early below.
        imageResultFace.setImageDrawable(null);
        imageResultBack.setImageDrawable(null);
        if (cardResult == null) {
            return;
        }
        // The name goes into an editable field, and onClick reads it back, so the user's
        // correction rather than the OCR name is what gets submitted.
        tvResultName.setText(cardResult.name);
        tvResultIdnum.setText(cardResult.cardNum);
        tvResultNation.setText(cardResult.nation);
        tvResultTime.setText(cardResult.validDate);
        loadImage(cardResult.frontFullImageSrc, imageResultFace);
        loadImage(cardResult.backFullImageSrc, imageResultBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_result;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (cardResult != null) {
            String name = tvResultName.getText().toString().trim();
            // The input is trimmed first, so a name of only spaces counts as empty and produces a
            // toast instead of a request.
            if (!TextUtils.isEmpty(name)) {
                HttpManager.getInstance().sendJson(this, new IdCardSubmitRequest(this, cardResult, name, tag));
            } else {
                ToastUtil2.showAppToast("输入正确姓名");
            }
        } else {
            ToastUtil2.showAppToast("数据返回错误");
        }
        // Click tracking runs on every path, including both error toasts.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Loads the image path with no disk or memory caching and no animation, so each load reads the
     * file as it is now.
     */
    public void loadImage(String url, final ImageView image){
        Glide.with(getApplicationContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(image);
    }
}
