/*
 * Sets up a log-off screen that bolds the title of abc and closes itself when tv_back is tapped.
 */
package com.branelor.ui.mine

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import com.branelor.R
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.databinding.ActLogOffBinding
import com.branelor.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.act_log_off.*

class LogOffActivity : BaseDataBindingActivity<MainViewModel, ActLogOffBinding>() {
    override fun setContentId(): Int = R.layout.act_log_off
    override fun onBoundViewModel() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // tv_back is found with findViewById, and tapping it finishes the activity without setting
        // a result.
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        abc.titleTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
}
