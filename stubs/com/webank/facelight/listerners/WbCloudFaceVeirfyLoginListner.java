// Stand-in for the Webank cloud face-verify SDK's login listener, spelled as the SDK and the app
// spell it (the SDK is not served). This is a stand-in: the interface as the app implements it.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {

    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
