// Replaces the kotlin-android-extensions synthetic accessors of layout act_search_worker.
package kotlinx.android.synthetic.main.act_search_worker

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R
import com.kennyc.view.MultiStateView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Every getter here repeats the view lookup on each read and throws NullPointerException when the
 * activity's layout lacks that id.
 */
val Activity.abc: ActionBarCommon get() = findViewById<ActionBarCommon>(R.id.abc)!!
val Activity.et_address: EditText get() = findViewById<EditText>(R.id.et_address)!!
val Activity.ll_location: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_location)!!
val Activity.ll_type: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_type)!!
val Activity.msv: MultiStateView get() = findViewById<MultiStateView>(R.id.msv)!!
/**
 * Here the RecyclerView is rv_worker, while act_report_record names its only one rv; the two
 * packages share msv and srl.
 */
val Activity.rv_worker: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_worker)!!
val Activity.srl: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.srl)!!
val Activity.tv_address: TextView get() = findViewById<TextView>(R.id.tv_address)!!
/**
 * Same id and type as tv_shibiedizhi in act_contact_info.
 */
val Activity.tv_shibiedizhi: TextView get() = findViewById<TextView>(R.id.tv_shibiedizhi)!!
/**
 * TextView here, matching act_job_info and act_publish for this id.
 */
val Activity.tv_work_type: TextView get() = findViewById<TextView>(R.id.tv_work_type)!!
