/*
 * Exposes the hire-detail screen's views as final fields: the state and time labels with a close
 * icon, a SlidingTabLayout over a ViewPager, and a bottom bar with close, modify, publish and
 * republish actions. The Impl subclass passes them in once through the constructor.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.branelor.widget.SlidingTabLayout;

public abstract class ActHireDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivTimeClose;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llPublish;

    @NonNull
    public final LinearLayout llRepublish;

    @NonNull
    public final SlidingTabLayout sliTab;

    @NonNull
    public final TextView tvClose;

    /**
     * The name is used as it stands; callers refer to it by this spelling.
     */
    @NonNull
    public final TextView tvModity;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTimeClose;

    @NonNull
    public final TextView tvTimePublish;

    @NonNull
    public final ViewPager vpView;

    /**
     * Parameters follow alphabetical field order, not layout order; the Impl maps each one to its
     * slot in the bindings array.
     */
    protected ActHireDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivTimeClose
        , LinearLayout llBottom
        , LinearLayout llPublish
        , LinearLayout llRepublish
        , SlidingTabLayout sliTab
        , TextView tvClose
        , TextView tvModity
        , TextView tvState
        , TextView tvTimeClose
        , TextView tvTimePublish
        , ViewPager vpView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTimeClose = ivTimeClose;
        this.llBottom = llBottom;
        this.llPublish = llPublish;
        this.llRepublish = llRepublish;
        this.sliTab = sliTab;
        this.tvClose = tvClose;
        this.tvModity = tvModity;
        this.tvState = tvState;
        this.tvTimeClose = tvTimeClose;
        this.tvTimePublish = tvTimePublish;
        this.vpView = vpView;
    }
}
