/*
 * Binds the contact-info form: mapBindings walks the inflated tree and fills a 22-slot array using
 * the id table, and the private constructor casts each slot into the matching parent field. There
 * are no variables or observable fields, so executeBindings has no views to update and only clears
 * mDirtyFlags, which the constructor's invalidateAll set. Any change to the layout's ids must keep
 * the table, the array size and the cast indices in step.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActContactInfoBindingImpl extends ActContactInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.tv_content_title, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_publish_limit, 3);
        sViewsWithIds.put(com.branelor.R.id.ll_address, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_address_must, 5);
        sViewsWithIds.put(com.branelor.R.id.tv_address_title, 6);
        sViewsWithIds.put(com.branelor.R.id.tv_address, 7);
        sViewsWithIds.put(com.branelor.R.id.iv_address_arrow, 8);
        sViewsWithIds.put(com.branelor.R.id.rl_edit, 9);
        sViewsWithIds.put(com.branelor.R.id.et_address, 10);
        sViewsWithIds.put(com.branelor.R.id.tv_shibiedizhi, 11);
        sViewsWithIds.put(com.branelor.R.id.ll_ads_detail, 12);
        sViewsWithIds.put(com.branelor.R.id.tv_ads_detail_must, 13);
        sViewsWithIds.put(com.branelor.R.id.tv_ads_detail_title, 14);
        sViewsWithIds.put(com.branelor.R.id.et_ads_detail, 15);
        sViewsWithIds.put(com.branelor.R.id.et_contactor, 16);
        sViewsWithIds.put(com.branelor.R.id.et_contact_phone, 17);
        // av_hide_phone sits at slot 18 but feeds the parent's second argument, avHidePhone, which
        // shows that argument order does not follow slot order.
        sViewsWithIds.put(com.branelor.R.id.av_hide_phone, 18);
        sViewsWithIds.put(com.branelor.R.id.fl_deadline, 19);
        sViewsWithIds.put(com.branelor.R.id.tv_rule, 20);
        sViewsWithIds.put(com.branelor.R.id.tv_publish, 21);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 before the constructor's invalidateAll, 1 while a rebind is pending, 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActContactInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActContactInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the table: the four EditTexts take etAddress 10, etAdsDetail 15,
        // etContactPhone 17 and etContactor 16. A wrong index throws ClassCastException when the
        // types differ, or silently swaps two inputs when both are EditTexts.
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (android.widget.ToggleButton) bindings[18]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's layout tag is cleared, then setRootTag stores this binding on the root so it
        // can be looked up from the view.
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
        synchronized (this) {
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
            // Reached when the rebind requested by invalidateAll runs; with nothing to bind it
            // only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
