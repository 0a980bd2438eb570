/*
 * Shows the about screen: a bold title, the version text, and two rows that each open
 * WebViewActivity with a "title" extra naming the agreement to display.
 */
package com.branelor.ui.mine

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.branelor.R
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.databinding.ActAboutBinding
import com.branelor.viewmodel.MainViewModel
import com.branelor.webview.WebViewActivity
import com.xuexiang.xupdate.utils.UpdateUtils
import kotlinx.android.synthetic.main.act_about.*

class AboutActivity : BaseDataBindingActivity<MainViewModel, ActAboutBinding>() , View.OnClickListener {
    override fun setContentId(): Int = R.layout.act_about
    override fun onBoundViewModel() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        abc.titleTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Fills the about_version format string with the value from UpdateUtils.getVersionName for this context.
        tv_version.text = String.format(getString(R.string.about_version),UpdateUtils.getVersionName(this))
        // Both rows share this activity's onClick handler.
        rl_protocol_work.setOnClickListener(this)
        rl_protocol_private.setOnClickListener(this)
    }

    // Dispatches on the clicked view's id, and a null view or any other id does nothing. The two
    // branches differ only in the title extra passed to WebViewActivity.
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.rl_protocol_work -> {
                val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                intent.putExtra("title","服务协议")
                startActivity(intent)
            }
            R.id.rl_protocol_private -> {
                val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                intent.putExtra("title","隐私协议")
                startActivity(intent)
            }
        }
    }


}
