/*
 * Binds the job-info layout to typed view fields and carries no data. The public constructor has
 * mapBindings walk the inflated tree once into a 19-slot array. The private constructor casts each
 * slot into the parent's fields and tags the root with this binding. After that, the only live
 * state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each under a lock on this.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActJobInfoBindingImpl extends ActJobInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array slot mapBindings fills for it; slot 0 is the root and is not
     * listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot chosen here fixes the casts below. For example, fl_cost is put at 11, so
        // bindings[11] is cast to TagFlowLayout and passed as the second view argument to super.
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.tv_content_title, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_publish_limit, 3);
        sViewsWithIds.put(com.branelor.R.id.ll_work_type, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_work_must, 5);
        sViewsWithIds.put(com.branelor.R.id.tv_work_title, 6);
        sViewsWithIds.put(com.branelor.R.id.tv_work_type, 7);
        sViewsWithIds.put(com.branelor.R.id.iv_work_type_arrow, 8);
        sViewsWithIds.put(com.branelor.R.id.ll_work_describe, 9);
        sViewsWithIds.put(com.branelor.R.id.tv_describe, 10);
        sViewsWithIds.put(com.branelor.R.id.fl_cost, 11);
        sViewsWithIds.put(com.branelor.R.id.fl_settle, 12);
        sViewsWithIds.put(com.branelor.R.id.fl_hire_amount, 13);
        sViewsWithIds.put(com.branelor.R.id.fl_work_time, 14);
        sViewsWithIds.put(com.branelor.R.id.ll_other_describe, 15);
        sViewsWithIds.put(com.branelor.R.id.tv_other_describe, 16);
        sViewsWithIds.put(com.branelor.R.id.rv_pic, 17);
        sViewsWithIds.put(com.branelor.R.id.tv_next, 18);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starting at -1, with every bit set, makes a new binding report pending work until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ActJobInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root in slot 0 plus the 18 mapped ids in slots 1 to 18. A slot
        // whose id is not found keeps its null, and the cast passes that null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActJobInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so the base class watches no observable data; onFieldChange
        // agrees by never reporting a change.
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[11]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[13]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[12]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag the binding layout placed on the root; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locking here pairs with the writes in invalidateAll and executeBindings, so a flag
        // change made on another thread is seen.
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
        // Runs after the lock is released, so scheduling a rebind never holds this object's
        // monitor.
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
            // Only resets the flags, because no view takes a bound value; hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
