// Stands in for the view properties kotlin-android-extensions generates for the layout
// activity_common_list (the plugin does not load into this build, see BUILD.md): one property per
// id the screens use, looked up on the activity.
package kotlinx.android.synthetic.main.activity_common_list

import android.app.Activity
import android.widget.TextView
import com.renmetra.yzf.R

val Activity.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)!!
