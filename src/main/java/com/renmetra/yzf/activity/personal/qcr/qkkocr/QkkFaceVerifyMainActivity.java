/*
 * Fetches a verification code when the page opens and shows it. FaceCodeTask is given this
 * activity, and the code arrives through displayFaceCode. A tap on start passes the code to the
 * recording page, or, with no code yet, offers a retry whose cancel closes the page and whose
 * confirm requests again.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.bean.FaceCodeBean;
import com.renmetra.yzf.activity.personal.qcr.request.FaceCodeTask;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.view.dialog.PersonalDialog;

public  class QkkFaceVerifyMainActivity extends AbsBaseActivity {

    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.tv_start_record)
    TextView tvStartRecord;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    /**
     * Stays null until displayFaceCode runs; the start tap relies on this to choose between
     * opening the recorder and the retry dialog.
     */
    private String verificationCode;

    @Override
    public int getLayoutId() {
        return R.layout.qkk_face_main_activity;
    }

    @Override
    public void initView() {
        titleTextView.setText("视频验证");
        initTitleBar();
        // Event 1206 closes this page once the flow has moved on.
        registerEventBus();
        HttpManager.getInstance().getWithLog(this, new FaceCodeTask(this));
    }

    @OnClick(R.id.tv_start_record)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(verificationCode)) {
            Bundle bundle = new Bundle();
            // FaceVerifyRecordActivity reads this extra under "code" and shows it for reading
            // aloud.
            bundle.putString("code", verificationCode);
            openActivity(FaceVerifyRecordActivity.class, bundle);
        } else {
            showRetryDialog();
        }


    }

    /**
     * Only the code is taken from the bean; its expiry time is not read.
     */
    public void displayFaceCode(FaceCodeBean faceCodeBean) {
        tvReadNum.setText(faceCodeBean.getCode());
        verificationCode = faceCodeBean.getCode();
    }

    @Override
    public void showRetryDialog() {
        PersonalDialog personalDialog = new PersonalDialog(this, "获取验证码失败，是否重新获取？") {
            @Override
            public void onCancel() {
                dismiss();
                QkkFaceVerifyMainActivity.this.finish();
            }

            @Override
            public void onConfirm() {
                // Each retry sends a new FaceCodeTask, and the dialog closes right after sending,
                // before any answer arrives.
                HttpManager.getInstance().getWithLog(QkkFaceVerifyMainActivity.this, new FaceCodeTask(QkkFaceVerifyMainActivity.this));
                dismiss();
            }
        };
        personalDialog.show();
    }


    @Override
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getCode() == 1206) {
            finish();
        }
    }
}
