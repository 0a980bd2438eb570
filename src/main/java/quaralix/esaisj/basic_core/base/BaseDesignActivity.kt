/*
 * Gives activities a fixed startup and teardown. onCreate runs init, which records the activity in
 * ActivityStack, makes the status bar light, sets the layout, optionally registers with Router and
 * then calls initData. onDestroy removes the stack entry and undoes the registration.
 */
package quaralix.esaisj.basic_core.base

import android.os.Bundle
import quaralix.esaisj.basic_core.utils.ActivityStack

abstract class BaseDesignActivity : BaseRobotVerifyActivity() {

    fun init() {
        ActivityStack.pushActivity(this)
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true)
        // The layout is set before initData so that subclasses can already find their views there.
        setContentView(getLayoutId())
        if (isRegisterEventBus()) {
            com.silencedut.router.Router.instance().register(this)
        }
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    protected open fun isRegisterEventBus(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.finishActivity(this)
        if (isRegisterEventBus()) {
            com.silencedut.router.Router.instance().unregister(this)
        }
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initData()
}
