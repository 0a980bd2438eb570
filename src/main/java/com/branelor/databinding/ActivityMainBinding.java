/*
 * Holds fixed references to eight views of one screen layout: a CustomScrollViewPager, two
 * LinearLayouts, two PercentImageViews, two text views and one AppCompatImageView. They are public
 * final fields, set once by the constructor with views that ActivityMainBindingImpl locates.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.branelor.widget.CustomScrollViewPager;
import per.goweii.percentimageview.percentimageview.PercentImageView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView aivPublic;

    @NonNull
    public final PercentImageView ivHome;

    @NonNull
    public final PercentImageView ivMine;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final LinearLayout llMine;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvMine;

    @NonNull
    public final CustomScrollViewPager vpTab;

    /**
     * Views are taken by position. ivHome and ivMine share a type, as do llHome and llMine and
     * tvHome and tvMine, so the compiler would not catch a swapped pair.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView aivPublic
        , PercentImageView ivHome
        , PercentImageView ivMine
        , LinearLayout llHome
        , LinearLayout llMine
        , TextView tvHome
        , TextView tvMine
        , CustomScrollViewPager vpTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aivPublic = aivPublic;
        this.ivHome = ivHome;
        this.ivMine = ivMine;
        this.llHome = llHome;
        this.llMine = llMine;
        this.tvHome = tvHome;
        this.tvMine = tvMine;
        this.vpTab = vpTab;
    }
}
