/*
 * Builds an ActPersonInfoBinding over a layout rooted in a LinearLayout. The public constructor
 * calls mapBindings with the id-to-slot table to fill eight slots. The private constructor hands
 * slots 1 to 7 to the superclass and keeps slot 0 as the root. It then calls invalidateAll, which
 * sets mDirtyFlags and requests a rebind. executeBindings clears the flag again, since no
 * variables or observed fields exist.
 */
package com.branelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActPersonInfoBindingImpl extends ActPersonInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are slot indices into the array from mapBindings. The private constructor
        // reads each slot by this number, so the two must change together.
        sViewsWithIds.put(com.branelor.R.id.abc, 1);
        sViewsWithIds.put(com.branelor.R.id.rl_change_avatar, 2);
        sViewsWithIds.put(com.branelor.R.id.aiv_avatar, 3);
        sViewsWithIds.put(com.branelor.R.id.iv_avatar_arrow, 4);
        sViewsWithIds.put(com.branelor.R.id.tv_name, 5);
        sViewsWithIds.put(com.branelor.R.id.et_nick, 6);
        sViewsWithIds.put(com.branelor.R.id.tv_save, 7);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Starts with all bits set (-1), so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;

    public ActPersonInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is seven views with ids plus the root in slot 0. A smaller count would leave the
        // higher slots with no room in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActPersonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // aivAvatar is slot 3 and ivAvatarArrow slot 4; tvName is slot 5 and
        // tvSave slot 7. Each pair shares a cast type, so a swap within a pair compiles
        // and runs against the wrong view.
        super(bindingComponent, root, 0
            , (per.goweii.actionbarex.common.ActionBarCommon) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // After mapBindings has read the root's tag, it is cleared here, and then setRootTag links
        // this binding to the root view.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Reads the flag under the lock, so a value set by invalidateAll on another thread is seen
        // here.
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
            // Nothing is bound into the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
