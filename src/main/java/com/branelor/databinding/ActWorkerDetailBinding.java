/*
 * Holds fixed references to the nineteen views of one screen layout, among them a header bar, an
 * avatar image, a tag list, a picture card and many text views, so screen code can reach each view
 * directly without looking it up by id. All references are public final fields set once in the
 * protected constructor, and ActWorkerDetailBindingImpl finds the views in the inflated hierarchy
 * and passes them in. Nothing here binds data to the views.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActWorkerDetailBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final AppCompatImageView aivAvatar;

    @NonNull
    public final CardView cvPic;

    @NonNull
    public final ImageView ivLoc;

    @NonNull
    public final AppCompatImageView ivProjectPic;

    @NonNull
    public final LinearLayout llOtherWorker;

    @NonNull
    public final LinearLayout llPublish;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvIdenty;

    @NonNull
    public final TextView tvIntroduct;

    @NonNull
    public final TextView tvLoc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPicTitle;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvWorktype;

    /**
     * Parameters are matched by position, not by name, so a subclass must pass views in exactly
     * this order. The binding component, the root view and the count of observed fields come first
     * and go unchanged to ViewDataBinding.
     */
    protected ActWorkerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , AppCompatImageView aivAvatar
        , CardView cvPic
        , ImageView ivLoc
        , AppCompatImageView ivProjectPic
        , LinearLayout llOtherWorker
        , LinearLayout llPublish
        , RecyclerView rvTag
        , TextView tvAge
        , TextView tvIdenty
        , TextView tvIntroduct
        , TextView tvLoc
        , TextView tvName
        , TextView tvPicTitle
        , TextView tvPrice
        , TextView tvSex
        , TextView tvSubmit
        , TextView tvTips
        , TextView tvWorktype) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.aivAvatar = aivAvatar;
        this.cvPic = cvPic;
        this.ivLoc = ivLoc;
        this.ivProjectPic = ivProjectPic;
        this.llOtherWorker = llOtherWorker;
        this.llPublish = llPublish;
        this.rvTag = rvTag;
        this.tvAge = tvAge;
        this.tvIdenty = tvIdenty;
        this.tvIntroduct = tvIntroduct;
        this.tvLoc = tvLoc;
        this.tvName = tvName;
        this.tvPicTitle = tvPicTitle;
        this.tvPrice = tvPrice;
        this.tvSex = tvSex;
        this.tvSubmit = tvSubmit;
        this.tvTips = tvTips;
        this.tvWorktype = tvWorktype;
    }
}
