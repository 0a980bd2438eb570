/*
 * Runs a phone-number registration screen on top of the login layout. initView relabels that
 * layout for registration, routes clicks to onClick, sets up the countdown button and starts a
 * device-identifier lookup whose callback fills oaid and imei. Tapping the countdown runs
 * sendSmsCaptcha: it asks the view model whether the number already exists, requests an SMS code
 * only when it does not, and then starts a 60-second countdown. Tapping submit runs register,
 * which validates the input and sends it with a client-info map to loginV2; on success it stores
 * the user info, closes LoginActivity and sends a tab event. In both flows, a failure message
 * longer than 15 characters is shown in a dialog and a shorter one in a toast.
 */
package com.branelor.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.branelor.QbApp
import com.branelor.R
import com.branelor.base.mvvm.ApiResult
import com.branelor.base.mvvm.BaseBean
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.BooleanBean
import com.branelor.bean.LoginBean
import com.branelor.databinding.ActivityLoginBinding
import com.branelor.event.EventMessage
import com.branelor.utils.DeviceIdCallback
import com.branelor.utils.OAIDUtil
import com.branelor.utils.SettingsUtil
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.MainViewModel
import com.branelor.webview.WebViewActivity
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import quaralix.esaisj.basic_core.utils.AppUtil
import quaralix.esaisj.basic_core.utils.CountDownTextView
import quaralix.esaisj.basic_ui.dialog.TipDialog
import quaralix.esaisj.basic_utils.StringUtils

import per.goweii.actionbarex.common.ActionBarCommon

import java.util.concurrent.TimeUnit

/**
 * 注册页
 */
class RegisterActivity : BaseDataBindingActivity<MainViewModel, ActivityLoginBinding>(),
    View.OnClickListener {
    /**
     * Starts false, so register refuses to proceed until the user has tapped iv_agree once;
     * switchProtocolCheckbox is the only code that changes it.
     */
    private var isAgree: Boolean = false //是否同意协议
    private var isSmsCodeLogin: Boolean = false //当前登录方式是否是验证码登录
    /**
     * Set asynchronously by deviceIdCallback in initView, so it can still be null when register
     * runs.
     */
    private var oaid: String? = null //oaid
    private var imei: String? = null //imei


    /**
     * Makes the status bar transparent through the UltimateBarX extension once the base onCreate
     * has finished.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarOnly {
            transparent()
        }
    }


    /**
     * initView changes the title and the submit text of this layout and shows ll_to_login, so the
     * same layout serves registration.
     */
    override fun setContentId(): Int {
        return R.layout.activity_login
    }

    /**
     * Left empty because each request's result is observed inside register and sendSmsCaptcha
     * instead.
     */
    override fun onBoundViewModel() {
    }

    /**
     * 验证码倒计时结束
     */
    private fun codeCountDownFinish() {
        // Runs from the countdown's onFinish. It restores the resend text and sets the colour back
        // to colorPrimary, replacing the colorAccent set when counting started.
        findViewById<CountDownTextView>(R.id.tv_count_down)?.text =
            resources.getString(R.string.resend_code)
        findViewById<CountDownTextView>(R.id.tv_count_down).setTextColor(
            resources.getColor(
                R.color.colorPrimary
            )
        )
    }

    /**
     * 注册
     */
    private fun register() {
        // The checks run in order: phone, then code, then agreement. The first one that fails
        // shows a toast and returns before the loading indicator appears.
        val phoneNum = findViewById<EditText>(R.id.et_phone)?.text.toString().trim()
        if (!StringUtils.isNotEmpty(phoneNum)) {
            ToastUtils.show(resources.getString(R.string.input_phone))
            return
        }
        val captcha = findViewById<EditText>(R.id.et_code)?.text.toString().trim()
        if (!StringUtils.isNotEmpty(captcha)) {
            ToastUtils.show(resources.getString(R.string.input_code))
            return
        }
        if (!isAgree) {
            ToastUtils.show("请先阅读并勾选协议")
            return
        }
        // The device-id callback may not have fired yet, so missing values are sent as empty
        // strings rather than nulls.
        if (oaid == null) {
            oaid = ""
        }
        if (imei == null) {
            imei = ""
        }
        TRToastUtil.showLoading(this@RegisterActivity, "注册中")
        // For example, if the lookup has not returned yet, this map holds the device brand with
        // oaid "" and imei "".
        val clientInfo = mapOf(
            "name" to Build.BRAND, "oaid" to oaid,
            "imei" to imei
        )
        // The phone number and code go through the same loginV2 call as a login, along with the
        // channel read by AppUtil.
        val params = hashMapOf(
            "phoneNumber" to phoneNum,
            "verifyCode" to captcha,
            "channel" to AppUtil.getUmengChannel(this@RegisterActivity),
            "clientInfo" to clientInfo
        )
        // The observer is bound to this activity's lifecycle. Every tap on submit starts a new
        // request and adds a new observer.
        mViewModel.loginV2(params)
            .observe(this) { result: ApiResult<LoginBean>? ->
                result?.let {
                    TRToastUtil.hideLoading()
                    // Success needs both the success flag and a non-null payload. A success with a
                    // null payload falls into the else branch, which shows nothing if cause is
                    // null.
                    if (it.isSuccess() && result.data?.payload != null) {
                        //登录成功
                        SettingsUtil.setUserInfo(GsonUtils.toJson(result.data))
                        TRToastUtil.success(
                            this@RegisterActivity
                            , "注册成功"
                        ) { // 执行完成后的回调
                            // Runs only after the success toast's callback. It closes
                            // LoginActivity, sends the "toTab" event tagged "one", and then
                            // finishes this screen.
                            ActivityUtils.finishActivity(
                                LoginActivity::class.java,
                                false
                            )
                            com.drake.channel.sendEvent(
                                EventMessage("toTab"), "one"
                            )
                            finish()
                        }
                    } else {
                        //登录失败
                        result.cause?.let {
                            // With the 15-character limit, a 20-character message opens a dialog
                            // that has only an acknowledge button. A 10-character or empty message
                            // goes to a toast instead.
                            if (StringUtils.isNotEmpty(it.msg) && it.msg.length > 15) {
                                TipDialog.create(this@RegisterActivity)
                                    .title("温馨提示")
                                    .content(it.msg)
                                    .yesText("我知道了")
                                    .showCloseIcon(false)
                                    .onYes {
                                    }
                                    .show()
                            } else {
                                TRToastUtil.show(it.msg)
                            }

                        }
                    }
                }
            }
    }

    /**
     * 发送验证码
     */
    private fun sendSmsCaptcha() {
        // This requires a non-empty phone number before the existence check is called; it is
        // trimmed as register() trims it.
        val phoneNum = findViewById<EditText>(R.id.et_phone)?.text.toString().trim()
        if (!StringUtils.isNotEmpty(phoneNum)) {
            ToastUtils.show(resources.getString(R.string.input_phone))
            return
        }
        // The SMS request is nested inside this observer, so a code is requested only after the
        // server reports on whether the number exists.
        mViewModel.checkAccountHasExist(phoneNum)
            .observe(this@RegisterActivity) { result: ApiResult<BooleanBean>? ->
                result?.let {
                    if (it.isSuccess() && null != result.data) {
                        // A payload of true means the number is taken: the user is told to pick
                        // another number and no code is sent.
                        val numExist = result.data?.payload!!
                        if (numExist) {
                            TRToastUtil.show("该手机号已注册，请更换其他手机号")
                        } else {
                            mViewModel.sendSmsCaptcha(phoneNum)
                                .observe(this@RegisterActivity) { result: ApiResult<BaseBean>? ->
                                    result?.let {
                                        if (it.isSuccess() && null != result.data) {
                                            //获取验证码成功
                                            ToastUtils.show(resources.getString(R.string.sended))
                                            // The time unit is set to SECONDS in initView, so this
                                            // counts 60 seconds. Switching to colorAccent marks
                                            // the counting state until codeCountDownFinish
                                            // restores the colour.
                                            findViewById<CountDownTextView>(R.id.tv_count_down)?.startCount(
                                                60
                                            )
                                            findViewById<CountDownTextView>(R.id.tv_count_down).setTextColor(
                                                resources.getColor(R.color.colorAccent)
                                            )
                                        } else {
                                            // Failures of the SMS request follow the same
                                            // dialog-or-toast rule as every other failure here.
                                            result.cause?.let {
                                                if (StringUtils.isNotEmpty(it.msg) && it.msg.length > 15) {
                                                    TipDialog.create(this@RegisterActivity)
                                                        .title("温馨提示")
                                                        .content(it.msg)
                                                        .yesText("我知道了")
                                                        .showCloseIcon(false)
                                                        .onYes {
                                                        }
                                                        .show()
                                                } else {
                                                    TRToastUtil.show(it.msg)
                                                }

                                            }
                                        }
                                    }
                                }
                        }
                    } else {
                        // Reached when the existence check fails or returns null data; the user
                        // then gets the same dialog-or-toast handling.
                        result.cause?.let {
                            if (StringUtils.isNotEmpty(it.msg) && it.msg.length > 15) {
                                TipDialog.create(this@RegisterActivity)
                                    .title("温馨提示")
                                    .content(it.msg)
                                    .yesText("我知道了")
                                    .showCloseIcon(false)
                                    .onYes {
                                    }
                                    .show()
                            } else {
                                TRToastUtil.show(it.msg)
                            }

                        }
                    }
                }
            }

    }

    /**
     * 切换是否同意协议选中状态
     */
    private fun switchProtocolCheckbox() {
        // The icon is set to the opposite of the current flag before the flag is flipped, so the
        // image always matches the new state.
        if (isAgree) {
            findViewById<AppCompatImageView>(R.id.iv_agree).setImageResource(R.mipmap.ic_unagree)
        } else {
            findViewById<AppCompatImageView>(R.id.iv_agree).setImageResource(R.mipmap.ic_agree)
        }
        isAgree = !isAgree
    }

    /**
     * The title and submit text come from registration strings, and ll_to_login is made visible.
     * All listed views share onClick, while the action bar's left icon simply finishes the screen.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_welcome).text = resources.getString(R.string.welcome)
        findViewById<TextView>(R.id.tv_page_title).text = resources.getString(R.string.go_regist)
        findViewById<LinearLayout>(R.id.ll_to_login).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_submit).text = resources.getString(R.string.go_regist)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_tologin).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_protocol).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear_code).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_agree).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear_phone).setOnClickListener(this)
        findViewById<ActionBarCommon>(R.id.abc).leftIconView
            .setOnClickListener { finish() }
        // With auto-start off, counting begins only when sendSmsCaptcha calls startCount after a
        // successful send. Non-restartable and no cancel on detach are chosen here, and the click
        // listener set at the end sends the code request.
        findViewById<CountDownTextView>(R.id.tv_count_down).apply {
            // 初始显示的文字
            this.setInitialText(resources.getString(R.string.send_code))
            // 设置前缀和后缀
            .setTextFormat("", "s后重新获取")
            // 是否自动开始倒计时
            .setAutoStart(false)
            // 离开页面时是否取消倒计时
            .setCancelOnDetach(false)
            // 倒计时结束是否可以重新开始
            .setRestartable(false)
            // 设置时间单位
            .setTimeUnit(TimeUnit.SECONDS)
            // 设置倒计时开始的回调
            .setOnStart({ })
            // 设置倒计时数值变化的回调
            .setOnTick({ remainTime -> })
            // 设置倒计时结束的回调
            .setOnFinish({ codeCountDownFinish() })
            // 设置开始按钮的点击事件
            .setOnClickListener {
                sendSmsCaptcha()
            }
        }
        // The code field's clear icon is shown while the field holds text and hidden once it is
        // empty.
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    findViewById<ImageView>(R.id.iv_clear_code).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_clear_code).visibility = View.GONE
                }
            }
        })
        // Losing focus always hides the clear icon. Gaining focus shows it again only if the field
        // already holds text.
        findViewById<EditText>(R.id.et_code).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (StringUtils.isNotEmpty(findViewById<EditText>(R.id.et_code).text.toString())) {
                    findViewById<ImageView>(R.id.iv_clear_code).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_clear_code).visibility = View.GONE
                }
            } else {
                findViewById<ImageView>(R.id.iv_clear_code).visibility = View.GONE
            }
        }
        // The phone field's clear icon uses the same visibility rule as the code field's.
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    findViewById<ImageView>(R.id.iv_clear_phone).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_clear_phone).visibility = View.GONE
                }
            }
        })
        // The focus rule matches the code field, this time for iv_clear_phone.
        findViewById<EditText>(R.id.et_phone).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (StringUtils.isNotEmpty(findViewById<EditText>(R.id.et_phone).text.toString())) {
                    findViewById<ImageView>(R.id.iv_clear_phone).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_clear_phone).visibility = View.GONE
                }
            } else {
                findViewById<ImageView>(R.id.iv_clear_phone).visibility = View.GONE
            }
        }
        // The application instance from QbApp serves as the context for OAIDUtil.init.
        val context = QbApp.getApp()!!
        val deviceIdCallback: DeviceIdCallback = object : DeviceIdCallback {
            // A null identifier is stored as "", so once this callback has run the field is no
            // longer null.
            override fun getIMEI(imei_param: String?) {
                if (imei_param == null) {
                    imei = ""
                } else {
                    imei = imei_param
                }
            }

            override fun getOAID(oaid_param: String?) {
                if (oaid_param == null) {
                    oaid = ""
                } else {
                    oaid = oaid_param
                }
            }
        }
        // init runs before the lookup request, and the results arrive through deviceIdCallback
        // instead of being returned.
        OAIDUtil.init(context)
        OAIDUtil.getOAIDOrIMEI(this, true, deviceIdCallback)
    }

    /**
     * Clicks on views whose ids are not listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_agree -> { //切换协议选中方式
                switchProtocolCheckbox()
            }
            R.id.tv_submit -> { //注册
                register()
            }

            R.id.tv_tologin -> {
                // Opens LoginActivity without finishing this screen.
                ActivityUtils.startActivity(LoginActivity::class.java)
            }

            R.id.tv_privacy -> {
                // Only a title extra is passed to WebViewActivity, so the page to show is decided
                // there.
                val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
                intent.putExtra("title", "隐私协议")
                startActivity(intent)
            }
            
            R.id.tv_protocol -> {
                val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
                intent.putExtra("title", "服务协议")
                startActivity(intent)
            }
            R.id.iv_clear_code -> {
                // Clearing the text sets off the text watcher, which hides this clear icon again.
                findViewById<EditText>(R.id.et_code)?.setText("")
            }
            R.id.iv_clear_phone -> {
                findViewById<EditText>(R.id.et_phone)?.setText("")
            }
        }
    }


}
