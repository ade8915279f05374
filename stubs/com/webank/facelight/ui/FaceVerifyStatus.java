// Stand-in for the Webank cloud face-verify SDK's FaceVerifyStatus (the SDK is not served).
// This is a stand-in: only the verify mode the app names.
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    private FaceVerifyStatus() {
    }

    public enum Mode {
        ACT
    }
}
