/*
 * Exposes the publish-more screen's views as final fields: four tag flow layouts, two arrow
 * images, five linear layouts, a picture list and nine text views. A subclass locates them and
 * passes them to the constructor, which stores each one once. The class holds no data of its own
 * and binds nothing to these views.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.widget.flowlayout.TagFlowLayout;

public abstract class ActPublishMoreBinding extends ViewDataBinding {

    /**
     * The four TagFlowLayout fields arrive as four adjacent parameters of one type, so only their
     * order in the constructor call tells them apart.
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
    public final AppCompatImageView ivDescribeArrow;

    @NonNull
    public final AppCompatImageView ivWorkTypeArrow;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llOtherDescribe;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout llWorkDescribe;

    @NonNull
    public final LinearLayout llWorkType;

    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final TextView tvContentTitle;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final TextView tvOtherDescribe;

    @NonNull
    public final TextView tvPublishLimit;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvWorkMust;

    @NonNull
    public final TextView tvWorkTitle;

    @NonNull
    public final TextView tvWorkType;

    /**
     * Parameters follow the field order above. Because nine TextView parameters run in a row, a
     * transposed pair compiles and puts text on the wrong view.
     */
    protected ActPublishMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TagFlowLayout flCost
        , TagFlowLayout flHireAmount
        , TagFlowLayout flSettle
        , TagFlowLayout flWorkTime
        , AppCompatImageView ivDescribeArrow
        , AppCompatImageView ivWorkTypeArrow
        , LinearLayout llBottom
        , LinearLayout llOtherDescribe
        , LinearLayout llTitle
        , LinearLayout llWorkDescribe
        , LinearLayout llWorkType
        , RecyclerView rvPic
        , TextView tvContentTitle
        , TextView tvDescribe
        , TextView tvJump
        , TextView tvOtherDescribe
        , TextView tvPublishLimit
        , TextView tvSubmit
        , TextView tvWorkMust
        , TextView tvWorkTitle
        , TextView tvWorkType) {
        // A subclass that observes no data passes 0 here, leaving the base class no fields to
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.flCost = flCost;
        this.flHireAmount = flHireAmount;
        this.flSettle = flSettle;
        this.flWorkTime = flWorkTime;
        this.ivDescribeArrow = ivDescribeArrow;
        this.ivWorkTypeArrow = ivWorkTypeArrow;
        this.llBottom = llBottom;
        this.llOtherDescribe = llOtherDescribe;
        this.llTitle = llTitle;
        this.llWorkDescribe = llWorkDescribe;
        this.llWorkType = llWorkType;
        this.rvPic = rvPic;
        this.tvContentTitle = tvContentTitle;
        this.tvDescribe = tvDescribe;
        this.tvJump = tvJump;
        this.tvOtherDescribe = tvOtherDescribe;
        this.tvPublishLimit = tvPublishLimit;
        this.tvSubmit = tvSubmit;
        this.tvWorkMust = tvWorkMust;
        this.tvWorkTitle = tvWorkTitle;
        this.tvWorkType = tvWorkType;
    }
}
