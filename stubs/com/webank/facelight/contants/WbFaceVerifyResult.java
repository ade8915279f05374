// Stand-in for the Webank cloud face-verify SDK's WbFaceVerifyResult (the SDK is not served).
// This is a stand-in: success or the error of one verification.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {

    private final boolean success;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }
}
