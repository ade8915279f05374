// Stands in for the view properties kotlin-android-extensions generates for the layout
// activity_manager_search_ (the plugin does not load into this build, see BUILD.md): one
// property per id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_manager_search_

import android.app.Activity
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.renmetra.yzf.R

val Activity.finishTv: TextView get() = findViewById<TextView>(R.id.finishTv)!!

val Activity.searchListView: ListView get() = findViewById<ListView>(R.id.searchListView)!!

val Activity.searchEdit: EditText get() = findViewById<EditText>(R.id.searchEdit)!!
