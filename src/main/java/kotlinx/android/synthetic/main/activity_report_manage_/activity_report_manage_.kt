// Stands in for the view properties kotlin-android-extensions generates for the layout
// activity_report_manage_ (the plugin does not load into this build, see BUILD.md): one
// property per id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_report_manage_

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.renmetra.yzf.R

val Activity.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)!!

val Activity.layout_rl_select_time: RelativeLayout get() = findViewById<RelativeLayout>(R.id.layout_rl_select_time)!!

val Activity.common_layout_rl_search: RelativeLayout get() = findViewById<RelativeLayout>(R.id.common_layout_rl_search)!!

val Activity.tv_sl_time: TextView get() = findViewById<TextView>(R.id.tv_sl_time)!!

val Activity.iv_sl_time_arrow: ImageView get() = findViewById<ImageView>(R.id.iv_sl_time_arrow)!!

val Activity.ll_common_tosearch_container: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_common_tosearch_container)!!

val Activity.fl_report_container: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_report_container)!!
