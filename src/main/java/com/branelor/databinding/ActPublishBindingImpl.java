/*
 * Builds an ActPublishBinding over a layout rooted in a RelativeLayout with 33 views that have
 * ids. The public constructor has mapBindings fill a 34-slot array from the id-to-slot table. The
 * private constructor casts each slot and passes the views by position to the superclass
 * constructor, then clears the root's tag, attaches this binding to the root and calls
 * invalidateAll. With no variables, the dirty-flag cycle is the only behaviour: invalidateAll sets
 * mDirtyFlags, executeBindings clears it and hasPendingBindings reports it.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.R;

public class ActPublishBindingImpl extends ActPublishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the layout from ll_title at 1 down to tv_next at 33. Each number must match
        // the bindings[] index that the constructor casts for that view.
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.abc, 2);
        sViewsWithIds.put(R.id.tv_publish_limit, 3);
        sViewsWithIds.put(R.id.ll_loc, 4);
        sViewsWithIds.put(R.id.tv_loc_must, 5);
        sViewsWithIds.put(R.id.tv_loc_title, 6);
        sViewsWithIds.put(R.id.tv_loc_type, 7);
        sViewsWithIds.put(R.id.iv_loc_arrow, 8);
        sViewsWithIds.put(R.id.ll_work_type, 9);
        sViewsWithIds.put(R.id.tv_work_must, 10);
        sViewsWithIds.put(R.id.tv_work_title, 11);
        sViewsWithIds.put(R.id.tv_work_type, 12);
        sViewsWithIds.put(R.id.iv_work_type_arrow, 13);
        sViewsWithIds.put(R.id.ll_work_detail, 14);
        sViewsWithIds.put(R.id.rl_detail, 15);
        sViewsWithIds.put(R.id.et_detail, 16);
        sViewsWithIds.put(R.id.tv_detail_count, 17);
        sViewsWithIds.put(R.id.rl_gongbu, 18);
        // Slot 19 is cast to TextView, so this id must name a TextView in the layout.
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.tv_publish_phone, 20);
        // Slot 21 is cast to ToggleButton, so av_hide_phone must be a ToggleButton or one of its
        // subclasses.
        sViewsWithIds.put(R.id.av_hide_phone, 21);
        sViewsWithIds.put(R.id.rl_complete, 22);
        sViewsWithIds.put(R.id.tv_complete_title, 23);
        sViewsWithIds.put(R.id.tv_money, 24);
        sViewsWithIds.put(R.id.rv_tag, 25);
        sViewsWithIds.put(R.id.ll_pic, 26);
        sViewsWithIds.put(R.id.rv_pic, 27);
        sViewsWithIds.put(R.id.ll_bottom, 28);
        sViewsWithIds.put(R.id.ll_publish_bottom, 29);
        sViewsWithIds.put(R.id.ll_agree, 30);
        sViewsWithIds.put(R.id.iv_agree, 31);
        sViewsWithIds.put(R.id.tv_rule, 32);
        // 33 is the highest slot, which is why mapBindings is asked for 34.
        sViewsWithIds.put(R.id.tv_next, 33);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    /**
     * -1 has every bit set, so hasPendingBindings returns true from construction until
     * executeBindings writes 0.
     */
    private long mDirtyFlags = -1;

    public ActPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor runs because super() there already
        // needs its contents.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ActPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position to ActPublishBinding's constructor and grouped by
        // type, not by slot. The groups are one ActionBarCommon, one ToggleButton, one
        // AppCompatEditText, three AppCompatImageViews, eight LinearLayouts, three
        // RelativeLayouts, two RecyclerViews and fourteen TextViews. Slots 1 to 33 each appear
        // exactly once. Casts match within each group, so swapping two indices there still
        // compiles and hands the superclass the wrong view.
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[2]
            , (android.widget.ToggleButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the root RelativeLayout, which has no entry in sViewsWithIds.
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
        // The flag is set before the rebind request, so a check made before the rebind runs still
        // sees it as pending.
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
        // This binding has no variables to store, so whatever is passed is dropped.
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
