/*
 * Base dialog fragment that inflates the layout the subclass names, then hands the inflated root
 * view to initViews once the view exists.
 */
package quaralix.esaisj.basic_core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * 类的介绍：对话框内基础类
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the view to the fragment, instead of adding it to
        // container here.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews(view: View)
}
