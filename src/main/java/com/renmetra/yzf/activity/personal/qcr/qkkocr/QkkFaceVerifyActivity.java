/*
 * Returns 0 as its layout id and adds nothing else to AbsBaseActivity.
 */
package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import com.renmetra.yzf.base.AbsBaseActivity;

public class QkkFaceVerifyActivity extends AbsBaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
