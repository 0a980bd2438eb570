// Replaces the kotlin-android-extensions synthetic accessors of layout frag_hire_detail.
package kotlinx.android.synthetic.main.frag_hire_detail

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R

/**
 * Reads go through requireView, so they work only while the fragment has a view; outside that
 * window they throw IllegalStateException.
 */
val Fragment.cv_pic: CardView get() = requireView().findViewById<CardView>(R.id.cv_pic)!!
/**
 * A missing id throws NullPointerException; a view of another type fails the cast.
 */
val Fragment.iv_arrow_title: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_arrow_title)!!
val Fragment.iv_project_pic: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_project_pic)!!
val Fragment.ll_pic: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_pic)!!
val Fragment.ll_show_title: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_show_title)!!
/**
 * rl_map and rl_other are typed RelativeLayout, so any subclass of it under these ids also reads
 * fine.
 */
val Fragment.rl_map: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_map)!!
val Fragment.rl_other: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_other)!!
/**
 * Same id as rv_tag in the act_publish and act_worker_detail packages, but searched in the
 * fragment's view rather than the activity's.
 */
val Fragment.rv_tag: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_tag)!!
val Fragment.tv_address: TextView get() = requireView().findViewById<TextView>(R.id.tv_address)!!
val Fragment.tv_arrow_title: TextView get() = requireView().findViewById<TextView>(R.id.tv_arrow_title)!!
val Fragment.tv_money: TextView get() = requireView().findViewById<TextView>(R.id.tv_money)!!
val Fragment.tv_other: TextView get() = requireView().findViewById<TextView>(R.id.tv_other)!!
val Fragment.tv_title: TextView get() = requireView().findViewById<TextView>(R.id.tv_title)!!
/**
 * Each read searches the fragment's view tree again; keep the result in a local when using it
 * repeatedly.
 */
val Fragment.tv_work_name: TextView get() = requireView().findViewById<TextView>(R.id.tv_work_name)!!
