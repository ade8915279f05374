package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.bean.QkkOcrBean;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.util.ToastUtil2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Shows what the server read from the ID card ("IdcardInfo") beside the two uploaded pictures
 * ("faceIdCardImgUrl", "backIdCardImgUrl"). Confirming goes on to the face video; when the card
 * could not be read, it goes back to the upload page instead.
 */
public class QkkIDOcrResultActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.tv_result_name)
    TextView tvResultName;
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
     * Null when the upload failed: IdCardUploadTask then sends only the two pictures.
     */
    private QkkOcrBean ocrBean;

    @Override
    public int getLayoutId() {
        return R.layout.qkk_idocr_result_activity;
    }

    @Override
    public void initView() {
        titleTextView.setText("实名认证");
        tvResultOk.setOnClickListener(this);
        ocrBean = (QkkOcrBean) getIntent().getSerializableExtra("IdcardInfo");
        if (ocrBean != null) {
            tvResultName.setText(ocrBean.getName());
            tvResultIdnum.setText(ocrBean.getIdcard());
            tvResultNation.setText(ocrBean.getNation());
            tvResultTime.setText(ocrBean.getValidDate());
        }
        ImageLoader.getInstance().loadImage(getIntent().getStringExtra("faceIdCardImgUrl"), imageResultFace);
        ImageLoader.getInstance().loadImage(getIntent().getStringExtra("backIdCardImgUrl"), imageResultBack);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (ocrBean != null) {
            // The card is read: the next step records the face video with a code read aloud.
            openActivity(QkkFaceVerifyMainActivity.class);
        } else {
            ToastUtil2.showAppToast("身份证识别失败，请重新上传");
            openActivity(IdCardUpdataActivity.class);
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
