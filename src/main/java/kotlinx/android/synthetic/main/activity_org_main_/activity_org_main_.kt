// Stands in for the view properties kotlin-android-extensions generates for the layout
// activity_org_main_ (the plugin does not load into this build, see BUILD.md): one property per
// id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_org_main_

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView

val Activity.orgMainBaseView: FrameLayout get() = findViewById<FrameLayout>(R.id.orgMainBaseView)!!

val Activity.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)!!

val Activity.mXRecyclerView: XRecyclerView get() = findViewById<XRecyclerView>(R.id.mXRecyclerView)!!

val Activity.reSelectDzjgBtn: TextView get() = findViewById<TextView>(R.id.reSelectDzjgBtn)!!

val Activity.select_org_btn: TextView get() = findViewById<TextView>(R.id.select_org_btn)!!

val Activity.lin_change_again: LinearLayout get() = findViewById<LinearLayout>(R.id.lin_change_again)!!
