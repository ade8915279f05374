// Stand-in for the Webank cloud face-verify SDK's WbFaceError (the SDK is not served).
// This is a stand-in: an error code with a description.
package com.webank.facelight.contants;

public class WbFaceError {

    private final String code;
    private final String desc;

    public WbFaceError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + ": " + desc;
    }
}
