/*
 * Gives typed references to the contact-info form: the action bar, the address and address-detail
 * rows with their titles, must-marks and inputs, the contact name and phone inputs, a toggle, a
 * tag flow layout, and the rule and publish texts. Each field is final and non-null by annotation,
 * assigned once in the constructor that the Impl subclass calls. The binding holds no data
 * variables, so these views carry no bound values of their own.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.branelor.widget.flowlayout.TagFlowLayout;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActContactInfoBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    /**
     * A ToggleButton, so its on/off state is read with isChecked.
     */
    @NonNull
    public final ToggleButton avHidePhone;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etAdsDetail;

    @NonNull
    public final EditText etContactPhone;

    @NonNull
    public final EditText etContactor;

    @NonNull
    public final TagFlowLayout flDeadline;

    @NonNull
    public final ImageView ivAddressArrow;

    /**
     * The row containers llAddress and llAdsDetail are separate fields from the title, must-mark
     * and input views they hold.
     */
    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llAdsDetail;

    @NonNull
    public final RelativeLayout rlEdit;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAddressMust;

    @NonNull
    public final TextView tvAddressTitle;

    @NonNull
    public final TextView tvAdsDetailMust;

    @NonNull
    public final TextView tvAdsDetailTitle;

    @NonNull
    public final TextView tvContentTitle;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvPublishLimit;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvShibiedizhi;

    /**
     * Parameters come in alphabetical field order, which differs from the slot order used when the
     * Impl fills them, so a new view must be added in both places.
     */
    protected ActContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , ToggleButton avHidePhone
        , EditText etAddress
        , EditText etAdsDetail
        , EditText etContactPhone
        , EditText etContactor
        , TagFlowLayout flDeadline
        , ImageView ivAddressArrow
        , LinearLayout llAddress
        , LinearLayout llAdsDetail
        , RelativeLayout rlEdit
        , TextView tvAddress
        , TextView tvAddressMust
        , TextView tvAddressTitle
        , TextView tvAdsDetailMust
        , TextView tvAdsDetailTitle
        , TextView tvContentTitle
        , TextView tvPublish
        , TextView tvPublishLimit
        , TextView tvRule
        , TextView tvShibiedizhi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.avHidePhone = avHidePhone;
        this.etAddress = etAddress;
        this.etAdsDetail = etAdsDetail;
        this.etContactPhone = etContactPhone;
        this.etContactor = etContactor;
        this.flDeadline = flDeadline;
        this.ivAddressArrow = ivAddressArrow;
        this.llAddress = llAddress;
        this.llAdsDetail = llAdsDetail;
        this.rlEdit = rlEdit;
        this.tvAddress = tvAddress;
        this.tvAddressMust = tvAddressMust;
        this.tvAddressTitle = tvAddressTitle;
        this.tvAdsDetailMust = tvAdsDetailMust;
        this.tvAdsDetailTitle = tvAdsDetailTitle;
        this.tvContentTitle = tvContentTitle;
        this.tvPublish = tvPublish;
        this.tvPublishLimit = tvPublishLimit;
        this.tvRule = tvRule;
        this.tvShibiedizhi = tvShibiedizhi;
    }
}
