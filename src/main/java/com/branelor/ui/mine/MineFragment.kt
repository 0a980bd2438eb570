/*
 * Shows the account ("mine") screen, switching between a logged-out layout and a logged-in header
 * filled from the merchant-info request. refreshView is the single place that reads the stored
 * user from SettingsUtil and picks the layout; onResume, activity results, Channel events and
 * logout all end in it. Clicks routed through onClick are gated on that stored user, so with no
 * user any such click opens login instead. Logout and account closing each observe a LiveData from
 * MainViewModel, confirm with a TipDialog, and react to the ApiResult success flag or its cause
 * message.
 */
package com.branelor.ui.mine

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.branelor.R
import com.branelor.base.mvvm.ApiResult
import com.branelor.base.mvvm.BaseDataBindingFragment
import com.branelor.bean.BooleanBean
import com.branelor.bean.UserBean
import com.branelor.databinding.FragMineBinding
import com.branelor.event.CodeEvent
import com.branelor.event.EventMessage
import com.branelor.event.LogoutEvent
import com.branelor.oncelogin.LoginManager
import com.branelor.ui.manage.HireManageActivity
import com.branelor.ui.report.ReportRecordAct
import com.branelor.utils.AppMarketUtils
import com.branelor.utils.SettingsUtil
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.frag_mine.*
import quaralix.esaisj.basic_core.utils.AppUtil
import quaralix.esaisj.basic_ui.dialog.TipDialog
import quaralix.esaisj.basic_utils.StringUtils

class MineFragment : BaseDataBindingFragment<MainViewModel, FragMineBinding>(), View.OnClickListener {
    /**
     * Request code passed when opening PersonInfoActivity; onActivityResult refreshes for any
     * code, so this value is not checked on return.
     */
    var REQUEST_CODE_PERSON_INFO = 666

    /**
     * 注销
     */
    private fun accountHasClosed() {
        // Asks the server whether the account is already closed: a true payload goes straight to
        // LogOffActivity, while false or a null payload shows the confirmation dialog first.
        mViewModel.accountHasClosed().observe(this, { result: ApiResult<BooleanBean>? ->
            if (result != null) {
                if (result.isSuccess) {
                    if (result.data?.payload != null && result.data?.payload == true) {
                        ActivityUtils.startActivity(LogOffActivity::class.java)
                    } else {
                        TipDialog.create(requireActivity())
                                .title("温馨提示")
                                .content("您是否要注销当前账号？")
                                .noText("暂不注销")
                                .yesText("确认注销")
                                .showCloseIcon(true)
                                .cancelable(false)
                                .cancelOnTouch(false)
                                .onYes {
                                    // Observed with the fragment as lifecycle owner, since inside
                                    // the dialog lambda `this` would not be the fragment.
                                    mViewModel.closeAccount().observe(
                                            this@MineFragment,
                                            {
                                                if (it != null) {
                                                    if (it.isSuccess) {
                                                        // Any non-null payload opens LogOffActivity,
                                                        // whatever its value; a success with no payload does
                                                        // nothing.
                                                        if (it.data?.payload != null) {
                                                            ActivityUtils.startActivity(LogOffActivity::class.java)
                                                        }
                                                    } else {
                                                        // On failure the cause message is shown; with a null
                                                        // cause the failure stays silent.
                                                        it.cause?.let { error ->
                                                            ToastUtils.show(error.msg)
                                                        }
                                                    }
                                                }
                                            }
                                    )
                                }
                                .show()
                    }
                } else {
                    result.cause?.let { error -> ToastUtils.show(error.msg) }
                }
            }
        })
    }

    /**
     * 获取用户信息
     *
     */
    private fun getUserInfo() {
        // Fills the logged-in header; the logout and close-account buttons are made visible only
        // here, after a successful load with data.
        mViewModel.getMerchantInfo().observe(this, { result: ApiResult<UserBean>? ->
            if (result != null) {
                if (result.isSuccess) {
                    if (result.data != null) {
                        val userInfo = result.data.payload
                        tv_name.text = userInfo.nickName
                        tv_phone.text = userInfo.phone
                        tv_logout.visibility = View.VISIBLE
                        tv_logoff.visibility = View.VISIBLE
                        // When StringUtils.isNotEmpty rejects the avatar URL, the bundled default
                        // avatar is shown, so both branches end with a circle-cropped image.
                        if (!StringUtils.isNotEmpty(userInfo.avatarUrl)) {
                            Glide.with(this).load(R.drawable.ic_default_avatar).apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .into(civ_avatar)
                        } else {
                            Glide.with(this).load(userInfo.avatarUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).centerCrop()
                                .into(civ_avatar)
                        }
                    }
                } else {
                    val cause = result.cause
                }
            }
        })
    }

    /**
     * 退出登录
     */
    private fun logout() {
        // Whatever the result, the loading indicator is hidden, the CodeEvent is sent and the view
        // is refreshed; only the success toast depends on the result.
        mViewModel.logout().observe(this,{ result: ApiResult<*>? ->
                TRToastUtil.hideLoading();
                // Broadcasts CodeEvent("401") through Channel with no tag, so every CodeEvent
                // receiver gets it.
                sendEvent(CodeEvent("401"), null);

                // refreshView reads the stored user again, so the logged-out layout appears only
                // once that stored user is null.
                refreshView();

                if (result != null) {
                    if (result.isSuccess) {
                        ToastUtils.show("退出成功")
                    } else {
                        val cause = result.cause
                    }
                }
            })

    }

    /**
     * With no stored user the logged-in views become INVISIBLE, keeping their layout space, and
     * the default avatar is loaded. Otherwise the header appears and getUserInfo fetches the
     * details that reveal the logout and close-account buttons.
     */
    private fun refreshView() {
        if (SettingsUtil.getUserInfo() == null) {
            tv_login_register.visibility = View.VISIBLE
            ll_login_already.visibility = View.INVISIBLE
            tv_logout.visibility = View.INVISIBLE
            tv_logoff.visibility = View.INVISIBLE
            Glide.with(this).load(R.drawable.ic_default_avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(civ_avatar)
        } else {
            tv_login_register.visibility = View.INVISIBLE
            ll_login_already.visibility = View.VISIBLE
            getUserInfo()
        }
    }


    override fun initView() {
        tv_login_register.setOnClickListener(this)
        tv_person_info.setOnClickListener(this)
        rl_about.setOnClickListener(this)
        rl_report.setOnClickListener(this)
        rl_find_work.setOnClickListener(this)
        // The close-account and logout buttons use their own lambdas, not onClick, so they skip
        // the login gate; they are visible only after getUserInfo succeeds.
        tv_logoff.setOnClickListener {
            accountHasClosed()
        }
        tv_logout.setOnClickListener {
            TipDialog.create(requireActivity())
                .title("温馨提示")
                .content("您是否要退出当前登录状态")
                .noText("暂不退出")
                .yesText("确认退出")
                .showCloseIcon(true)
                .cancelable(false)
                .cancelOnTouch(false)
                .onYes {
                    logout();
                }
                .show();
        }
        rl_hire_manage.setOnClickListener(this)

        rl_todetail.setOnClickListener(this)

        tv_login_register.setOnClickListener(this)


        // 监听个人信息的更改
        receiveEvent<EventMessage>("PersonInfo") {
            refreshView()
        }
        // MainActivity clears the user on this event before Mine reads it again
        receiveEvent<LogoutEvent> {
            refreshView()
        }
    }

    /**
     * The request and result codes are ignored: returning from any activity started for a result
     * refreshes the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        refreshView()
    }

    override fun onClick(v: View?) {
        // Login gate for every view wired to this listener: with no stored user each such click
        // opens login, whatever its id.
        if (SettingsUtil.getUserInfo() == null) {
            activity?.let { LoginManager.instance.start(it, false) }
        } else {
            when (v?.id) {
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                R.id.tv_person_info, R.id.rl_todetail -> ActivityUtils.startActivityForResult(
                    this,
                    PersonInfoActivity::class.java, REQUEST_CODE_PERSON_INFO
                )
                R.id.rl_about -> ActivityUtils.startActivity(AboutActivity::class.java)
                R.id.rl_find_work -> {
                    // 如果有就打开，如果没有，去应用市场下载
                    if (!AppUtil.launchApp(activity)) {
                        if (!AppMarketUtils.getTools().jumpMarket(
                                this.activity,
                                "com.branelor.worker"
                            )
                        ) {
                            ToastUtils.show(resources.getString(R.string.unable_jump_to_market))
                        }
                    }
                }
                R.id.tv_login_register -> activity?.let {
                    LoginManager.instance.start(it, false)
                }
                R.id.rl_hire_manage -> ActivityUtils.startActivity(HireManageActivity::class.java)
                R.id.rl_report -> ActivityUtils.startActivity(ReportRecordAct::class.java)
            }
        }
    }

    override fun setContentId() = R.layout.frag_mine
    /**
     * Refreshes on every resume, so a login or logout made on another screen shows up when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        refreshView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }





    /**
     * Left empty: each request observes its own LiveData at the call site instead.
     */
    override fun onBoundViewModel() {
    }

}
