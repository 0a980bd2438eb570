// Replaces the kotlin-android-extensions synthetic accessors of layout act_contact_info.
package kotlinx.android.synthetic.main.act_contact_info

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import com.branelor.R
import com.branelor.widget.flowlayout.TagFlowLayout
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Same id and type as abc in several other layout packages; wildcard-importing two of those
 * packages makes abc ambiguous at the call site.
 */
val Activity.abc: ActionBarCommon get() = findViewById<ActionBarCommon>(R.id.abc)!!
/**
 * Same id and type as av_hide_phone in act_publish, so both accessors reach one view in a layout
 * that has it.
 */
val Activity.av_hide_phone: ToggleButton get() = findViewById<ToggleButton>(R.id.av_hide_phone)!!
/**
 * Throws NullPointerException before setContentView, or when the activity's layout has no
 * et_address.
 */
val Activity.et_address: EditText get() = findViewById<EditText>(R.id.et_address)!!
val Activity.et_ads_detail: EditText get() = findViewById<EditText>(R.id.et_ads_detail)!!
val Activity.et_contact_phone: EditText get() = findViewById<EditText>(R.id.et_contact_phone)!!
val Activity.et_contactor: EditText get() = findViewById<EditText>(R.id.et_contactor)!!
/**
 * Shows no tags until setAdapter is called on it; after that, changes to the adapter's selection
 * rebuild its tags.
 */
val Activity.fl_deadline: TagFlowLayout get() = findViewById<TagFlowLayout>(R.id.fl_deadline)!!
val Activity.iv_address_arrow: ImageView get() = findViewById<ImageView>(R.id.iv_address_arrow)!!
val Activity.ll_address: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_address)!!
val Activity.ll_ads_detail: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_ads_detail)!!
val Activity.rl_edit: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_edit)!!
/**
 * Each read repeats the lookup, so keep the view in a local when using it several times in a row.
 */
val Activity.tv_address: TextView get() = findViewById<TextView>(R.id.tv_address)!!
val Activity.tv_address_must: TextView get() = findViewById<TextView>(R.id.tv_address_must)!!
val Activity.tv_address_title: TextView get() = findViewById<TextView>(R.id.tv_address_title)!!
val Activity.tv_ads_detail_must: TextView get() = findViewById<TextView>(R.id.tv_ads_detail_must)!!
val Activity.tv_ads_detail_title: TextView get() = findViewById<TextView>(R.id.tv_ads_detail_title)!!
val Activity.tv_content_title: TextView get() = findViewById<TextView>(R.id.tv_content_title)!!
val Activity.tv_publish: TextView get() = findViewById<TextView>(R.id.tv_publish)!!
val Activity.tv_publish_limit: TextView get() = findViewById<TextView>(R.id.tv_publish_limit)!!
val Activity.tv_rule: TextView get() = findViewById<TextView>(R.id.tv_rule)!!
/**
 * tv_shibiedizhi also exists in act_search_worker with the same id and type.
 */
val Activity.tv_shibiedizhi: TextView get() = findViewById<TextView>(R.id.tv_shibiedizhi)!!
