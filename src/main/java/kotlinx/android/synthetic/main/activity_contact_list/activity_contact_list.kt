// Stands in for the view properties kotlin-android-extensions generates for the layout
// activity_contact_list (the plugin does not load into this build, see BUILD.md): one
// property per id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_contact_list

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.yzf.R

val Activity.titleTextView: TextView get() = findViewById<TextView>(R.id.titleTextView)!!

val Activity.item1_panel_: LinearLayout get() = findViewById<LinearLayout>(R.id.item1_panel_)!!

val Activity.contactLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.contactLayout)!!
