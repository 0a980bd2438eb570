/*
 * Builds an ActMapSearchBinding over a layout rooted in a LinearLayout. mapBindings first gathers
 * the views into an eight-slot array, using the id-to-slot table. The private constructor then
 * casts them into the superclass, clears the root's tag, attaches this binding to the root and
 * calls invalidateAll. The layout has no variables, so executeBindings only resets mDirtyFlags.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActMapSearchBindingImpl extends ActMapSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 follow this table. Index 0 is kept for the root, which is why mapBindings
        // is asked for 8 slots.
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.ll_search, 2);
        sViewsWithIds.put(com.branelor.R.id.iv_search, 3);
        sViewsWithIds.put(com.branelor.R.id.et_search, 4);
        sViewsWithIds.put(com.branelor.R.id.aiv_clear, 5);
        sViewsWithIds.put(com.branelor.R.id.msv, 6);
        sViewsWithIds.put(com.branelor.R.id.rv, 7);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings returns true until the first executeBindings sets
     * the flag to 0.
     */
    private long mDirtyFlags = -1;

    public ActMapSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Building the array here lets the private constructor use it in its super() call, which
        // must be the constructor's first statement.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActMapSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order. For example, etSearch
        // is slot 4 and llSearch is slot 2.
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.kennyc.view.MultiStateView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // The root has no id entry and lands in slot 0. Its tag is cleared after mapBindings has
        // read it.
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
        // requestRebind arranges for executeBindings to run. Because mDirtyFlags is already 1,
        // hasPendingBindings reports true in the meantime.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields; the superclass is given 0 as its
        // field count.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
