/*
 * Keeps a process-wide stack of activities. pushActivity adds one, and finishActivity finishes it
 * and drops it from the stack.
 */
package quaralix.esaisj.basic_core.utils

import android.app.Activity
import java.util.Stack

object ActivityStack {
    private val activities: Stack<Activity> by lazy {
        Stack<Activity>()
    }

    /**
     * 获得栈
     *
     */
    private fun getStack(): Stack<Activity> {
        return activities
    }

    /**
     * 从栈中移除Activity
     *
     * @param activity Activity
     */
    @JvmStatic
    fun finishActivity(activity: Activity?) {
        // Null is ignored. An activity that is not in the stack is still finished, and remove then
        // changes nothing.
        if (null != activity) {
            activity.finish()
            Logger.logVerbose("remove current activity:" + activity.javaClass.simpleName)
            getStack().remove(activity)
        }
    }

    /**
     * 加入Activity进栈
     *
     * @param activity Activity
     */
    @JvmStatic
    fun pushActivity(activity: Activity) {
        Logger.logVerbose("push stack activity:" + activity.javaClass.simpleName)
        getStack().add(activity)
    }
}
