/*
 * Binds a layout rooted in a LinearLayout that has two views with ids: an ActionBarCommon and a
 * TextView. The layout has no variables or observed fields. The public constructor has mapBindings
 * collect the views into a three-slot array. The private constructor passes them to
 * ActLogOffBinding and then marks the binding dirty. mDirtyFlags is the only mutable state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under
 * this object's lock.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActLogOffBindingImpl extends ActLogOffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root view, so views with ids start at 1. The size 3 given to
        // mapBindings is the highest slot plus one.
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.tv_back, 2);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings already reports true before the first
     * invalidateAll or executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActLogOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before super() runs, because the superclass takes views out of it,
        // so it is built here and handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActLogOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 是否有待执行的绑定
     *
     * @return true 如果有待执行的绑定
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 标记所有绑定为待执行并请求重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * 设置绑定变量值；此布局没有变量，总是返回 true
     *
     * @param variableId 变量id, 在生成的BR文件查找
     * @param variable   变量值
     * @return 总是 true
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * 执行绑定
     */
    @Override
    protected void executeBindings() {
        // No view takes a bound value, so a rebind has nothing to write and only clears the flag
        // that hasPendingBindings checks.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
