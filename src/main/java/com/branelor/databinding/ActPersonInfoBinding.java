package com.branelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * View references for the personal info layout. Avatar and arrow are both AppCompatImageView, and
 * the two TextViews share a type, so only argument order keeps each pair apart.
 */
public abstract class ActPersonInfoBinding extends ViewDataBinding {

    /**
     * 自定义标题栏
     */
    @NonNull
    public final ActionBarCommon actionBar;

    @NonNull
    public final AppCompatImageView avatarImageView;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final AppCompatImageView arrowImageView;

    @NonNull
    public final RelativeLayout rowLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * localFieldCount goes to ViewDataBinding; ActPersonInfoBindingImpl passes 0 since nothing is
     * observed.
     */
    protected ActPersonInfoBinding(Object bindingComponent, View root, int localFieldCount
        , ActionBarCommon actionBar
        , AppCompatImageView avatarImageView
        , EditText nameEditText
        , AppCompatImageView arrowImageView
        , RelativeLayout rowLayout
        , TextView firstTextView
        , TextView secondTextView) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.avatarImageView = avatarImageView;
        this.nameEditText = nameEditText;
        this.arrowImageView = arrowImageView;
        this.rowLayout = rowLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

}
