// Replaces the kotlin-android-extensions synthetic accessors of layout act_about.
package kotlinx.android.synthetic.main.act_about

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import com.branelor.R
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Each read searches the activity's views again and throws NullPointerException when no view has
 * this id, for example before setContentView.
 */
val Activity.abc: ActionBarCommon get() = findViewById<ActionBarCommon>(R.id.abc)!!
val Activity.rl_protocol_private: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_protocol_private)!!
val Activity.rl_protocol_work: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_protocol_work)!!
/**
 * Works on any Activity; a view of another type under this id fails the cast to TextView.
 */
val Activity.tv_version: TextView get() = findViewById<TextView>(R.id.tv_version)!!
