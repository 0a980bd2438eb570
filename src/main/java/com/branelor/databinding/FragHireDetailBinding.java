/*
 * Holds fixed references to fourteen views of one layout: a picture card with its image, two
 * LinearLayouts, two RelativeLayouts, a RecyclerView, an arrow image and six text views. Each is a
 * public final field set once by the constructor with views found by FragHireDetailBindingImpl. No
 * data is bound here.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragHireDetailBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvPic;

    @NonNull
    public final ImageView ivArrowTitle;

    /**
     * A plain ImageView, so the subclass's cast of slot 14 needs only an ImageView or a subclass
     * of it in the layout.
     */
    @NonNull
    public final ImageView ivProjectPic;

    @NonNull
    public final LinearLayout llPic;

    @NonNull
    public final LinearLayout llShowTitle;

    @NonNull
    public final RelativeLayout rlMap;

    @NonNull
    public final RelativeLayout rlOther;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvArrowTitle;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWorkName;

    /**
     * Views arrive by position in this order, which is alphabetical by field name rather than the
     * slot order used when they are found.
     */
    protected FragHireDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cvPic
        , ImageView ivArrowTitle
        , ImageView ivProjectPic
        , LinearLayout llPic
        , LinearLayout llShowTitle
        , RelativeLayout rlMap
        , RelativeLayout rlOther
        , RecyclerView rvTag
        , TextView tvAddress
        , TextView tvArrowTitle
        , TextView tvMoney
        , TextView tvOther
        , TextView tvTitle
        , TextView tvWorkName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvPic = cvPic;
        this.ivArrowTitle = ivArrowTitle;
        this.ivProjectPic = ivProjectPic;
        this.llPic = llPic;
        this.llShowTitle = llShowTitle;
        this.rlMap = rlMap;
        this.rlOther = rlOther;
        this.rvTag = rvTag;
        this.tvAddress = tvAddress;
        this.tvArrowTitle = tvArrowTitle;
        this.tvMoney = tvMoney;
        this.tvOther = tvOther;
        this.tvTitle = tvTitle;
        this.tvWorkName = tvWorkName;
    }
}
