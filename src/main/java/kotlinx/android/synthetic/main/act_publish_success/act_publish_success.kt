// Replaces the kotlin-android-extensions synthetic accessors of layout act_publish_success.
package kotlinx.android.synthetic.main.act_publish_success

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R
import com.branelor.widget.flowlayout.TagFlowLayout

/**
 * These TagFlowLayout accessors stay empty until setAdapter is called on each; an adapter keeps
 * only one change callback, so sharing it between layouts rebuilds only the last one it was set
 * on.
 */
val Activity.fl_cost: TagFlowLayout get() = findViewById<TagFlowLayout>(R.id.fl_cost)!!
val Activity.fl_hire_amount: TagFlowLayout get() = findViewById<TagFlowLayout>(R.id.fl_hire_amount)!!
val Activity.fl_settle: TagFlowLayout get() = findViewById<TagFlowLayout>(R.id.fl_settle)!!
val Activity.fl_work_time: TagFlowLayout get() = findViewById<TagFlowLayout>(R.id.fl_work_time)!!
val Activity.rv_pic: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_pic)!!
val Activity.tv_jump: TextView get() = findViewById<TextView>(R.id.tv_jump)!!
/**
 * Throws NullPointerException when the layout has no tv_submit.
 */
val Activity.tv_submit: TextView get() = findViewById<TextView>(R.id.tv_submit)!!
