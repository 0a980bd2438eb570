// Replaces the kotlin-android-extensions synthetic accessors of layout frag_enroll.
package kotlinx.android.synthetic.main.frag_enroll

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R
import com.kennyc.view.MultiStateView

/**
 * requireView throws IllegalStateException while the fragment has no view; a missing id then
 * throws NullPointerException.
 */
val Fragment.msv: MultiStateView get() = requireView().findViewById<MultiStateView>(R.id.msv)!!
val Fragment.rv: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv)!!
