package com.renmetra.yzf.base

import android.view.View

/**
 * Base of the Kotlin screens: [layoutID] is the content, and [needStatusView] the part that the
 * status page of [AbsBaseActivity] covers (null for none); a tap on the page calls [onClickRetry].
 */
abstract class KotlinAbsBaseActivity : AbsBaseActivity() {

    /** The screen's layout resource. */
    abstract val layoutID: Int

    /** The view the status page covers, or null for none. Read once, after the layout is set. */
    abstract val needStatusView: View?

    final override fun getLayoutId(): Int = layoutID

    final override fun getContentView(): View? = needStatusView

    final override fun retryLoad() {
        onClickRetry()
    }

    /** A tap on the status page. Screens that can load again override this. */
    open fun onClickRetry() {
    }
}
