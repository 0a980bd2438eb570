/*
 * Exposes eight views with ids from the publish success layout as final fields: four
 * TagFlowLayouts, a bottom LinearLayout, a picture RecyclerView and two TextViews.
 * ActPublishSuccessBindingImpl supplies them through the protected constructor in alphabetical
 * field-name order. Because all four TagFlowLayout parameters share one type, only their position
 * tells them apart. Each field is assigned after the ViewDataBinding base constructor has run.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.widget.flowlayout.TagFlowLayout;

public abstract class ActPublishSuccessBinding extends ViewDataBinding {

    @NonNull
    public final TagFlowLayout flCost;

    @NonNull
    public final TagFlowLayout flHireAmount;

    @NonNull
    public final TagFlowLayout flSettle;

    @NonNull
    public final TagFlowLayout flWorkTime;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final TextView tvSubmit;

    protected ActPublishSuccessBinding(Object bindingComponent, View root, int localFieldCount
        , TagFlowLayout flCost
        , TagFlowLayout flHireAmount
        , TagFlowLayout flSettle
        , TagFlowLayout flWorkTime
        , LinearLayout llBottom
        , RecyclerView rvPic
        , TextView tvJump
        , TextView tvSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.flCost = flCost;
        this.flHireAmount = flHireAmount;
        this.flSettle = flSettle;
        this.flWorkTime = flWorkTime;
        this.llBottom = llBottom;
        this.rvPic = rvPic;
        this.tvJump = tvJump;
        this.tvSubmit = tvSubmit;
    }

}
