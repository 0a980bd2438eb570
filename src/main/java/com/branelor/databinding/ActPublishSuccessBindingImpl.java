/*
 * Builds an ActPublishSuccessBinding over a layout rooted in a RelativeLayout. The public
 * constructor has mapBindings fill nine slots from the id-to-slot table. The private constructor
 * passes slots 1 to 8 to the superclass by position and keeps slot 0 as the root. It then clears
 * the root's tag, attaches this binding to the root and calls invalidateAll. The layout has no
 * variables, so executeBindings only resets the dirty flag that hasPendingBindings checks.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActPublishSuccessBindingImpl extends ActPublishSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run 1 to 8 in the order given here: cost, settle, hire amount, work time, then the
        // picture list and the bottom bar views.
        sViewsWithIds.put(com.branelor.R.id.fl_cost, 1);
        sViewsWithIds.put(com.branelor.R.id.fl_settle, 2);
        sViewsWithIds.put(com.branelor.R.id.fl_hire_amount, 3);
        sViewsWithIds.put(com.branelor.R.id.fl_work_time, 4);
        sViewsWithIds.put(com.branelor.R.id.rv_pic, 5);
        sViewsWithIds.put(com.branelor.R.id.ll_bottom, 6);
        sViewsWithIds.put(com.branelor.R.id.tv_jump, 7);
        sViewsWithIds.put(com.branelor.R.id.tv_submit, 8);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    /**
     * All bits set (-1), so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActPublishSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the eight slots from the table plus slot 0 for the root. Computing the array here
        // lets the private constructor use it in super().
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActPublishSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // flHireAmount is slot 3 and flSettle is slot 2, the same pairing
        // ActPublishMoreBindingImpl uses. All four share a type, so reordering compiles and binds
        // the wrong tag layout.
        super(bindingComponent, root, 0
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[1]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[3]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[2]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 holds the root view; its tag has served mapBindings and is cleared before this
        // binding is attached.
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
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
        // invalidateAll also runs at the end of construction, so a rebind is requested as soon as
        // the views are wired.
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
        // No variable ids exist for this layout, so the value passed in is ignored.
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
