/*
 * Fragment that inflates its layout from getLayoutId once per view lifetime and hands it out
 * through getCachedView. It drops the layout in onDestroyView, so the next onCreateView inflates
 * afresh.
 */
package quaralix.esaisj.basic_core.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 带缓存的抽象Fragment类
 */
public abstract class CacheFragment extends Fragment {

    protected View cachedView = null;
    protected boolean viewCreated = false;
    private SparseArray<View> viewCache = null;

    /**
     * 返回layout的资源 ID
     */
    protected abstract int getLayoutId();

    /**
     * 返回缓存的布局对象
     */
    @Nullable
    public View getCachedView() {
        return cachedView;
    }

    /**
     * 通过getLayoutId()得到的布局资源
     * 通过cachedView如果为空的话，则重新创建一次，否则将其作为缓存视图
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of zero or less inflates nothing, and the fragment returns a null view; a
        // view already cached is returned as is.
        if (cachedView == null && getLayoutId() > 0) {
            cachedView = inflater.inflate(getLayoutId(), container, false);
        }
        viewCreated = true;
        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cachedView = null;
        if (viewCache != null) {
            viewCache.clear();
            viewCache = null;
        }
        // viewCreated is true only between onCreateView and onDestroyView.
        viewCreated = false;
    }

}
