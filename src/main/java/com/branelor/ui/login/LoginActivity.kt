/*
 * Runs a login screen that signs in with a phone number and an SMS code. The phone and code fields
 * save every edit to preferences, so a launch with the "fromOnceLogin" extra can restore them.
 * Tapping the countdown view first checks the account through MainViewModel and only then requests
 * a code; on success a 60-second countdown starts. login() checks the inputs and the agreement
 * flag, adds device identifiers, then on success stores the user info, clears the saved drafts and
 * opens MainActivity. A Handler resets the tap counter behind a hidden developer-options trigger
 * on the welcome text.
 */
package com.branelor.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import analytics.sdk.core.user.UserAnalytics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.drake.channel.sendEvent
import com.branelor.MainActivity
import com.branelor.QbApp
import com.branelor.R
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.databinding.ActivityLoginBinding
import com.branelor.event.EventMessage
import com.branelor.utils.DevUtil
import com.branelor.utils.SPUtils
import com.branelor.utils.SettingsUtil
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.MainViewModel
import com.branelor.webview.WebViewActivity
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_login.*

import quaralix.esaisj.basic_core.utils.AppUtil
import quaralix.esaisj.basic_core.utils.PreferenceUtil
import quaralix.esaisj.basic_ui.dialog.TipDialog
import quaralix.esaisj.basic_utils.StringUtils

/**
 * The activity is its own click listener for the view ids handled in onClick and its own
 * Handler.Callback, so messages from handler end up in handleMessage.
 */
class LoginActivity : BaseDataBindingActivity<MainViewModel, ActivityLoginBinding>(),
    View.OnClickListener, Handler.Callback {

    /**
     * Built lazily with this activity as the callback, so each message posted here runs
     * handleMessage on the main thread.
     */
    private val handler: Handler by lazy { Handler(this) }

    /**
     * Counts taps on tv_welcome that come less than a second apart; handleMessage sets it back to
     * zero.
     */
    private var devClickCount = 0

    /**
     * Filled in initView only when SPUtils holds a non-empty value; otherwise they stay null until
     * login() turns them into "".
     */
    private var oaid: String? = null
    private var imei: String? = null

    /**
     * Starts false on each launch, so the agreement icon must be tapped before login() will send
     * anything; switchProtocolCheckbox is the only place that changes it.
     */
    private var isAgree = false
    private var exitTime: Long = 0

    private var isSmsCodeLogin: Boolean = false


    companion object {}


    /**
     * Sets up the screen: wires the listeners, configures the countdown, refills saved drafts when
     * asked, and loads the stored identifiers used later by login().
     */
    override fun initView(savedInstanceState: Bundle?) {
        tv_welcome.text = resources.getString(R.string.text_welcome_qbzg)
        tv_page_title.text = resources.getString(R.string.text_login_zs)

        tv_submit.setOnClickListener(this)
        tv_register.setOnClickListener(this)
        iv_clear_code.setOnClickListener(this)
        iv_agree.setOnClickListener(this)
        iv_clear_phone.setOnClickListener(this)
        tv_welcome.setOnClickListener(this)
        tv_privacy.setOnClickListener(this)
        tv_protocol.setOnClickListener(this)
        abc.leftIconView.setOnClickListener {
            this.finish()
        }
        // The countdown never starts on its own; only a successful sendSmsCaptcha starts it, and
        // tapping it again while idle sends a new request.
        tv_count_down
            .setIdleText(resources.getString(R.string.text_get_verify_code))
            .setCountingText("", "s后重新获取")
            .setAutoStart(false)
            .setCountInBackground(false)
            .setResumeOnAttach(false)//是否在绑定到新的Window后自动重新启动计数
            .setTimeUnit(TimeUnit.SECONDS)
            .setOnStart {
                //开始倒计时回调
            }.setOnTick {
                //倒计时中回调
            }.setOnFinish {
                //结束倒计时回调
                codeCountDownFinish()
            }.setOnClickListener {
                sendSmsCaptcha()
            }

        // Each edit shows or hides the clear icon and saves the current text under "login_code",
        // so an unfinished code outlives the activity until a successful login clears it.
        et_code.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_clear_code.visibility = ImageView.VISIBLE
                } else {
                    iv_clear_code.visibility = ImageView.GONE
                }
                PreferenceUtil.putPreferenceString(this@LoginActivity, "login_code", s.toString())
            }
        })

        // While focused, the clear icon tracks whether the field has text; losing focus hides it
        // even when text remains, until the next text change shows it again.
        et_code.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (StringUtils.isNotEmpty(et_code.text.toString())) {
                    iv_clear_code.visibility = ImageView.VISIBLE
                } else {
                    iv_clear_code.visibility = ImageView.GONE
                }

            } else {
                iv_clear_code.visibility = ImageView.GONE
            }
        }

        // Same pattern as the code field, saving under "login_phone".
        et_phone.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_clear_phone.visibility = ImageView.VISIBLE
                } else {
                    iv_clear_phone.visibility = ImageView.GONE
                }
                PreferenceUtil.putPreferenceString(this@LoginActivity, "login_phone", s.toString())
            }
        })

        et_phone.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (StringUtils.isNotEmpty(et_phone.text.toString())) {
                    iv_clear_phone.visibility = ImageView.VISIBLE
                } else {
                    iv_clear_phone.visibility = ImageView.GONE
                }
            } else {
                iv_clear_phone.visibility = ImageView.GONE
            }

        }

        // setText here also fires the text watchers above, which write the same value back to
        // preferences and show the clear icons.
        var fromOnceLogin = intent.getBooleanExtra("fromOnceLogin", false)
        if (fromOnceLogin) {
            if (StringUtils.isNotEmpty(PreferenceUtil.getPreferenceString(this, "login_phone"))) {
                et_phone.setText(PreferenceUtil.getPreferenceString(this, "login_phone"))
            }
            if (StringUtils.isNotEmpty(PreferenceUtil.getPreferenceString(this, "login_code"))) {
                et_code.setText(PreferenceUtil.getPreferenceString(this, "login_code"))
            }
        }


        // Each value is read twice, and only a non-empty result is kept, so an empty stored string
        // leaves the field null.
        if (StringUtils.isNotEmpty(SPUtils.getOaidImeiValue(this, "oaid", String::class.java))) {
            oaid = SPUtils.getOaidImeiValue(this, "oaid", String::class.java)
        }
        if (StringUtils.isNotEmpty(SPUtils.getOaidImeiValue(this, "imei", String::class.java))) {
            imei = SPUtils.getOaidImeiValue(this, "imei", String::class.java)
        }
    }

    /**
     * Runs when the countdown ends; it swaps in the retry text and restores the primary colour
     * that sendSmsCaptcha replaced with the login colour.
     */
    private fun codeCountDownFinish() {
        tv_count_down?.setText(resources.getString(R.string.text_get_verify_code_again))
        tv_count_down.setTextColor(resources.getColor(R.color.colorPrimary))
    }


    override fun onBoundViewModel() {

    }


    /**
     * Every message resets the counter; only trySetDevOption posts here, using what = 1 and a
     * one-second delay. Returning true marks the message handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        devClickCount = 0
        return true
    }

    /**
     * The back icon in abc is handled by its own listener in initView; a null view or an unlisted
     * id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_register -> ActivityUtils.startActivity(RegisterActivity::class.java)
            R.id.iv_clear_phone -> et_phone?.setText("")
            R.id.iv_clear_code -> et_code?.setText("")
            R.id.iv_agree -> switchProtocolCheckbox()
            R.id.tv_submit -> {
                login()
            }
            R.id.tv_privacy -> {
                //隐私协议
                var intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "隐私协议")
                startActivity(intent)
            }
            R.id.tv_protocol -> {
                //服务协议
                var intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "服务协议")
                startActivity(intent)
            }
            R.id.tv_welcome -> {
                trySetDevOption()
            }

        }
    }


    /**
     * Checks run in this order and stop at the first failure: phone present, phone exactly 11
     * characters, code present, agreement ticked. Only the length is checked, so "138001380000"
     * (12 characters) is rejected but any 11 characters pass.
     */
    private fun login() {
        val userPhone = et_phone?.text.toString().trim()
        //判断参数
        if (!StringUtils.isNotEmpty(userPhone)) {
            ToastUtils.show(resources.getString(R.string.text_input_phone))
            return
        }
        if (userPhone.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        val loginCode = et_code?.text.toString().trim()

        if (!StringUtils.isNotEmpty(loginCode)) {
            ToastUtils.show(resources.getString(R.string.text_input_code))
            return
        }


        if (!isAgree) {
            ToastUtils.show("请先阅读并勾选协议和政策")
            return
        }


        // Null identifiers become "" so the isNotEmpty checks below leave them out and the !!
        // assertions only run on real values.
        if (oaid == null) {
            oaid = ""
        }
        if (imei == null) {
            imei = ""
        }

        // Like the other identifiers, a null result is turned into "" and then left out of
        // clientInfo.
        var androidId = Settings.System.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidId == null) {
            androidId = ""
        }

        // The user agent comes from the JVM "http.agent" system property, not from a WebView.
        var ua = System.getProperty("http.agent")
        if (ua == null) {
            ua = ""
        }

        // The request body is phoneNumber, verifyCode, an optional channel, and a nested
        // clientInfo map. clientInfo always has "name" plus only the non-empty identifiers; for
        // example, with oaid "" and imei null neither key is sent.
        val params = HashMap<String, Any>()
        params["phoneNumber"] = userPhone
        params["verifyCode"] = loginCode
        if (StringUtils.isNotEmpty(AppUtil.getUmengChannel(this))) {
            params["channel"] = AppUtil.getUmengChannel(this)
        }

        val clientInfo = HashMap<String, Any>()
        clientInfo["name"] = Build.MANUFACTURER

        if (StringUtils.isNotEmpty(oaid)) {
            clientInfo["oaid"] = oaid!!
        }
        if (StringUtils.isNotEmpty(imei)) {
            clientInfo["imei"] = imei!!
        }
        if (StringUtils.isNotEmpty(ua)) {
            clientInfo["ua"] = ua
        }
        if (StringUtils.isNotEmpty(androidId)) {
            clientInfo["androidid"] = androidId
        }
        params["clientInfo"] = clientInfo


        // The loading indicator is hidden first thing in the observer, whatever the outcome.
        TRToastUtil.showLoading(this, "登录中")

        mViewModel.loginV2(params).observe(this)
        {
            TRToastUtil.hideLoading()
            it?.run {
                // Success needs both the flag and a non-null payload. A successful reply with a
                // null payload goes to the else branch, and if cause is also null nothing is shown
                // at all.
                if (it.isSuccess && it.data?.payload != null) {
                    // The PersonInfo event and the stored user JSON are written before the toast;
                    // the navigation steps wait for the toast's callback.
                    sendEvent(EventMessage("PersonInfo"), "PersonInfo")
                    SettingsUtil.setUserInfo(GsonUtils.toJson(it.data))

                    TRToastUtil.success(this@LoginActivity, "登录成功") {
                        // Clearing the drafts means a later launch with "fromOnceLogin" finds
                        // empty values and leaves both fields blank.
                        PreferenceUtil.putPreferenceString(this@LoginActivity, "login_phone", "")
                        PreferenceUtil.putPreferenceString(this@LoginActivity, "login_code", "")

                        ActivityUtils.startActivity(MainActivity::class.java)
                        //跳转到首页
                        sendEvent(EventMessage("toTab"), "one")
                        // The main screen is started and told to open tab "one" before this
                        // activity finishes; the analytics user id is set last, from the payload
                        // id.
                        QbApp.instance?.initNetwork()
                        finish()
                        UserAnalytics.getInstance()
                            .setUserId(it.data.payload.id)
                    }

                    return@observe
                } else {
                    it.cause?.let {
                        TRToastUtil.hideLoading()
                        // Messages longer than 15 characters go into a dialog and shorter ones
                        // into a toast; for example, a 20-character error opens the dialog. The
                        // dialog's yes listener adds no action of its own.
                        if (StringUtils.isNotEmpty(it.msg) && it.msg.length > 15) {
                            TipDialog.create(this@LoginActivity)
                                .title("温馨提示")
                                .content(it.msg)
                                .yesText("我知道了")
                                .showCloseIcon(false)
                                .onYes(object : TipDialog.YesListener {
                                    override fun onClick(tipDialog: TipDialog) {
                                    }
                                })
                                .show()
                        } else {
                            ToastUtils.show(it.msg)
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
        // As in login(), the phone is trimmed and must be present and 11 characters long.
        val userPhone = et_phone?.text.toString().trim()
        //判断参数
        if (!StringUtils.isNotEmpty(userPhone)) {
            ToastUtils.show(resources.getString(R.string.text_input_phone))
            return
        }
        if (userPhone.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return
        }

        //先校验用户是否已注册

        mViewModel.checkAccountHasExist(userPhone).observe(this)
        {
            // Two requests in a chain: the account check must succeed with data.code equal to "0"
            // before the SMS request is made. Any other code shows data.msg and stops, so no code
            // is sent.
            it?.run {
                if (it.isSuccess && it.data != null) {
                    // A string comparison, so a reply code of "1" or "00" goes to the else branch
                    // below.
                    if (it.data.code.equals("0")) {
                        mViewModel.sendSmsCaptcha(userPhone).observe(this@LoginActivity)
                        {
                            it?.run {
                                if (it.isSuccess && it.data != null) {
                                    ToastUtils.show(resources.getString(R.string.text_send_code_success))
                                    // With the time unit set to seconds in initView, 60 means a
                                    // one-minute wait. The countdown starts only here, so after
                                    // any failure the idle view can be tapped again at once.
                                    tv_count_down?.start(60)
                                    tv_count_down.setTextColor(resources.getColor(R.color.colorPrimary_login))


                                    return@observe
                                } else {
                                    it.cause?.let {
                                        // The same 15-character rule as in login(), choosing
                                        // between a dialog and a toast.
                                        if (StringUtils.isNotEmpty(it.msg) && it.msg.length > 15) {
                                            TipDialog.create(this@LoginActivity)
                                                .title("温馨提示")
                                                .content(it.msg)
                                                .yesText("我知道了")
                                                .showCloseIcon(false)
                                                .onYes(object : TipDialog.YesListener {
                                                    override fun onClick(tipDialog: TipDialog) {
                                                    }
                                                })
                                                .show()
                                        } else {
                                            ToastUtils.show(it.msg)
                                        }
                                    }
                                }
                            }

                        }

                    }  else {
                        ToastUtils.show(it.data.msg)
                        return@observe
                    }
                }

                else {
                    // The account check itself failed; short messages here go through
                    // TRToastUtil.show, while the other branches use ToastUtils.show.
                    it.cause?.let {
                        if (StringUtils.isNotEmpty(it.msg) && it.msg.length > 15) {
                            TipDialog.create(this@LoginActivity)
                                .title("温馨提示")
                                .content(it.msg)
                                .yesText("我知道了")
                                .showCloseIcon(false)
                                .onYes(object : TipDialog.YesListener {
                                    override fun onClick(tipDialog: TipDialog) {
                                    }
                                })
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
     * The icon is chosen from the value before the flip; for example, when isAgree is false the
     * checked icon is shown and isAgree becomes true.
     */
    private fun switchProtocolCheckbox() {
        if (isAgree) {
            iv_agree.setImageResource(R.mipmap.ic_verify_code_uncheck)
        } else {
            iv_agree.setImageResource(R.mipmap.ic_verify_code_check)
        }
        isAgree = !isAgree
    }


    /**
     * 尝试设置开发者选项
     */
    private fun trySetDevOption() {
        // Taps less than a second apart build up the count. The 16th such tap runs
        // DevUtil.setDevOptions and resets the count; otherwise the pending reset is removed. In
        // both cases a fresh reset is posted one second later, so a one-second pause sets the
        // count back to zero.
        devClickCount++
        if (devClickCount > 15) {
            devClickCount = 0
            DevUtil(this).setDevOptions()
        } else {
            handler.removeMessages(1)
        }
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun setContentId(): Int {
        return R.layout.activity_login
    }

    /**
     * The status bar is made transparent after super.onCreate has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //改变状态栏颜色
        statusBarOnly {
            transparent()
        }
    }
}
