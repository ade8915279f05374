/*
 * Runs the two SDK stages of real-name verification: identity-card OCR and live face verification.
 * Each method puts an InputData, built from server-signed values and the stored account id, into a
 * Bundle with display options. It then initializes the SDK and starts the SDK screen only from the
 * login-success callback. A clean OCR result opens IDOcrResultActivity, whose submit leads through
 * IdCardSubmitRequest and FaceSignRequest back into startFaceVerify. A passed face check then
 * sends RealNameCheckRequest. The tag string travels unchanged along this whole chain.
 */
package com.renmetra.yzf.publicmodel.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.ocr.request.FaceSignRequest;
import com.renmetra.yzf.publicmodel.ocr.request.RealNameCheckRequest;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.view.dialog.IdCardErrorDialog;
import com.google.gson.Gson;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;

public class OcrFlowHelper {

    /**
     * The trade number, nonce and sign come from OcrSignRequest's response and are passed through
     * unchanged; the SDK is initialized with the application object, not the activity.
     */
    public static void startIdCardOcr(final Activity activity, String tradeNo, String nonce, String sign, String tag) {
        Bundle bundle = new Bundle();
        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(tradeNo,
                AppConstants.SHORT_CODE, "1.0.0", nonce, PrefsUtil.getAccountId(), sign);
        bundle.putSerializable("inputData", inputData);
        bundle.putString("title_bar_color", "#ffffff");
        bundle.putString("title_bar_content", "实名认证");
        bundle.putString("water_mask_text", "仅供本次业务使用");
        bundle.putLong("scan_time", 20000);
        bundle.putString("ocr_flag", "2");
        WbCloudOcrSDK.getInstance().init(activity.getApplication(), bundle, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudOcrSDK.getInstance().startActivityForOcr(activity.getApplication(),
                        new WbCloudOcrSDK.IDCardScanResultListener() {
                            @Override
                            public void onFinish(String code, String msg) {
                                Logger.debug("OCR", new Object[]{new Gson().toJson(WbCloudOcrSDK.getInstance().getResultReturn())});
                                if ("0".equals(code)) {
                                    EXIDCardResult cardResult = WbCloudOcrSDK.getInstance().getResultReturn();
                                    String back = cardResult.frontWarning;
                                    // Each side's warning is compared with "00000000". If both
                                    // match, the result screen opens. If only the front matches,
                                    // the dialog shows the back warning; otherwise it shows the
                                    // front warning, so a failing front side takes precedence.
                                    if (back.equals("00000000") && cardResult.backWarning.equals("00000000")) {
                                        Intent intent = new Intent(activity, IDOcrResultActivity.class);
                                        // The tag travels as an intent extra to the result screen,
                                        // which forwards it to the upload request.
                                        intent.putExtra("tag", tag);
                                        activity.startActivity(intent);
                                    } else if (back.equals("00000000")) {
                                        showMessageDialog(activity, cardResult.backWarning, tag);
                                    } else {
                                        showMessageDialog(activity, cardResult.frontWarning, tag);
                                    }
                                } else {
                                    // A user cancel closes without a toast; every other failure
                                    // message is shown.
                                    if (!msg.equals("用户取消操作")) {
                                        ToastUtil2.showAppToast(msg);
                                    }
                                    // The check is a substring match on the class name, so only an
                                    // activity whose name contains "ContractActivity" is finished;
                                    // other callers stay open.
                                    if (activity.getClass().getName().contains("ContractActivity")) {
                                        activity.finish();
                                    }
                                }
                            }
                        }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal);
            }

            @Override
            public void onLoginFailed(String code, String msg) {
                if (activity.getClass().getName().contains("ContractActivity")) {
                    activity.finish();
                }
            }
        });
    }


    /**
     * The context is cast to Activity in the callbacks for follow-up requests and finish(), so
     * callers must pass an Activity. The nonce, trade number, sign and face id come from
     * FaceSignRequest's response.
     */
    public static void startFaceVerify(final Context context, String nonce, final String tradeNo,
                                       String sign, String faceId, String tag) {
        Bundle bundle = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceId,
                tradeNo, AppConstants.SHORT_CODE, "1.0.0", nonce,
                PrefsUtil.getAccountId(), sign, FaceVerifyStatus.Mode.ACT,
                AppConstants.ENCRYPTED_PAYLOAD);
        bundle.putSerializable("inputData", inputData);
        bundle.putBoolean("showSuccessPage", false);
        bundle.putBoolean("showFailPage", false);
        bundle.putString("colorMode", "black");
        bundle.putBoolean("videoUpload", true);
        bundle.putBoolean("enableCloseEyes", false);
        bundle.putBoolean("playVoice", true);
        bundle.putString("compareType", "idCard");
        WbCloudFaceVerifySdk.getInstance().initSdk(context, bundle, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {

                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(context,
                        new WbCloudFaceVeirfyResultListener() {

                            @Override
                            public void onFinish(WbFaceVerifyResult callBackResult) {
                                if (callBackResult != null) {

                                    if (callBackResult.isSuccess()) {
                                        // The result is checked on the server with the same
                                        // tradeNo; RealNameCheckRequest then closes the screen and
                                        // posts the follow-up event.
                                        HttpManager.getInstance().getWithLog(context, new RealNameCheckRequest((Activity) context, tradeNo, tag));
                                    } else {
                                        // Error code "41000" closes the screen without a retry.
                                        // Any other error shows a toast and requests a new face
                                        // signature, which calls this method again with fresh
                                        // values.
                                        if (!callBackResult.getError().getCode().equals("41000")) {
                                            ToastUtil2.showAppToast("验证失败请重试");
                                            HttpManager.getInstance().repost(context, new FaceSignRequest((Activity) context, tag));
                                        } else {
                                            ((Activity) context).finish();
                                        }
                                    }
                                } else {
                                    ToastUtil2.showAppToast("返回结果为空");
                                }
                            }
                        });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // A login failure shows the raw error code as the toast text and closes the
                // screen.
                ToastUtil2.showAppToast(error.getCode());
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Shows the raw warning string as the dialog message and hands the tag on to the dialog.
     */
    public static void showMessageDialog(Activity activity, String msg, String tag) {
        new IdCardErrorDialog(activity, msg, tag).show();
    }
}
