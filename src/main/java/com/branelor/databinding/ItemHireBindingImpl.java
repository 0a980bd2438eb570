/*
 * Builds the hire item binding. It maps fourteen view ids to slots 1 to 14 of a fifteen-slot
 * array, with the root LinearLayout in slot 0, then casts each slot into the parent's constructor.
 * The layout has no variables or observables. The dirty flag is therefore the only state: nonzero
 * at start and after invalidateAll, zero after executeBindings, which changes no view.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemHireBindingImpl extends ItemHireBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow this insertion order. For example tvTitle takes 1 and tv_reship
        // takes 14, which sets the array size at 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.tvTitle, 1);
        sViewsWithIds.put(com.branelor.R.id.tv_order_status_detail, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_desc, 3);
        sViewsWithIds.put(com.branelor.R.id.layTime, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_close_desc, 5);
        sViewsWithIds.put(com.branelor.R.id.layAddressImg, 6);
        sViewsWithIds.put(com.branelor.R.id.layPileLayout, 7);
        sViewsWithIds.put(com.branelor.R.id.flowlayout, 8);
        sViewsWithIds.put(com.branelor.R.id.tv_pile_desc, 9);
        sViewsWithIds.put(com.branelor.R.id.tv_assess, 10);
        sViewsWithIds.put(com.branelor.R.id.tv_order_detail, 11);
        sViewsWithIds.put(com.branelor.R.id.tv_edit, 12);
        sViewsWithIds.put(com.branelor.R.id.tv_close, 13);
        sViewsWithIds.put(com.branelor.R.id.tv_reship, 14);
    }

    /**
     * The row's LinearLayout root from slot 0, held privately.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemHireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row once and returns all fifteen slots for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemHireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id got above. For example flowlayout, the first parameter,
        // reads bindings[8] because flowlayout maps to 8, and tvTitle, the last, reads
        // bindings[1]. A view of another class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.branelor.widget.pileLayout.PileLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag, then setRootTag records this binding on root for later
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first, empty, rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with writes made in invalidateAll and
        // executeBindings.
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
        // No observables are tracked, so this never asks for a rebind.
        return false;
    }

    /** The layout declares no variables: every variable is accepted and unused. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because the layout binds no expressions.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
