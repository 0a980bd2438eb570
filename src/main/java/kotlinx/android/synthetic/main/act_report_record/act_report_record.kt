// Replaces the kotlin-android-extensions synthetic accessors of layout act_report_record.
package kotlinx.android.synthetic.main.act_report_record

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R
import com.kennyc.view.MultiStateView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * msv, rv and srl exist under the same names in other Activity accessor packages;
 * wildcard-importing two of those packages makes these names ambiguous.
 */
val Activity.msv: MultiStateView get() = findViewById<MultiStateView>(R.id.msv)!!
val Activity.rv: RecyclerView get() = findViewById<RecyclerView>(R.id.rv)!!
/**
 * Throws NullPointerException when the layout has no srl.
 */
val Activity.srl: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.srl)!!
