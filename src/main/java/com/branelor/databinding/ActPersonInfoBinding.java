/*
 * Exposes the seven views with ids in the personal info layout as final fields. They include a
 * title bar, two image views, an EditText for the nickname, a RelativeLayout and two TextViews.
 * ActPersonInfoBindingImpl passes them in through the protected constructor, in alphabetical
 * field-name order, after the ViewDataBinding base has been built. The class declares no
 * variables, so all data flows through callers working on these views.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActPersonInfoBinding extends ViewDataBinding {

    /**
     * 自定义标题栏
     */
    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final AppCompatImageView aivAvatar;

    @NonNull
    public final EditText etNick;

    @NonNull
    public final AppCompatImageView ivAvatarArrow;

    @NonNull
    public final RelativeLayout rlChangeAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSave;

    protected ActPersonInfoBinding(Object bindingComponent, View root, int localFieldCount
        , ActionBarCommon abc
        , AppCompatImageView aivAvatar
        , EditText etNick
        , AppCompatImageView ivAvatarArrow
        , RelativeLayout rlChangeAvatar
        , TextView tvName
        , TextView tvSave) {
        super(bindingComponent, root, localFieldCount);
        this.abc = abc;
        this.aivAvatar = aivAvatar;
        this.etNick = etNick;
        this.ivAvatarArrow = ivAvatarArrow;
        this.rlChangeAvatar = rlChangeAvatar;
        this.tvName = tvName;
        this.tvSave = tvSave;
    }

}
