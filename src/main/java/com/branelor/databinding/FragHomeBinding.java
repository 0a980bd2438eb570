/*
 * Holds fixed references to twenty-four views of one layout. Among them are a SmartRefreshLayout,
 * a MultiStateView, six RecyclerViews, five LinearLayouts, a FrameLayout, four image views and six
 * text views. They are public final fields, set once in the constructor from views that
 * FragHomeBindingImpl finds by id, so screen code can use them without lookups. Nothing here binds
 * data.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragHomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView aivCloseFindWork;

    @NonNull
    public final ImageView aivFindWork;

    @NonNull
    public final ImageView ivArrowAds;

    @NonNull
    public final ImageView ivArrowWork;

    @NonNull
    public final LinearLayout llAds;

    @NonNull
    public final LinearLayout llAdsSelect;

    /**
     * Declared as FrameLayout, so the view with R.id.ll_find_work, cast from slot 22 by the
     * subclass, must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout llFindWork;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llWork;

    /**
     * msv and srl come from external view libraries, and their classes must be on the classpath
     * for this type to load.
     */
    @NonNull
    public final MultiStateView msv;

    /**
     * A LinearLayout; slot 17 (R.id.rl_work_select) is cast to that type.
     */
    @NonNull
    public final LinearLayout rlWorkSelect;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvCity;

    @NonNull
    public final RecyclerView rvOne;

    @NonNull
    public final RecyclerView rvProvince;

    @NonNull
    public final RecyclerView rvTown;

    @NonNull
    public final RecyclerView rvTwo;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView tvAds;

    @NonNull
    public final TextView tvResetAddress;

    @NonNull
    public final TextView tvResetWork;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvSelectAddress;

    @NonNull
    public final TextView tvWork;

    /**
     * Views arrive by position in alphabetical field order. Many parameters share a type, six
     * RecyclerViews and six TextViews among them, so a swapped argument would compile yet bind the
     * wrong view.
     */
    protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView aivCloseFindWork
        , ImageView aivFindWork
        , ImageView ivArrowAds
        , ImageView ivArrowWork
        , LinearLayout llAds
        , LinearLayout llAdsSelect
        , FrameLayout llFindWork
        , LinearLayout llSearch
        , LinearLayout llWork
        , MultiStateView msv
        , LinearLayout rlWorkSelect
        , RecyclerView rv
        , RecyclerView rvCity
        , RecyclerView rvOne
        , RecyclerView rvProvince
        , RecyclerView rvTown
        , RecyclerView rvTwo
        , SmartRefreshLayout srl
        , TextView tvAds
        , TextView tvResetAddress
        , TextView tvResetWork
        , TextView tvSelect
        , TextView tvSelectAddress
        , TextView tvWork) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aivCloseFindWork = aivCloseFindWork;
        this.aivFindWork = aivFindWork;
        this.ivArrowAds = ivArrowAds;
        this.ivArrowWork = ivArrowWork;
        this.llAds = llAds;
        this.llAdsSelect = llAdsSelect;
        this.llFindWork = llFindWork;
        this.llSearch = llSearch;
        this.llWork = llWork;
        this.msv = msv;
        this.rlWorkSelect = rlWorkSelect;
        this.rv = rv;
        this.rvCity = rvCity;
        this.rvOne = rvOne;
        this.rvProvince = rvProvince;
        this.rvTown = rvTown;
        this.rvTwo = rvTwo;
        this.srl = srl;
        this.tvAds = tvAds;
        this.tvResetAddress = tvResetAddress;
        this.tvResetWork = tvResetWork;
        this.tvSelect = tvSelect;
        this.tvSelectAddress = tvSelectAddress;
        this.tvWork = tvWork;
    }
}
