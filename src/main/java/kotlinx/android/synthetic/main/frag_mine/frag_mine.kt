// Replaces the kotlin-android-extensions synthetic accessors of layout frag_mine.
package kotlinx.android.synthetic.main.frag_mine

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branelor.R
import com.branelor.widget.roundimage.CircleImageView

/**
 * Returns a CircleImageView, which clips its image to a centered circle; requireView throws
 * IllegalStateException when the fragment has no view.
 */
val Fragment.civ_avatar: CircleImageView get() = requireView().findViewById<CircleImageView>(R.id.civ_avatar)!!
/**
 * Each read repeats findViewById on the fragment's view and throws NullPointerException when the
 * id is missing.
 */
val Fragment.ll_login_already: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_login_already)!!
val Fragment.rl_about: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_about)!!
val Fragment.rl_find_work: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_find_work)!!
val Fragment.rl_hire_manage: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_hire_manage)!!
val Fragment.rl_report: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_report)!!
val Fragment.rl_todetail: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_todetail)!!
val Fragment.tv_login_register: TextView get() = requireView().findViewById<TextView>(R.id.tv_login_register)!!
val Fragment.tv_logoff: TextView get() = requireView().findViewById<TextView>(R.id.tv_logoff)!!
val Fragment.tv_logout: TextView get() = requireView().findViewById<TextView>(R.id.tv_logout)!!
/**
 * tv_name also exists for activities in act_report and act_worker_detail; the Fragment receiver
 * binds calls made on a fragment to this one.
 */
val Fragment.tv_name: TextView get() = requireView().findViewById<TextView>(R.id.tv_name)!!
val Fragment.tv_person_info: TextView get() = requireView().findViewById<TextView>(R.id.tv_person_info)!!
/**
 * As with the others, a view of another type under this id fails the cast to TextView.
 */
val Fragment.tv_phone: TextView get() = requireView().findViewById<TextView>(R.id.tv_phone)!!
