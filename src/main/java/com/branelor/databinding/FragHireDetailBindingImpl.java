/*
 * Finds fourteen id-bearing views beneath a NestedScrollView root, passes them to
 * FragHireDetailBinding in its parameter order, and tracks pending binding work. The public
 * constructor lets mapBindings fill a 15-slot array from the root's hierarchy. The private one
 * casts each slot, stores the root, tags it and marks everything dirty. With no variables or
 * observed fields, executeBindings has nothing to write and only resets the flag to 0.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragHireDetailBindingImpl extends FragHireDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from R.id.tv_work_name at 1 to R.id.iv_project_pic at 14, in an order that
        // differs from the parent constructor's parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.tv_work_name, 1);
        sViewsWithIds.put(com.branelor.R.id.tv_money, 2);
        sViewsWithIds.put(com.branelor.R.id.rv_tag, 3);
        sViewsWithIds.put(com.branelor.R.id.rl_map, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_address, 5);
        sViewsWithIds.put(com.branelor.R.id.ll_show_title, 6);
        sViewsWithIds.put(com.branelor.R.id.tv_title, 7);
        sViewsWithIds.put(com.branelor.R.id.tv_arrow_title, 8);
        sViewsWithIds.put(com.branelor.R.id.iv_arrow_title, 9);
        sViewsWithIds.put(com.branelor.R.id.rl_other, 10);
        sViewsWithIds.put(com.branelor.R.id.tv_other, 11);
        sViewsWithIds.put(com.branelor.R.id.ll_pic, 12);
        sViewsWithIds.put(com.branelor.R.id.cv_pic, 13);
        sViewsWithIds.put(com.branelor.R.id.iv_project_pic, 14);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    private long mDirtyFlags = -1;

    public FragHireDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragHireDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An example of the reordering: bindings[13] is the CardView for R.id.cv_pic but is passed
        // first as cvPic. bindings[1], for R.id.tv_work_name, is passed last as tvWorkName.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 holds the root, which must be a NestedScrollView for this cast to succeed.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock that invalidateAll and executeBindings also take.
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
        // Returning false tells the framework no change was handled, so no rebind follows.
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
