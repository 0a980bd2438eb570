/*
 * Builds the enrollment item binding from an inflated row. mapBindings fills a twelve-slot array,
 * with the root in slot 0 and the eleven id-bearing views in slots 1 to 11. The constructor casts
 * each slot to the type its parent parameter needs. No variables or observables exist, so the only
 * state is a dirty flag: it is set at construction and by invalidateAll, which also requests a
 * rebind, and cleared by an executeBindings that updates no view.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemEnrollBindingImpl extends ItemEnrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets the slot its view will occupy. The highest slot, 11, is why mapBindings is
        // sized 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.worker_avatar, 1);
        sViewsWithIds.put(com.branelor.R.id.worker_name, 2);
        sViewsWithIds.put(com.branelor.R.id.sex, 3);
        sViewsWithIds.put(com.branelor.R.id.age, 4);
        sViewsWithIds.put(com.branelor.R.id.worker_work_time, 5);
        sViewsWithIds.put(com.branelor.R.id.shoucang, 6);
        sViewsWithIds.put(com.branelor.R.id.call, 7);
        sViewsWithIds.put(com.branelor.R.id.ic_search, 8);
        sViewsWithIds.put(com.branelor.R.id.place, 9);
        sViewsWithIds.put(com.branelor.R.id.dt, 10);
        sViewsWithIds.put(com.branelor.R.id.rlv, 11);
    }

    /**
     * Slot 0 holds the row's LinearLayout root; it is kept privately and gets no public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * A nonzero start means a fresh binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemEnrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is built before this object exists and is passed on through
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemEnrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, while indices follow the id map. For
        // example workerAvatar is ninth but reads bindings[1], because worker_avatar maps to 1. A
        // wrong view class throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) clears the root's tag. setRootTag then ties this binding to root so it can
        // be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Guarded by the same monitor as every other write to mDirtyFlags.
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
        // No observable fields are registered, so no change ever triggers a rebind.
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
            // Clearing the flag is the whole pass, because no expression targets any view.
            mDirtyFlags = 0;
        }
    }
}
