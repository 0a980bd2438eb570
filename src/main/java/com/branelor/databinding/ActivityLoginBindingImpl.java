/*
 * Finds the fifteen id-bearing views of the layout and its LinearLayout root, passes them to
 * ActivityLoginBinding, and keeps a dirty flag that tells the binding framework whether a pass is
 * pending. mapBindings walks the root hierarchy and fills a 16-slot array using sViewsWithIds, and
 * the private constructor then casts the slots into fields. The layout has no variables or
 * observed fields, so a binding pass has nothing to set and only clears the flag.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here decide where each view lands in the bindings array. The private
        // constructor reads the same numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.tv_welcome, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_page_title, 3);
        sViewsWithIds.put(com.branelor.R.id.et_phone, 4);
        sViewsWithIds.put(com.branelor.R.id.iv_clear_phone, 5);
        sViewsWithIds.put(com.branelor.R.id.et_code, 6);
        sViewsWithIds.put(com.branelor.R.id.iv_clear_code, 7);
        sViewsWithIds.put(com.branelor.R.id.tv_count_down, 8);
        sViewsWithIds.put(com.branelor.R.id.tv_submit, 9);
        sViewsWithIds.put(com.branelor.R.id.iv_agree, 10);
        sViewsWithIds.put(com.branelor.R.id.tv_protocol, 11);
        sViewsWithIds.put(com.branelor.R.id.tv_privacy, 12);
        sViewsWithIds.put(com.branelor.R.id.tv_register, 13);
        sViewsWithIds.put(com.branelor.R.id.ll_to_login, 14);
        sViewsWithIds.put(com.branelor.R.id.tv_tologin, 15);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two text inputs come from separate slots: etCode is slot 6 (R.id.et_code) and
        // etPhone is slot 4 (R.id.et_phone). They are passed in field order rather than slot
        // order.
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (quaralix.esaisj.basic_core.utils.CountDownTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root, and this cast requires the layout's top view to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work whenever the flag is nonzero. It is true from construction (-1) and
     * after invalidateAll (1), and false once executeBindings has reset the flag to 0.
     */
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
            mDirtyFlags = 0;
        }
    }
}
