/*
 * Finds twenty-four id-bearing views under a LinearLayout root, passes them to FragHomeBinding,
 * and tracks pending binding work with one flag. mapBindings walks the root's hierarchy and fills
 * a 25-slot array from sViewsWithIds. The private constructor casts each slot in the parent's
 * parameter order, stores the root, records the binding on it and marks everything dirty. The
 * layout declares no variables and no observed fields, so executeBindings has nothing to write.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragHomeBindingImpl extends FragHomeBinding {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 24 come from these ids: mapBindings places each matching view in the slot
        // given here, and the constructor below reads the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.ll_ads, 1);
        sViewsWithIds.put(com.branelor.R.id.tv_ads, 2);
        sViewsWithIds.put(com.branelor.R.id.iv_arrow_ads, 3);
        sViewsWithIds.put(com.branelor.R.id.ll_work, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_work, 5);
        sViewsWithIds.put(com.branelor.R.id.iv_arrow_work, 6);
        sViewsWithIds.put(com.branelor.R.id.ll_search, 7);
        sViewsWithIds.put(com.branelor.R.id.srl, 8);
        sViewsWithIds.put(com.branelor.R.id.msv, 9);
        sViewsWithIds.put(com.branelor.R.id.rv, 10);
        sViewsWithIds.put(com.branelor.R.id.ll_ads_select, 11);
        sViewsWithIds.put(com.branelor.R.id.rv_province, 12);
        sViewsWithIds.put(com.branelor.R.id.rv_city, 13);
        sViewsWithIds.put(com.branelor.R.id.rv_town, 14);
        sViewsWithIds.put(com.branelor.R.id.tv_reset_address, 15);
        sViewsWithIds.put(com.branelor.R.id.tv_select_address, 16);
        sViewsWithIds.put(com.branelor.R.id.rl_work_select, 17);
        sViewsWithIds.put(com.branelor.R.id.rv_one, 18);
        sViewsWithIds.put(com.branelor.R.id.rv_two, 19);
        sViewsWithIds.put(com.branelor.R.id.tv_reset_work, 20);
        sViewsWithIds.put(com.branelor.R.id.tv_select, 21);
        sViewsWithIds.put(com.branelor.R.id.ll_find_work, 22);
        sViewsWithIds.put(com.branelor.R.id.aiv_find_work, 23);
        sViewsWithIds.put(com.branelor.R.id.aiv_close_find_work, 24);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 marks every bit dirty before the first pass; any nonzero value makes hasPendingBindings
     * return true.
     */
    private long mDirtyFlags = -1;

    public FragHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at 0 plus the 24 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is bindings[24], R.id.aiv_close_find_work, because the parent takes
        // aivCloseFindWork first. Slot order and argument order differ throughout; for example,
        // bindings[1] for R.id.ll_ads goes fifth as llAds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.kennyc.view.MultiStateView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the requested pass sees every field already assigned.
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
        // The rebind is requested after the flag is set and after leaving the lock, so the
        // scheduled executeBindings can take the lock itself.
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

    /**
     * Takes the same lock as hasPendingBindings. A flag of 1 from invalidateAll becomes 0 here, so
     * a following hasPendingBindings call returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
