// Replaces the kotlin-android-extensions synthetic accessors of layout act_report.
package kotlinx.android.synthetic.main.act_report

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R

/**
 * Each read repeats findViewById; a missing id throws NullPointerException, and a different view
 * type fails the cast.
 */
val Activity.et_content: EditText get() = findViewById<EditText>(R.id.et_content)!!
val Activity.rv_pic: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_pic)!!
val Activity.tv_count: TextView get() = findViewById<TextView>(R.id.tv_count)!!
/**
 * tv_name also exists in act_worker_detail and, for fragments, in frag_mine.
 */
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_next: TextView get() = findViewById<TextView>(R.id.tv_next)!!
