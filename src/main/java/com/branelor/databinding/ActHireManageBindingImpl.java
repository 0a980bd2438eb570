/*
 * Binds the hire-manage layout: mapBindings fills a 14-slot array from the id table, and the
 * private constructor casts each slot into the parent's fields. With no variables or observable
 * fields, executeBindings has nothing to update; it only clears mDirtyFlags after the
 * constructor's invalidateAll set it.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActHireManageBindingImpl extends ActHireManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.ll_all, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_all, 3);
        sViewsWithIds.put(com.branelor.R.id.v_all, 4);
        sViewsWithIds.put(com.branelor.R.id.ll_hiring, 5);
        sViewsWithIds.put(com.branelor.R.id.tv_hiring, 6);
        sViewsWithIds.put(com.branelor.R.id.v_hiring, 7);
        sViewsWithIds.put(com.branelor.R.id.ll_close, 8);
        sViewsWithIds.put(com.branelor.R.id.tv_close, 9);
        sViewsWithIds.put(com.branelor.R.id.v_close, 10);
        sViewsWithIds.put(com.branelor.R.id.srl, 11);
        sViewsWithIds.put(com.branelor.R.id.msv, 12);
        sViewsWithIds.put(com.branelor.R.id.rv, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 before the constructor's invalidateAll, 1 while a rebind is pending, 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActHireManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the thirteen id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActHireManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parent field order, so llClose comes second but takes slot 8 while
        // llHiring takes 5; the three Views take 4, 10 and 7. Since several casts share a type, a
        // wrong index passes the cast and shows the wrong view.
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.kennyc.view.MultiStateView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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

    /** The layout declares no variables: every variable is accepted and unused. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the work; there are no bound values to apply.
            mDirtyFlags = 0;
        }
    }
}
