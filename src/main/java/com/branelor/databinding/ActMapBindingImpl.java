/*
 * Builds an ActMapBinding over a layout whose root is a FrameLayout. mapBindings walks the
 * inflated tree and fills a ten-slot array using the id-to-slot table. The private constructor
 * casts each slot to its view type, passes the views to the superclass, keeps the root in
 * mboundView0 and then calls invalidateAll. The layout declares no variables, so a rebind only
 * resets mDirtyFlags, which is read and written under this object's lock.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActMapBindingImpl extends ActMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a fixed slot. Changing a number here means changing the matching bindings[]
        // index in the constructor; otherwise the cast there fails or picks up the wrong view.
        sViewsWithIds.put(com.branelor.R.id.mapView, 1);
        sViewsWithIds.put(com.branelor.R.id.iv_map_center, 2);
        sViewsWithIds.put(com.branelor.R.id.ll_title, 3);
        sViewsWithIds.put(com.branelor.R.id.tv_cancel, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_ok, 5);
        sViewsWithIds.put(com.branelor.R.id.coordinator, 6);
        sViewsWithIds.put(com.branelor.R.id.card_search, 7);
        sViewsWithIds.put(com.branelor.R.id.ll_search, 8);
        sViewsWithIds.put(com.branelor.R.id.rv, 9);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * -1 marks every bit dirty, so hasPendingBindings is true from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public ActMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one slot for the root plus slots 1 to 9 from the table. The array is built here
        // because super() in the private constructor already needs its contents.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: mapView comes from slot
        // 1 but is the sixth argument. llSearch (slot 8) and llTitle (slot 3) share
        // a type, so swapping them still compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.amap.api.maps2d.MapView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root view itself, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view later. This runs only
        // after the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 是否有待执行的绑定
     *
     * @return true 如果有待执行的绑定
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

    /**
     * 标记所有绑定为待执行并请求重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag is set before requestRebind, so when the rebind runs, hasPendingBindings
        // already reports work.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * 设置绑定变量值；此布局没有变量，总是返回 true
     *
     * @param variableId 变量id, 在生成的BR文件查找
     * @param variable   变量值
     * @return 总是 true
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * 执行绑定
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
