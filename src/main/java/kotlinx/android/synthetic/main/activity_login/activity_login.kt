// Replaces the kotlin-android-extensions synthetic accessors of layout activity_login.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.branelor.R
import per.goweii.actionbarex.common.ActionBarCommon
import quaralix.esaisj.basic_core.utils.CountDownTextView

/**
 * Every getter looks the view up afresh and throws NullPointerException when the layout lacks the
 * id.
 */
val Activity.abc: ActionBarCommon get() = findViewById<ActionBarCommon>(R.id.abc)!!
val Activity.et_code: EditText get() = findViewById<EditText>(R.id.et_code)!!
val Activity.et_phone: EditText get() = findViewById<EditText>(R.id.et_phone)!!
/**
 * Typed AppCompatImageView, as in act_publish; a plain ImageView under this id fails the cast.
 */
val Activity.iv_agree: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.iv_agree)!!
/**
 * iv_clear_code and iv_clear_phone are typed ImageView, so any ImageView subclass under these ids
 * reads fine.
 */
val Activity.iv_clear_code: ImageView get() = findViewById<ImageView>(R.id.iv_clear_code)!!
val Activity.iv_clear_phone: ImageView get() = findViewById<ImageView>(R.id.iv_clear_phone)!!
/**
 * Returns the view cast to CountDownTextView; a view of any other class under this id fails the
 * cast.
 */
val Activity.tv_count_down: CountDownTextView get() = findViewById<CountDownTextView>(R.id.tv_count_down)!!
val Activity.tv_page_title: TextView get() = findViewById<TextView>(R.id.tv_page_title)!!
val Activity.tv_privacy: TextView get() = findViewById<TextView>(R.id.tv_privacy)!!
val Activity.tv_protocol: TextView get() = findViewById<TextView>(R.id.tv_protocol)!!
val Activity.tv_register: TextView get() = findViewById<TextView>(R.id.tv_register)!!
/**
 * tv_submit shares its name with act_worker_detail and act_publish_success; import only this
 * package where more than one could apply.
 */
val Activity.tv_submit: TextView get() = findViewById<TextView>(R.id.tv_submit)!!
val Activity.tv_welcome: TextView get() = findViewById<TextView>(R.id.tv_welcome)!!
