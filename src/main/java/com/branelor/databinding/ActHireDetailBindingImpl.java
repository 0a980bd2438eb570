/*
 * Binds the hire-detail layout: mapBindings fills a 12-slot array from the id table, and the
 * private constructor casts each slot into the parent's fields. The layout declares no variables
 * or observable fields, so mDirtyFlags is the only state; invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActHireDetailBindingImpl extends ActHireDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.tv_state, 1);
        sViewsWithIds.put(com.branelor.R.id.iv_time_close, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_time_close, 3);
        sViewsWithIds.put(com.branelor.R.id.tv_time_publish, 4);
        sViewsWithIds.put(com.branelor.R.id.sli_tab, 5);
        sViewsWithIds.put(com.branelor.R.id.vp_view, 6);
        sViewsWithIds.put(com.branelor.R.id.ll_bottom, 7);
        sViewsWithIds.put(com.branelor.R.id.tv_close, 8);
        sViewsWithIds.put(com.branelor.R.id.tv_modity, 9);
        sViewsWithIds.put(com.branelor.R.id.ll_publish, 10);
        sViewsWithIds.put(com.branelor.R.id.ll_republish, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActHireDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActHireDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table, not argument order: ivTimeClose comes first but takes slot 2,
        // tvState takes 1. llPublish (10) and llRepublish (11) are both LinearLayouts, so swapping
        // their indices would pass the cast and go unnoticed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.branelor.widget.SlidingTabLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so hasPendingBindings reports true until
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
            // Only the value 1 is used; the layout has no variables, so no other bits are needed.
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
            mDirtyFlags = 0;
        }
    }
}
