// Replaces the kotlin-android-extensions synthetic accessors of layout act_publish.
package kotlinx.android.synthetic.main.act_publish

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Every getter here searches the view hierarchy on each read and throws NullPointerException when
 * the activity's layout has no view with that id, for example before setContentView.
 */
val Activity.abc: ActionBarCommon get() = findViewById<ActionBarCommon>(R.id.abc)!!
val Activity.av_hide_phone: ToggleButton get() = findViewById<ToggleButton>(R.id.av_hide_phone)!!
val Activity.et_detail: AppCompatEditText get() = findViewById<AppCompatEditText>(R.id.et_detail)!!
/**
 * iv_agree matches activity_login's accessor in id and type; only the imported package decides
 * which declaration a call binds to.
 */
val Activity.iv_agree: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.iv_agree)!!
val Activity.iv_loc_arrow: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.iv_loc_arrow)!!
/**
 * AppCompatImageView here but ImageView in act_job_info; this accessor fails the cast if the view
 * under the id is a plain ImageView.
 */
val Activity.iv_work_type_arrow: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.iv_work_type_arrow)!!
val Activity.ll_agree: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_agree)!!
val Activity.ll_loc: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_loc)!!
val Activity.ll_pic: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_pic)!!
val Activity.ll_work_detail: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_work_detail)!!
val Activity.ll_work_type: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_work_type)!!
val Activity.rl_complete: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_complete)!!
val Activity.rl_gongbu: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_gongbu)!!
val Activity.rv_pic: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_pic)!!
/**
 * rv_tag also exists in act_worker_detail and in frag_hire_detail, where the lookup goes through
 * the fragment's view.
 */
val Activity.rv_tag: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_tag)!!
val Activity.tv_detail_count: TextView get() = findViewById<TextView>(R.id.tv_detail_count)!!
val Activity.tv_loc_must: TextView get() = findViewById<TextView>(R.id.tv_loc_must)!!
val Activity.tv_loc_title: TextView get() = findViewById<TextView>(R.id.tv_loc_title)!!
val Activity.tv_loc_type: TextView get() = findViewById<TextView>(R.id.tv_loc_type)!!
val Activity.tv_money: TextView get() = findViewById<TextView>(R.id.tv_money)!!
/**
 * tv_next also exists in act_job_info and act_report; wildcard-importing two of those packages
 * makes the name ambiguous at the call site.
 */
val Activity.tv_next: TextView get() = findViewById<TextView>(R.id.tv_next)!!
val Activity.tv_publish_limit: TextView get() = findViewById<TextView>(R.id.tv_publish_limit)!!
val Activity.tv_publish_phone: TextView get() = findViewById<TextView>(R.id.tv_publish_phone)!!
val Activity.tv_rule: TextView get() = findViewById<TextView>(R.id.tv_rule)!!
val Activity.tv_work_must: TextView get() = findViewById<TextView>(R.id.tv_work_must)!!
val Activity.tv_work_title: TextView get() = findViewById<TextView>(R.id.tv_work_title)!!
/**
 * The getter runs on any Activity, not only one showing act_publish; there it returns whatever
 * view has R.id.tv_work_type, or throws.
 */
val Activity.tv_work_type: TextView get() = findViewById<TextView>(R.id.tv_work_type)!!
