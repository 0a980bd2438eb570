/*
 * Connects the worker-search layout to ActSearchWorkerBinding's ten view fields. mapBindings
 * gathers the views into an 11-slot array in one walk, and the private constructor casts each slot
 * into its field and tags the root. The only shared state is mDirtyFlags: invalidateAll raises it
 * under the lock and schedules a rebind, and executeBindings lowers it. No data reaches the views.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActSearchWorkerBindingImpl extends ActSearchWorkerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.ll_location, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_address, 3);
        sViewsWithIds.put(com.branelor.R.id.ll_type, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_work_type, 5);
        // Slot order differs from argument order. et_address sits in slot 6 yet is the second
        // argument, and tv_shibiedizhi sits in slot 7 yet is the ninth, so each cast below must
        // name the right slot.
        sViewsWithIds.put(com.branelor.R.id.et_address, 6);
        sViewsWithIds.put(com.branelor.R.id.tv_shibiedizhi, 7);
        sViewsWithIds.put(com.branelor.R.id.srl, 8);
        sViewsWithIds.put(com.branelor.R.id.msv, 9);
        sViewsWithIds.put(com.branelor.R.id.rv_worker, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 means every bit is set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActSearchWorkerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten mapped ids at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActSearchWorkerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.kennyc.view.MultiStateView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout's tag from the root before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, whether the initial -1 or the 1 set by
            // invalidateAll.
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
        // Scheduling happens after the lock is released, so the monitor is not held while the
        // rebind is queued.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no observable ever reports here, so false is always
        // correct.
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
            // Only clears the flags; hasPendingBindings stays false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
