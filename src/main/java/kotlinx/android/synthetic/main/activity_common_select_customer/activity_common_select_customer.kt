// Stands in for the view properties kotlin-android-extensions generates for the layout
// activity_common_select_customer (the plugin does not load into this build, see BUILD.md): one
// property per id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_common_select_customer

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.yzf.R

val Activity.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)!!

val Activity.moudle_title_tv: TextView get() = findViewById<TextView>(R.id.moudle_title_tv)!!

val Activity.ll_common_tosearch_container: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_common_tosearch_container)!!

val Activity.ll_search: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_search)!!

val Activity.fl_container_customer_list: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_container_customer_list)!!
