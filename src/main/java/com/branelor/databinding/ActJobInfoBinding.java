/*
 * Exposes the job-info form's views as final fields: an action bar, four TagFlowLayouts for cost,
 * hire amount, settlement and work time, a work-type row with its title, must-mark, value and
 * arrow, the describe and other-describe rows, a picture RecyclerView and a next button. The Impl
 * subclass passes them in once through the constructor, so each field is non-null by annotation
 * and never reassigned.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.widget.flowlayout.TagFlowLayout;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActJobInfoBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    /**
     * The four TagFlowLayouts share a type, so a slot mix-up in the Impl would pass its cast and
     * show the wrong group.
     */
    @NonNull
    public final TagFlowLayout flCost;

    @NonNull
    public final TagFlowLayout flHireAmount;

    @NonNull
    public final TagFlowLayout flSettle;

    @NonNull
    public final TagFlowLayout flWorkTime;

    @NonNull
    public final ImageView ivWorkTypeArrow;

    @NonNull
    public final LinearLayout llOtherDescribe;

    @NonNull
    public final LinearLayout llWorkDescribe;

    @NonNull
    public final LinearLayout llWorkType;

    /**
     * A RecyclerView; the binding sets no adapter or layout manager, so it shows nothing until one
     * is given.
     */
    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final TextView tvContentTitle;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvOtherDescribe;

    @NonNull
    public final TextView tvPublishLimit;

    @NonNull
    public final TextView tvWorkMust;

    @NonNull
    public final TextView tvWorkTitle;

    @NonNull
    public final TextView tvWorkType;

    /**
     * Parameters follow alphabetical field order, not layout order; the Impl maps each one to its
     * slot in the bindings array.
     */
    protected ActJobInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , TagFlowLayout flCost
        , TagFlowLayout flHireAmount
        , TagFlowLayout flSettle
        , TagFlowLayout flWorkTime
        , ImageView ivWorkTypeArrow
        , LinearLayout llOtherDescribe
        , LinearLayout llWorkDescribe
        , LinearLayout llWorkType
        , RecyclerView rvPic
        , TextView tvContentTitle
        , TextView tvDescribe
        , TextView tvNext
        , TextView tvOtherDescribe
        , TextView tvPublishLimit
        , TextView tvWorkMust
        , TextView tvWorkTitle
        , TextView tvWorkType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.flCost = flCost;
        this.flHireAmount = flHireAmount;
        this.flSettle = flSettle;
        this.flWorkTime = flWorkTime;
        this.ivWorkTypeArrow = ivWorkTypeArrow;
        this.llOtherDescribe = llOtherDescribe;
        this.llWorkDescribe = llWorkDescribe;
        this.llWorkType = llWorkType;
        this.rvPic = rvPic;
        this.tvContentTitle = tvContentTitle;
        this.tvDescribe = tvDescribe;
        this.tvNext = tvNext;
        this.tvOtherDescribe = tvOtherDescribe;
        this.tvPublishLimit = tvPublishLimit;
        this.tvWorkMust = tvWorkMust;
        this.tvWorkTitle = tvWorkTitle;
        this.tvWorkType = tvWorkType;
    }
}
