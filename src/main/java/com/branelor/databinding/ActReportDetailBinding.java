/*
 * Holds the report-detail screen's views as final fields: an action bar, a picture card, a picture
 * image, its container and two text views. The constructor assigns each one once from views a
 * subclass supplies, and nothing is bound to them here.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActReportDetailBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final CardView cvPic;

    @NonNull
    public final AppCompatImageView ivProjectPic;

    @NonNull
    public final LinearLayout llPic;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    /**
     * cvPic, ivProjectPic and llPic each have a distinct type, but tvContent and tvName are both
     * TextView, so only their order keeps them apart.
     */
    protected ActReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , CardView cvPic
        , AppCompatImageView ivProjectPic
        , LinearLayout llPic
        , TextView tvContent
        , TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.cvPic = cvPic;
        this.ivProjectPic = ivProjectPic;
        this.llPic = llPic;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }
}
