// Replaces the kotlin-android-extensions synthetic accessors of layout act_map_search.
package kotlinx.android.synthetic.main.act_map_search

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R
import com.kennyc.view.MultiStateView

/**
 * Typed AppCompatImageView, so a plain ImageView under this id fails the cast when read.
 */
val Activity.aiv_clear: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.aiv_clear)!!
val Activity.et_search: EditText get() = findViewById<EditText>(R.id.et_search)!!
val Activity.msv: MultiStateView get() = findViewById<MultiStateView>(R.id.msv)!!
/**
 * Same name and type as rv in act_map; wildcard-importing both packages makes rv ambiguous.
 */
val Activity.rv: RecyclerView get() = findViewById<RecyclerView>(R.id.rv)!!
