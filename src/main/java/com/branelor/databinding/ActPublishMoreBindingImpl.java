/*
 * Builds an ActPublishMoreBinding over a layout rooted in a RelativeLayout with 21 views that have
 * ids. mapBindings fills 22 slots from the id-to-slot table. The private constructor passes slots
 * 1 to 21 by position to the superclass constructor, keeps slot 0 as the root, clears its tag,
 * attaches this binding and calls invalidateAll. No variables or observed fields exist, so
 * executeBindings only resets mDirtyFlags, which invalidateAll sets and hasPendingBindings reads.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActPublishMoreBindingImpl extends ActPublishMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are indices into the array from mapBindings, and the constructor reads each
        // view by the same number.
        sViewsWithIds.put(com.branelor.R.id.ll_title, 1);
        sViewsWithIds.put(com.branelor.R.id.tv_content_title, 2);
        sViewsWithIds.put(com.branelor.R.id.tv_publish_limit, 3);
        sViewsWithIds.put(com.branelor.R.id.ll_work_type, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_work_must, 5);
        sViewsWithIds.put(com.branelor.R.id.tv_work_title, 6);
        sViewsWithIds.put(com.branelor.R.id.tv_work_type, 7);
        sViewsWithIds.put(com.branelor.R.id.iv_work_type_arrow, 8);
        sViewsWithIds.put(com.branelor.R.id.ll_work_describe, 9);
        sViewsWithIds.put(com.branelor.R.id.tv_describe, 10);
        sViewsWithIds.put(com.branelor.R.id.iv_describe_arrow, 11);
        // The four tag layouts take slots 12 to 15 in the order cost, settle, hire amount, work
        // time. The constructor passes them as 12, 14, 13, 15, so slots 13 and 14 cross over on
        // purpose to fit its parameter order.
        sViewsWithIds.put(com.branelor.R.id.fl_cost, 12);
        sViewsWithIds.put(com.branelor.R.id.fl_settle, 13);
        sViewsWithIds.put(com.branelor.R.id.fl_hire_amount, 14);
        sViewsWithIds.put(com.branelor.R.id.fl_work_time, 15);
        sViewsWithIds.put(com.branelor.R.id.ll_other_describe, 16);
        sViewsWithIds.put(com.branelor.R.id.tv_other_describe, 17);
        sViewsWithIds.put(com.branelor.R.id.rv_pic, 18);
        sViewsWithIds.put(com.branelor.R.id.ll_bottom, 19);
        sViewsWithIds.put(com.branelor.R.id.tv_jump, 20);
        sViewsWithIds.put(com.branelor.R.id.tv_submit, 21);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    /**
     * -1 keeps hasPendingBindings true until executeBindings has run once.
     */
    private long mDirtyFlags = -1;

    public ActPublishMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers the root in slot 0 plus the 21 slots from the table. The array must be ready
        // before super() in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActPublishMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position to ActPublishMoreBinding's constructor. They come as
        // four TagFlowLayouts, two AppCompatImageViews, five LinearLayouts, one RecyclerView and
        // nine TextViews, which uses each of slots 1 to 21 once. Slots with the same type can be
        // swapped without a compile error, so any edit must be checked against both this table and
        // the superclass parameters.
        super(bindingComponent, root, 0
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[12]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[14]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[13]
            , (com.branelor.widget.flowlayout.TagFlowLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root RelativeLayout has no id entry and is taken from slot 0 before its tag is
        // cleared.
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
            // Setting the flag under the lock keeps it consistent with hasPendingBindings and
            // executeBindings running on other threads.
            mDirtyFlags = 1;
        }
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
