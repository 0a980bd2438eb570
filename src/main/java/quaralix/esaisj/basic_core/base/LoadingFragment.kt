/*
 * Loading dialog whose only setup is showing an optional message taken from the "alert" argument.
 */
package quaralix.esaisj.basic_core.base

import android.text.TextUtils
import android.view.View
import android.widget.TextView

/**
 * 类的介绍：加载Fragment
 */
class LoadingFragment : BaseDialogFragment() {

    companion object

    /**
     * 显示警示
     *
     * @param view
     */
    private fun showAlert(view: View) {
        val tvAlert = view.findViewById<TextView>(quaralix.esaisj.basic_core.R.id.tv_base_loading)
        // The label is shown only when arguments exist and "alert" is a non-empty string; a
        // missing bundle, a missing key or empty text hides it.
        if (null != arguments && !TextUtils.isEmpty(requireArguments().getString("alert"))) {
            tvAlert.visibility = View.VISIBLE
            tvAlert.text = requireArguments().getString("alert")
        } else {
            tvAlert.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return quaralix.esaisj.basic_core.R.layout.base_dialog_loading
    }

    override fun initViews(view: View) {
        showAlert(view)
    }
}
