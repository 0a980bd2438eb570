/*
 * Exposes fourteen views of a hire list item through the data-binding base class: a PileLayout,
 * three LinearLayouts and ten TextViews. A subclass supplies the views it located in the inflated
 * row, and the constructor stores each in a final field. This class keeps no other state. Filling
 * the texts, the pile of items and the click handling is left to callers using these fields.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.branelor.widget.pileLayout.PileLayout;

public abstract class ItemHireBinding extends ViewDataBinding {

    @NonNull
    public final PileLayout flowlayout;

    @NonNull
    public final LinearLayout layAddressImg;

    @NonNull
    public final LinearLayout layPileLayout;

    @NonNull
    public final LinearLayout layTime;

    @NonNull
    public final TextView tvAssess;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvCloseDesc;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvOrderDetail;

    @NonNull
    public final TextView tvOrderStatusDetail;

    @NonNull
    public final TextView tvPileDesc;

    @NonNull
    public final TextView tvReship;

    @NonNull
    public final TextView tvTitle;

    /**
     * Fields are assigned by position, so the fourteen views must arrive in this order, from
     * flowlayout to tvTitle. Since ten of them are TextViews, a misordered TextView would still
     * compile but bind the wrong view.
     */
    protected ItemHireBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PileLayout flowlayout
        , LinearLayout layAddressImg
        , LinearLayout layPileLayout
        , LinearLayout layTime
        , TextView tvAssess
        , TextView tvClose
        , TextView tvCloseDesc
        , TextView tvDesc
        , TextView tvEdit
        , TextView tvOrderDetail
        , TextView tvOrderStatusDetail
        , TextView tvPileDesc
        , TextView tvReship
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowlayout = flowlayout;
        this.layAddressImg = layAddressImg;
        this.layPileLayout = layPileLayout;
        this.layTime = layTime;
        this.tvAssess = tvAssess;
        this.tvClose = tvClose;
        this.tvCloseDesc = tvCloseDesc;
        this.tvDesc = tvDesc;
        this.tvEdit = tvEdit;
        this.tvOrderDetail = tvOrderDetail;
        this.tvOrderStatusDetail = tvOrderStatusDetail;
        this.tvPileDesc = tvPileDesc;
        this.tvReship = tvReship;
        this.tvTitle = tvTitle;
    }
}
