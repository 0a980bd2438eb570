// Replaces the kotlin-android-extensions synthetic accessors of layout act_map.
package kotlinx.android.synthetic.main.act_map

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R

/**
 * Each getter repeats findViewById and throws NullPointerException when the activity's layout
 * lacks the id.
 */
val Activity.ll_search: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_search)!!
/**
 * rv also exists in act_map_search, in act_report_record and, for fragments, in frag_enroll.
 */
val Activity.rv: RecyclerView get() = findViewById<RecyclerView>(R.id.rv)!!
val Activity.tv_cancel: TextView get() = findViewById<TextView>(R.id.tv_cancel)!!
val Activity.tv_ok: TextView get() = findViewById<TextView>(R.id.tv_ok)!!
