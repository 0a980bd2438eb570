/*
 * Builds the mine screen binding by walking an inflated view tree once, putting each view with a
 * known id into a fourteen-slot array, and handing the typed views to the parent constructor. The
 * layout binds no variables or observables. The dirty flag therefore only records whether the
 * rebind requested at construction has run: it starts nonzero, invalidateAll sets it to 1 and asks
 * for a rebind, and executeBindings clears it without writing to any view.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragMineBindingImpl extends FragMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 13, and the size 14 given to mapBindings is one root slot plus these
        // thirteen.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.rl_todetail, 1);
        sViewsWithIds.put(com.branelor.R.id.civ_avatar, 2);
        sViewsWithIds.put(com.branelor.R.id.ll_login_already, 3);
        sViewsWithIds.put(com.branelor.R.id.tv_name, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_phone, 5);
        sViewsWithIds.put(com.branelor.R.id.tv_login_register, 6);
        sViewsWithIds.put(com.branelor.R.id.tv_person_info, 7);
        sViewsWithIds.put(com.branelor.R.id.rl_hire_manage, 8);
        sViewsWithIds.put(com.branelor.R.id.rl_find_work, 9);
        sViewsWithIds.put(com.branelor.R.id.rl_report, 10);
        sViewsWithIds.put(com.branelor.R.id.rl_about, 11);
        sViewsWithIds.put(com.branelor.R.id.tv_logout, 12);
        sViewsWithIds.put(com.branelor.R.id.tv_logoff, 13);
    }

    /**
     * The root LinearLayout, read from slot 0 and kept private; callers have no field for it here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1 so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run inside the this(...) call, because its array is the only way the
        // located views reach the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id got in the static block, in the parent's parameter
        // order. For example rlAbout is the third view and reads bindings[11], because rl_about
        // maps to 11. A view whose class differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.branelor.widget.roundimage.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears whatever tag the root carried. setRootTag then attaches this binding to root, so
        // a later lookup of the binding by that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings, which has nothing to write.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings take, so a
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields no observable is registered, so no change can call
        // for a rebind.
        return false;
    }

    /** The layout declares no variables: every variable is accepted and unused. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since no expression writes to a view. hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
