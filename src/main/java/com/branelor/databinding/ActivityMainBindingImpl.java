/*
 * Locates the eight id-bearing views and the LinearLayout root of the layout, passes them to
 * ActivityMainBinding, and tracks pending binding work with a single flag. With no layout
 * variables and no observed fields, the binding pass only clears that flag.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight ids fill slots 1 to 8. For example, R.id.vp_tab takes slot 1, which the private
        // constructor casts to CustomScrollViewPager and passes last as vpTab.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.vp_tab, 1);
        sViewsWithIds.put(com.branelor.R.id.ll_home, 2);
        sViewsWithIds.put(com.branelor.R.id.iv_home, 3);
        sViewsWithIds.put(com.branelor.R.id.tv_home, 4);
        sViewsWithIds.put(com.branelor.R.id.aiv_public, 5);
        sViewsWithIds.put(com.branelor.R.id.ll_mine, 6);
        sViewsWithIds.put(com.branelor.R.id.iv_mine, 7);
        sViewsWithIds.put(com.branelor.R.id.tv_mine, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight mapped views plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (per.goweii.percentimageview.percentimageview.PercentImageView) bindings[3]
            , (per.goweii.percentimageview.percentimageview.PercentImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.branelor.widget.CustomScrollViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        // Lets the binding be found later from the root view, as DataBindingUtil.getBinding does.
        setRootTag(root);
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
        // The flag is set under the lock so the write is visible to a thread that later checks
        // hasPendingBindings or runs executeBindings.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change notification ever asks for a rebind.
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
