// Stands in for the view properties kotlin-android-extensions generates for the layout
// activity_commonproblem_list_ (the plugin does not load into this build, see BUILD.md): one
// property per id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_commonproblem_list_

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView

val Activity.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)!!

val Activity.commonLayout: FrameLayout get() = findViewById<FrameLayout>(R.id.commonLayout)!!

val Activity.mXRecyclerView: XRecyclerView get() = findViewById<XRecyclerView>(R.id.mXRecyclerView)!!
