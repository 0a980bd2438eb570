/*
 * Hosts the app's two-tab main screen: a view pager holding the home and mine fragments, a bottom
 * bar that mirrors the selected page, and a publish button. onCreate makes the status bar
 * transparent, tags crash reports with the logged-in user's id, and handles a publish deep link.
 * initView then wires the pager and click listeners, subscribes to logout and "one" channel
 * events, and collects a device id once. Login state from SettingsUtil gates the publish and mine
 * clicks, and logout clears that stored state.
 */
package com.branelor

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.databinding.ActivityMainBinding
import com.branelor.event.EventMessage
import com.branelor.event.LogoutEvent
import com.branelor.oncelogin.LoginManager
import com.branelor.ui.home.HomeFragment
import com.branelor.ui.mine.MineFragment
import com.branelor.ui.publish.PublishActivity
import com.branelor.utils.DeviceIdCallback
import com.branelor.utils.MKUtil
import com.branelor.utils.OAIDUtil
import com.branelor.utils.SPUtils
import com.branelor.utils.SettingsUtil
import com.branelor.viewmodel.MainViewModel
import com.branelor.widget.CustomScrollViewPager
import com.tencent.bugly.crashreport.CrashReport
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import quaralix.esaisj.basic_core.base.AppConfig
import quaralix.esaisj.basic_core.cookie.CookieManager
import quaralix.esaisj.basic_core.dapter.FixedFragmentPagerAdapter
import quaralix.esaisj.basic_utils.StringUtils
import per.goweii.percentimageview.percentimageview.PercentImageView

/**
 * 主界面
 */
class MainActivity : BaseDataBindingActivity<MainViewModel,ActivityMainBinding>(),ViewPager.OnPageChangeListener,View.OnClickListener{
    /**
     * Assigned in initView; lateinit, so reading it before initView runs throws.
     */
    private lateinit var mPagerAdapter: FixedFragmentPagerAdapter
    override fun setContentId(): Int  = R.layout.activity_main
    override fun onBoundViewModel() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarOnly {
            transparent()
        }
        MKUtil.mmkv?.putString("s", "123")
        Log.i("TestTag", MKUtil.getString("s")!!)
        // The user id goes to crash reports only when user info, its payload and a non-empty
        // payload id are all present.
        if (SettingsUtil.getUserInfo() != null && SettingsUtil.getUserInfo().payload != null
            && StringUtils.isNotEmpty(SettingsUtil.getUserInfo().payload.id)) {
            CrashReport.putUserData(this, "userId", SettingsUtil.getUserInfo().payload.id)
            CrashReport.setUserId(SettingsUtil.getUserInfo().payload.id)
        }
        // 通过 qbzgopen://publish 链接打开时，已登录则进入发布页
        if (intent != null && intent.data != null) {
            val data = intent.data
            if (data?.scheme.equals("qbzgopen") && data?.host.equals("publish") && SettingsUtil.getUserInfo() != null) {
                ActivityUtils.startActivity(PublishActivity::class.java)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CustomScrollViewPager>(R.id.vp_tab).addOnPageChangeListener(this)
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        findViewById<CustomScrollViewPager>(R.id.vp_tab).offscreenPageLimit = 2
        mPagerAdapter = FixedFragmentPagerAdapter(supportFragmentManager)
        findViewById<CustomScrollViewPager>(R.id.vp_tab).adapter = mPagerAdapter
        // Fragment order sets the indices used everywhere else: 0 is home, 1 is mine, matching
        // onPageSelected and the click handlers.
        mPagerAdapter.setFragments(HomeFragment(), MineFragment())
        findViewById<CustomScrollViewPager>(R.id.vp_tab).setCurrentItem(0)
        // Calling onPageSelected directly styles the bottom bar for the starting page and also
        // sends the "home_to_top" event once.
        onPageSelected(findViewById<CustomScrollViewPager>(R.id.vp_tab).currentItem)
        findViewById<AppCompatImageView>(R.id.aiv_public).setOnClickListener(this)
        // The home tab switches pages directly, with no login check, unlike the mine tab, which
        // goes through onClick.
        findViewById<LinearLayout>(R.id.ll_home).setOnClickListener {
            findViewById<CustomScrollViewPager>(R.id.vp_tab).setCurrentItem(0)
        }
        findViewById<LinearLayout>(R.id.ll_mine).setOnClickListener(this)
        receiveEvent<LogoutEvent> {
            logout()
        }
        // Only EventMessage posts tagged "one" return the pager to home.
        receiveEvent<EventMessage>("one") {
            findViewById<CustomScrollViewPager>(R.id.vp_tab).setCurrentItem(0)
        }
        // The check looks only at the stored "oaid". If just an IMEI was ever saved, the lookup
        // runs again on each initView. Null results from either callback are not stored.
        if(!StringUtils.isNotEmpty(SPUtils.getValue(this,"oaid",String::class.java))){
            OAIDUtil.init(this.application)
            OAIDUtil.getOAIDOrIMEI(this,true,object: DeviceIdCallback {
                override fun getOAID(oaid: String?) {
                    oaid?.let { SPUtils.setOaidImeiValue(this@MainActivity,"oaid", it) }
                }
                override fun getIMEI(imei: String?) {
                    imei?.let { SPUtils.setOaidImeiValue(this@MainActivity,"imei", it) }
                }
            })
        }
    }

    /**
     * Only stored state is cleared here. The current tab and the activity stay as they are.
     */
    fun logout(){
        CookieManager.getInstance(this).retainSessionCookies(AppConfig.URL.toHttpUrlOrNull())
        SPUtils.cleanSpData(this)
        SettingsUtil.cleanAll()
    }

    /**
     * Both tabs are first reset to unselected, then only the chosen one is highlighted. A position
     * other than 0 or 1 leaves both unselected.
     */
    override fun onPageSelected(position: Int) {
        findViewById<PercentImageView>(R.id.iv_home).setImageResource(R.mipmap.ic_ssbb_home_unselected)
        findViewById<TextView>(R.id.tv_home).setTextColor(getResources().getColor(R.color.color_222222))
        findViewById<PercentImageView>(R.id.iv_mine).setImageResource(R.mipmap.ic_ssbb_mine_unselected)
        findViewById<TextView>(R.id.tv_mine).setTextColor(getResources().getColor(R.color.color_222222))
        when(position){
            0 -> {
                // Each selection of page 0 broadcasts "home_to_top" before restyling the home tab.
                sendEvent(EventMessage("home_to_top"),"home_to_top")
                findViewById<PercentImageView>(R.id.iv_home).setImageResource(R.mipmap.ic_ssbb_home_selected)
                findViewById<TextView>(R.id.tv_home).setTextColor(getResources().getColor(R.color.colorPrimary))
            }
            1 -> {
                findViewById<PercentImageView>(R.id.iv_mine).setImageResource(R.mipmap.ic_ssbb_mine_selected)
                findViewById<TextView>(R.id.tv_mine).setTextColor(getResources().getColor(R.color.colorPrimary))
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onClick(v: View?) {
        // Without user info, the publish and mine clicks open login instead; only the mine click
        // goes through while tab 1 is already showing.
        if(SettingsUtil.getUserInfo() == null && (v?.id == R.id.aiv_public || findViewById<CustomScrollViewPager>(R.id.vp_tab).currentItem != 1)){
            LoginManager.instance.start(this,false)
            return
        }
        // A logged-out user gets here only by clicking mine while tab 1 is already showing, so the
        // tab stays on mine.
        when(v?.id){
            R.id.aiv_public -> ActivityUtils.startActivity(PublishActivity::class.java)
            R.id.ll_mine -> findViewById<CustomScrollViewPager>(R.id.vp_tab).setCurrentItem(1)

        }
    }

}
