/*
 * Finds the report-detail views once and hands them to ActReportDetailBinding's fields.
 * mapBindings fills seven slots, the private constructor casts them and tags the root, and
 * invalidateAll schedules a pass. With no data bound, that pass and every later one just reset
 * mDirtyFlags, the one piece of shared state.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActReportDetailBindingImpl extends ActReportDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.tv_name, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_content, 3);
        sViewsWithIds.put(com.branelor.R.id.ll_pic, 4);
        sViewsWithIds.put(com.branelor.R.id.cv_pic, 5);
        // iv_project_pic sits in slot 6, so bindings[6] is cast to AppCompatImageView and passed
        // as the third view argument.
        sViewsWithIds.put(com.branelor.R.id.iv_project_pic, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set at start: the binding counts as pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1;

    public ActReportDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array of 7: the root at index 0 and the six listed ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActReportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout's own tag from the root so the root tag can hold this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized with the writers, so a flag raised on another thread is visible here.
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
        // Called after leaving the lock, so scheduling does not hold this object's monitor.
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
            // Resets the flags only, because no expressions exist to evaluate.
            mDirtyFlags = 0;
        }
    }
}
