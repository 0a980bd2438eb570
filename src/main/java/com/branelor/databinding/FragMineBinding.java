/*
 * Holds typed, final references to thirteen views of the mine screen: an avatar image, a
 * LinearLayout, five RelativeLayout rows and six TextViews. These sit on top of the data-binding
 * base class. A subclass looks the views up in an inflated tree and passes them to the protected
 * constructor, which only stores them. Nothing here sets text, listeners or visibility, so callers
 * work on the fields directly.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.branelor.widget.roundimage.CircleImageView;

public abstract class FragMineBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final LinearLayout llLoginAlready;

    @NonNull
    public final RelativeLayout rlAbout;

    @NonNull
    public final RelativeLayout rlFindWork;

    @NonNull
    public final RelativeLayout rlHireManage;

    @NonNull
    public final RelativeLayout rlReport;

    @NonNull
    public final RelativeLayout rlTodetail;

    @NonNull
    public final TextView tvLoginRegister;

    @NonNull
    public final TextView tvLogoff;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPersonInfo;

    @NonNull
    public final TextView tvPhone;

    /**
     * Views are matched to fields by position, not by name, so a subclass must pass them in
     * exactly this order, with civAvatar first and tvPhone last. _localFieldCount goes straight to
     * the base class as the number of observable fields it tracks.
     */
    protected FragMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView civAvatar
        , LinearLayout llLoginAlready
        , RelativeLayout rlAbout
        , RelativeLayout rlFindWork
        , RelativeLayout rlHireManage
        , RelativeLayout rlReport
        , RelativeLayout rlTodetail
        , TextView tvLoginRegister
        , TextView tvLogoff
        , TextView tvLogout
        , TextView tvName
        , TextView tvPersonInfo
        , TextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.civAvatar = civAvatar;
        this.llLoginAlready = llLoginAlready;
        this.rlAbout = rlAbout;
        this.rlFindWork = rlFindWork;
        this.rlHireManage = rlHireManage;
        this.rlReport = rlReport;
        this.rlTodetail = rlTodetail;
        this.tvLoginRegister = tvLoginRegister;
        this.tvLogoff = tvLogoff;
        this.tvLogout = tvLogout;
        this.tvName = tvName;
        this.tvPersonInfo = tvPersonInfo;
        this.tvPhone = tvPhone;
    }
}
