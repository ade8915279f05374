// Stands in for the view properties kotlin-android-extensions generates for the layout
// activity_worklog_list_new (the plugin does not load into this build, see BUILD.md): one property
// per id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_worklog_list_new

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView

val Activity.commonLayout: FrameLayout get() = findViewById<FrameLayout>(R.id.commonLayout)!!

val Activity.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)!!

val Activity.rightImg: ImageView get() = findViewById<ImageView>(R.id.rightImg)!!

val Activity.gzrb_tab1Tv: TextView get() = findViewById<TextView>(R.id.gzrb_tab1Tv)!!

val Activity.gzrb_tab2Tv: TextView get() = findViewById<TextView>(R.id.gzrb_tab2Tv)!!

val Activity.gzrb_tab1LineTv: View get() = findViewById<View>(R.id.gzrb_tab1LineTv)!!

val Activity.gzrb_tab2LineTv: View get() = findViewById<View>(R.id.gzrb_tab2LineTv)!!

val Activity.mXRecyclerView: XRecyclerView get() = findViewById<XRecyclerView>(R.id.mXRecyclerView)!!
