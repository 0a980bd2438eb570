// Replaces the kotlin-android-extensions synthetic accessors of layout act_log_off.
package kotlinx.android.synthetic.main.act_log_off

import android.app.Activity
import com.branelor.R
import per.goweii.actionbarex.common.ActionBarCommon

val Activity.abc: ActionBarCommon get() = findViewById<ActionBarCommon>(R.id.abc)!!
