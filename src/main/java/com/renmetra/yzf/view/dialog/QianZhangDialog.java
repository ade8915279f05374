/*
 * Lets the user pick one seal from up to three entries of a QianZhangListBean and, on OK, sends a
 * ContractSignRequest with the chosen sign id. initView labels or hides the three radio buttons by
 * list size, and onClick records the tapped entry's id in signId. OK without a choice only shows a
 * toast and keeps the dialog open; OK with a choice and cancel both close it. dismiss clears the
 * BaseDialog reference, so an instance serves one selection only, and back, outside touch and
 * cancel cannot close it.
 */
package com.renmetra.yzf.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.yzf.activity.index.contract.request.ContractSignRequest;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.ToastUtil2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class QianZhangDialog implements View.OnClickListener {
    //成员变量
    private Activity activity;
    private BaseDialog dialog;
    private final QianZhangListBean listBean;
    /**
     * Empty means nothing chosen yet; onClick fills it from the tapped button's list entry, and a
     * later tap on another button overwrites it.
     */
    private String signId = "";

    public QianZhangDialog(Activity activity, QianZhangListBean listBean) {
        this.activity = activity;
        this.listBean = listBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.xuanzhegongzhang, null);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        RadioButton rb_gz = (RadioButton) view.findViewById(R.id.rb_gz);
        RadioButton rb_hetyz = (RadioButton) view.findViewById(R.id.rb_hetyz);
        RadioButton rb_qianming = (RadioButton) view.findViewById(R.id.rb_qianming);
        // Radio buttons map to list positions: rb_gz is 0, rb_hetyz is 1 and rb_qianming is 2.
        // Size 0 hides all three buttons, size 1 hides the last two buttons and size 2 hides the
        // third. Any other size reads indices 0 to 2, and entries past the third are never
        // shown.
        if (listBean.getData().size() == 0) {
            rb_gz.setVisibility(View.GONE);
            rb_hetyz.setVisibility(View.GONE);
            rb_qianming.setVisibility(View.GONE);
        } else if (listBean.getData().size() == 1) {
            rb_hetyz.setVisibility(View.GONE);
            rb_qianming.setVisibility(View.GONE);
            // Example: an entry with itype 2 labels rb_gz with the third name in getSignTypeName,
            // while an itype outside 0 to 2 leaves the button with empty text.
            rb_gz.setText(getSignTypeName(listBean.getData().get(0).getItype()));
        } else if (listBean.getData().size() == 2) {
            rb_qianming.setVisibility(View.GONE);
            rb_gz.setText(getSignTypeName(listBean.getData().get(0).getItype()));
            rb_hetyz.setText(getSignTypeName(listBean.getData().get(1).getItype()));
        } else {
            rb_gz.setText(getSignTypeName(listBean.getData().get(0).getItype()));
            rb_hetyz.setText(getSignTypeName(listBean.getData().get(1).getItype()));
            rb_qianming.setText(getSignTypeName(listBean.getData().get(2).getItype()));
        }
        // All three buttons get listeners, but a GONE button cannot be tapped, so onClick only
        // reads list indices that exist.
        rb_gz.setOnClickListener(this);
        rb_hetyz.setOnClickListener(this);
        rb_qianming.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        dialog = new BaseDialog(activity, view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setDimBehind(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                }
                return false;
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_gz:
                // getData is read again at click time, with the same index-to-button mapping that
                // initView used for the labels.
                signId = listBean.getData().get(0).getSignid();
                break;
            case R.id.rb_hetyz:
                signId = listBean.getData().get(1).getSignid();
                break;
            case R.id.rb_qianming:
                signId = listBean.getData().get(2).getSignid();
                break;
            case R.id.tv_ok:
                // TextUtils.isEmpty treats null and "" alike, so an entry whose sign id is null or
                // empty counts as no choice and gets the toast.
                if (!TextUtils.isEmpty(signId)) {
                    // The dialog closes right after the request is handed to HttpManager, without
                    // waiting for its result.
                    HttpManager.getInstance().repost(activity, new ContractSignRequest(activity, signId, false));
                    dismiss();
                } else {
                    ToastUtil2.showToast(activity, "请选择签章");
                }
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void startActivity(Class<?> activityClz) {
        Intent intent = new Intent(activity, activityClz);
        activity.startActivity(intent);
    }

    public void startActivityWithBundle(Class<?> activityClz, Bundle bundle) {
        Intent intent = new Intent(activity, activityClz);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * 获取签章的类型名称
     */
    private String getSignTypeName(int type) {
        // Maps itype to a display name: 0 to 签名章, 1 to 合同专用章 and 2 to 公章; any other value returns
        // the empty string.
        String typeName = "";
        switch (type) {
            case 0:
                typeName = "签名章";
                break;
            case 1:
                typeName = "合同专用章";
                break;
            case 2:
                typeName = "公章";
                break;
            default:
                break;
        }
        return typeName;
    }


}
