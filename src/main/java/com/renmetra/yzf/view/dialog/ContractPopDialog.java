/*
 * Shows a centered, non-cancelable popup with two choices over a contract fragment's activity. One
 * choice sends a ContractStatusRequest with the argument "1" through HttpManager. The other opens
 * QianZhangListActivity from the fragment. The constructor builds the whole dialog at once, so the
 * fragment must already be attached to an activity. Either choice closes it, and dismiss() then
 * drops the dialog, so each instance works only until its first close.
 */
package com.renmetra.yzf.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.QianZhangListActivity;
import com.renmetra.yzf.activity.index.contract.fragment.BaseContractFragment;
import com.renmetra.yzf.activity.index.contract.request.ContractStatusRequest;
import com.renmetra.yzf.net.HttpManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ContractPopDialog implements View.OnClickListener {
    private BaseContractFragment fragment;//上下文
    private TextView leaveText;
    private BaseDialog dialog;//自定义的弹出框

    public ContractPopDialog(BaseContractFragment fragment) {
        this.fragment = fragment;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so layout params on the root of contract_popwindow are not
        // applied; BaseDialog receives the bare view.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.contract_popwindow, null);

        TextView awayText = (TextView) view.findViewById(R.id.textaway);
        TextView leaveView = (TextView) view.findViewById(R.id.textleave);
        awayText.setOnClickListener(this);
        leaveView.setOnClickListener(this);

        dialog = new BaseDialog(fragment.getActivity(), view);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);//设置点击对话框外部 false 不消失；true 消失
        dialog.setCancelable(false);//设置点击后退按钮,
        dialog.setDimBehind(true);//设置背景是否模糊
        // Back-key events that reach the content view are consumed here and go no further.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //监听到了back键.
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
            case R.id.textaway:
                // The request is handed to HttpManager before the dialog closes, with the fragment
                // as its owner.
                HttpManager.getInstance().getWithLog(fragment.getActivity(), new ContractStatusRequest(fragment, "1"));
                dismiss();
                break;
            case R.id.textleave:
                startActivity(QianZhangListActivity.class);
                dismiss();
                break;
            default:
                break;
        }
        // Reports the click to the Sensors Data SDK after the branch has run, for every id
        // including unmatched ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示
     */
    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    /**
     * 取消
     */
    public void dismiss() {
        // After the first close the field is null, so later show() and dismiss() calls do nothing.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 启动意图
     */
    public void startActivity(Class<?> cls) {
        // The fragment's activity is the Intent's context, but the fragment itself launches it.
        Intent intent = new Intent(fragment.getActivity(), cls);
        fragment.startActivity(intent);

    }

    /**
     * 启动意图
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), cls);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
