// Replaces the kotlin-android-extensions synthetic accessors of layout act_worker_detail.
package kotlinx.android.synthetic.main.act_worker_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Each getter searches the activity's view hierarchy on every read and throws NullPointerException
 * when the id is absent, for example before setContentView.
 */
val Activity.abc: ActionBarCommon get() = findViewById<ActionBarCommon>(R.id.abc)!!
/**
 * Typed CardView, as cv_pic is in frag_hire_detail, where the lookup goes through the fragment's
 * view instead.
 */
val Activity.cv_pic: CardView get() = findViewById<CardView>(R.id.cv_pic)!!
val Activity.iv_loc: ImageView get() = findViewById<ImageView>(R.id.iv_loc)!!
val Activity.ll_other_worker: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_other_worker)!!
val Activity.ll_publish: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_publish)!!
/**
 * rv_tag also appears in act_publish and frag_hire_detail.
 */
val Activity.rv_tag: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_tag)!!
val Activity.tv_age: TextView get() = findViewById<TextView>(R.id.tv_age)!!
/**
 * Renaming the layout id without renaming R.id.tv_identy here breaks the build, not the runtime.
 */
val Activity.tv_identy: TextView get() = findViewById<TextView>(R.id.tv_identy)!!
val Activity.tv_introduct: TextView get() = findViewById<TextView>(R.id.tv_introduct)!!
val Activity.tv_loc: TextView get() = findViewById<TextView>(R.id.tv_loc)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_pic_title: TextView get() = findViewById<TextView>(R.id.tv_pic_title)!!
val Activity.tv_price: TextView get() = findViewById<TextView>(R.id.tv_price)!!
val Activity.tv_sex: TextView get() = findViewById<TextView>(R.id.tv_sex)!!
/**
 * tv_submit also exists in activity_login and act_publish_success with the same type.
 */
val Activity.tv_submit: TextView get() = findViewById<TextView>(R.id.tv_submit)!!
val Activity.tv_tips: TextView get() = findViewById<TextView>(R.id.tv_tips)!!
/**
 * The extension applies to any Activity; on another layout it returns that layout's view with this
 * id, if any.
 */
val Activity.tv_worktype: TextView get() = findViewById<TextView>(R.id.tv_worktype)!!
