/*
 * Full-screen pager that shows the pictures passed in the intent, opens at the given index and
 * keeps a current-over-total counter above it. The total also counts any video list extra. Touch
 * handling catches IllegalArgumentException so such errors during a gesture do not end the
 * activity.
 */
package com.branelor.ui.bigpicture

import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.branelor.R
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.databinding.ActBigPictureBinding
import com.branelor.viewmodel.MainViewModel

class BigPictureActivity : BaseDataBindingActivity<MainViewModel, ActBigPictureBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Pushes the counter down by the status bar height so it is not drawn under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<TextView>(R.id.tv_num))
        BarUtils.setStatusBarColor(
            this,
            getResources().getColor(com.branelor.merchant.R.color.colorBgMain)
        )
        // With no index extra the pager starts at the first picture; ViewPager clamps an index
        // outside the adapter range.
        val index = intent.getIntExtra("index", 0)
        val fragmentAdapter =
            PhotoPagerAdapter(
                this,
                supportFragmentManager,
                intent.getStringArrayListExtra("图片地址")
            )
        findViewById<ViewPager>(R.id.viewpager).setAdapter(fragmentAdapter)
        findViewById<ViewPager>(R.id.viewpager).setCurrentItem(index)
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The total is the picture count plus the video count; for example, 3 pictures and
                // 2 videos show 1/5 on the first page.
                var adapterSize = intent.getStringArrayListExtra("图片地址")!!.size
                if (intent.getStringArrayListExtra("视频地址") != null) {
                    val videoList: List<String?> = intent.getStringArrayListExtra("视频地址")!!
                    if (videoList.size > 0) {
                        adapterSize = adapterSize + videoList.size
                    }
                }
                // position is zero-based, so one is added for display.
                findViewById<TextView>(R.id.tv_num).setText((position + 1).toString() + "/" + adapterSize)
            }

            override fun onPageSelected(position: Int) {}
        })
    }

    override fun setContentId(): Int {
        return R.layout.act_big_picture
    }

    override fun onBoundViewModel() {}
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return false
        }
    }
}
