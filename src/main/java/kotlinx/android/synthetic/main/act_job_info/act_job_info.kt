// Replaces the kotlin-android-extensions synthetic accessors of layout act_job_info.
package kotlinx.android.synthetic.main.act_job_info

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R
import com.branelor.widget.flowlayout.TagFlowLayout
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Throws NullPointerException when the activity's current layout has no view with this id, for
 * example before setContentView.
 */
val Activity.abc: ActionBarCommon get() = findViewById<ActionBarCommon>(R.id.abc)!!
/**
 * The four TagFlowLayout accessors stay empty until each gets its own setAdapter call; an adapter
 * keeps only one change callback, so it rebuilds only the layout it was last set on.
 */
val Activity.fl_cost: TagFlowLayout get() = findViewById<TagFlowLayout>(R.id.fl_cost)!!
val Activity.fl_hire_amount: TagFlowLayout get() = findViewById<TagFlowLayout>(R.id.fl_hire_amount)!!
val Activity.fl_settle: TagFlowLayout get() = findViewById<TagFlowLayout>(R.id.fl_settle)!!
val Activity.fl_work_time: TagFlowLayout get() = findViewById<TagFlowLayout>(R.id.fl_work_time)!!
/**
 * Typed ImageView here but AppCompatImageView in act_publish; that accessor fails the cast if this
 * id holds a plain ImageView.
 */
val Activity.iv_work_type_arrow: ImageView get() = findViewById<ImageView>(R.id.iv_work_type_arrow)!!
val Activity.ll_other_describe: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_other_describe)!!
val Activity.ll_work_describe: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_work_describe)!!
val Activity.ll_work_type: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_work_type)!!
/**
 * rv_pic also exists in act_publish, act_publish_success and act_report with the same type.
 */
val Activity.rv_pic: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_pic)!!
val Activity.tv_content_title: TextView get() = findViewById<TextView>(R.id.tv_content_title)!!
val Activity.tv_describe: TextView get() = findViewById<TextView>(R.id.tv_describe)!!
val Activity.tv_next: TextView get() = findViewById<TextView>(R.id.tv_next)!!
val Activity.tv_other_describe: TextView get() = findViewById<TextView>(R.id.tv_other_describe)!!
val Activity.tv_publish_limit: TextView get() = findViewById<TextView>(R.id.tv_publish_limit)!!
val Activity.tv_work_must: TextView get() = findViewById<TextView>(R.id.tv_work_must)!!
val Activity.tv_work_title: TextView get() = findViewById<TextView>(R.id.tv_work_title)!!
/**
 * Each read searches the view hierarchy again; nothing is cached between reads.
 */
val Activity.tv_work_type: TextView get() = findViewById<TextView>(R.id.tv_work_type)!!
