/*
 * Exposes ten views of a home list item through the data-binding base class: two
 * AppCompatImageViews, a nested RecyclerView, an AppCompatTextView and six TextViews. The
 * constructor stores the views a subclass passes in. The static bind lets a caller with only the
 * inflated root view obtain the typed holder. Content, the inner list and clicks are all driven by
 * callers through these fields.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHomeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivLoc;

    @NonNull
    public final RecyclerView rcvFlexbox;

    @NonNull
    public final TextView textQuinary;

    @NonNull
    public final AppCompatTextView tvAge;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvJob;

    @NonNull
    public final TextView tvLoc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSex;

    /**
     * The ten views are matched by position, from ivAvatar to tvSex; an order change here must be
     * mirrored wherever the subclass passes them.
     */
    protected ItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivAvatar
        , AppCompatImageView ivLoc
        , RecyclerView rcvFlexbox
        , TextView textQuinary
        , AppCompatTextView tvAge
        , TextView tvIntroduction
        , TextView tvJob
        , TextView tvLoc
        , TextView tvName
        , TextView tvSex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivLoc = ivLoc;
        this.rcvFlexbox = rcvFlexbox;
        this.textQuinary = textQuinary;
        this.tvAge = tvAge;
        this.tvIntroduction = tvIntroduction;
        this.tvJob = tvJob;
        this.tvLoc = tvLoc;
        this.tvName = tvName;
        this.tvSex = tvSex;
    }

    /** bind(View): builds or returns the binding of an inflated item_home root (HomeItemBinder finds it by this name). */
    @NonNull
    public static ItemHomeBinding bind(@NonNull View view) {
        // DataBindingUtil.bind is generic in its return type, so the result is typed as
        // ItemHomeBinding without an explicit cast here.
        return DataBindingUtil.bind(view);
    }
}
