/*
 * Gives callers typed, final references to every id'd view of the publish screen, so they reach
 * views as fields instead of by lookup. A subclass finds the views and passes them to the single
 * constructor, which assigns each field once. From then on the set of views stays fixed for the
 * binding's life. The class keeps no state beyond these references and binds no data to them.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActPublishBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final ToggleButton avHidePhone;

    @NonNull
    public final AppCompatEditText etDetail;

    @NonNull
    public final AppCompatImageView ivAgree;

    @NonNull
    public final AppCompatImageView ivLocArrow;

    @NonNull
    public final AppCompatImageView ivWorkTypeArrow;

    @NonNull
    public final LinearLayout llAgree;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llLoc;

    @NonNull
    public final LinearLayout llPic;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout llWorkDetail;

    @NonNull
    public final LinearLayout llWorkType;

    @NonNull
    public final LinearLayout llPublishBottom;

    @NonNull
    public final RelativeLayout rlComplete;

    @NonNull
    public final RelativeLayout rlDetail;

    @NonNull
    public final RelativeLayout rlGongbu;

    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCompleteTitle;

    @NonNull
    public final TextView tvDetailCount;

    @NonNull
    public final TextView tvLocMust;

    @NonNull
    public final TextView tvLocTitle;

    @NonNull
    public final TextView tvLocType;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPublishLimit;

    @NonNull
    public final TextView tvPublishPhone;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvWorkMust;

    @NonNull
    public final TextView tvWorkTitle;

    @NonNull
    public final TextView tvWorkType;

    /**
     * Arguments are positional, and many share a type: 14 TextViews, 8 LinearLayouts, 3
     * RelativeLayouts, 3 AppCompatImageViews and 2 RecyclerViews. Swapping two of the same type
     * still compiles but binds the wrong view, so a caller must keep its order in step with this
     * list. Note that llPublishBottom comes after llWorkType rather than among the other ll
     * entries.
     */
    protected ActPublishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , ToggleButton avHidePhone
        , AppCompatEditText etDetail
        , AppCompatImageView ivAgree
        , AppCompatImageView ivLocArrow
        , AppCompatImageView ivWorkTypeArrow
        , LinearLayout llAgree
        , LinearLayout llBottom
        , LinearLayout llLoc
        , LinearLayout llPic
        , LinearLayout llTitle
        , LinearLayout llWorkDetail
        , LinearLayout llWorkType
        , LinearLayout llPublishBottom
        , RelativeLayout rlComplete
        , RelativeLayout rlDetail
        , RelativeLayout rlGongbu
        , RecyclerView rvPic
        , RecyclerView rvTag
        , TextView title
        , TextView tvCompleteTitle
        , TextView tvDetailCount
        , TextView tvLocMust
        , TextView tvLocTitle
        , TextView tvLocType
        , TextView tvMoney
        , TextView tvNext
        , TextView tvPublishLimit
        , TextView tvPublishPhone
        , TextView tvRule
        , TextView tvWorkMust
        , TextView tvWorkTitle
        , TextView tvWorkType) {
        // _localFieldCount tells ViewDataBinding how many observable fields it must track; a
        // subclass that observes nothing passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.avHidePhone = avHidePhone;
        this.etDetail = etDetail;
        this.ivAgree = ivAgree;
        this.ivLocArrow = ivLocArrow;
        this.ivWorkTypeArrow = ivWorkTypeArrow;
        this.llAgree = llAgree;
        this.llBottom = llBottom;
        this.llLoc = llLoc;
        this.llPic = llPic;
        this.llTitle = llTitle;
        this.llWorkDetail = llWorkDetail;
        this.llWorkType = llWorkType;
        this.llPublishBottom = llPublishBottom;
        this.rlComplete = rlComplete;
        this.rlDetail = rlDetail;
        this.rlGongbu = rlGongbu;
        this.rvPic = rvPic;
        this.rvTag = rvTag;
        this.title = title;
        this.tvCompleteTitle = tvCompleteTitle;
        this.tvDetailCount = tvDetailCount;
        this.tvLocMust = tvLocMust;
        this.tvLocTitle = tvLocTitle;
        this.tvLocType = tvLocType;
        this.tvMoney = tvMoney;
        this.tvNext = tvNext;
        this.tvPublishLimit = tvPublishLimit;
        this.tvPublishPhone = tvPublishPhone;
        this.tvRule = tvRule;
        this.tvWorkMust = tvWorkMust;
        this.tvWorkTitle = tvWorkTitle;
        this.tvWorkType = tvWorkType;
    }
}
