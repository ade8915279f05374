// Stand-in for the Webank cloud OCR SDK's WbCloudOcrSDK (the SDK is not served).
// This is a stand-in written from the app's calls: the OCR service is not available here, so
// init(...) answers through OcrLoginListener.onLoginFailed and startActivityForOcr(...) through
// IDCardScanResultListener.onFinish with code "-1" (a code other than "0"); no screen opens and nothing is
// sent. getResultReturn() gives the SDK's one result object, empty (all fields null) unless a
// test fills it in.
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;

import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {

    private static final String UNAVAILABLE_CODE = "-1";
    private static final String UNAVAILABLE_MSG = "OCR service not available here";

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    private final EXIDCardResult result = new EXIDCardResult();

    private static String[] nextScan;

    private WbCloudOcrSDK() {
    }

    /**
     * The next init answers onLoginSuccess and the next startActivityForOcr answers onFinish(code,
     * msg), once; the scan's fields are those filled into getResultReturn().
     */
    public static void setNextScan(String code, String msg) {
        nextScan = code == null ? null : new String[]{code, msg};
    }

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Bundle data, OcrLoginListener listener) {
        if (listener != null && nextScan != null) {
            listener.onLoginSuccess();
        } else if (listener != null) {
            listener.onLoginFailed(UNAVAILABLE_CODE, UNAVAILABLE_MSG);
        }
    }

    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        String[] scan = nextScan;
        nextScan = null;
        if (listener != null && scan != null) {
            listener.onFinish(scan[0], scan[1]);
        } else if (listener != null) {
            listener.onFinish(UNAVAILABLE_CODE, UNAVAILABLE_MSG);
        }
    }

    public EXIDCardResult getResultReturn() {
        return result;
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String code, String msg);
    }

    public interface IDCardScanResultListener {
        /** code "0" is a finished scan. */
        void onFinish(String code, String msg);
    }

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal
    }

    /** The signed request the app builds from its server's answer; held only. */
    public static class InputData implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;

        public InputData(String orderNo, String appId, String version, String nonce, String userId, String sign) {
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
        }
    }
}
