/*
 * Locates the nineteen id-bearing views of the layout plus its root view, hands them to
 * ActWorkerDetailBinding, and tracks whether a binding pass is pending. The public constructor
 * scans the root's hierarchy with mapBindings, using sViewsWithIds to decide which array slot each
 * view fills, and the private constructor casts the slots into fields. The dirty flag moves from
 * -1 at creation to 1 after invalidateAll and back to 0 once executeBindings runs, and
 * executeBindings does nothing else.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActWorkerDetailBindingImpl extends ActWorkerDetailBinding {

    /**
     * Null because the layout embeds no other layouts, so mapBindings has no included bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root view, so
     * these slots run 1 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.aiv_avatar, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_name, 3);
        sViewsWithIds.put(com.branelor.R.id.tv_sex, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_age, 5);
        sViewsWithIds.put(com.branelor.R.id.tv_identy, 6);
        sViewsWithIds.put(com.branelor.R.id.tv_tips, 7);
        sViewsWithIds.put(com.branelor.R.id.iv_loc, 8);
        sViewsWithIds.put(com.branelor.R.id.tv_loc, 9);
        sViewsWithIds.put(com.branelor.R.id.tv_worktype, 10);
        sViewsWithIds.put(com.branelor.R.id.tv_price, 11);
        sViewsWithIds.put(com.branelor.R.id.rv_tag, 12);
        sViewsWithIds.put(com.branelor.R.id.tv_introduct, 13);
        sViewsWithIds.put(com.branelor.R.id.tv_pic_title, 14);
        sViewsWithIds.put(com.branelor.R.id.cv_pic, 15);
        sViewsWithIds.put(com.branelor.R.id.iv_project_pic, 16);
        sViewsWithIds.put(com.branelor.R.id.ll_other_worker, 17);
        sViewsWithIds.put(com.branelor.R.id.ll_publish, 18);
        sViewsWithIds.put(com.branelor.R.id.tv_submit, 19);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1, all bits set, so a binding fresh from construction already reports pending
     * work.
     */
    private long mDirtyFlags = -1;

    public ActWorkerDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 covers slot 0 for the root plus slots 1 to 19 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActWorkerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, R.id.cv_pic maps
        // to 15, so bindings[15] becomes cvPic, the third view in the list. The 0 passed on means
        // there are no observed fields.
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind as the last step, after every field is
        // set.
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
            mDirtyFlags = 0;
        }
    }
}
