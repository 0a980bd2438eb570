/*
 * Holds final references to the nine views with ids in the map screen layout, so callers reach
 * them as fields instead of looking them up. Among them are an AMap 2D MapView, a
 * CoordinatorLayout, a RecyclerView and two TextViews. ActMapBindingImpl finds the views and
 * passes them to the protected constructor. Its parameters are listed alphabetically by field
 * name, and a caller must match them by position. Each reference is stored only after the
 * ViewDataBinding base constructor has run.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;

public abstract class ActMapBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardSearch;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppCompatImageView ivMapCenter;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * 地图View
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOk;

    protected ActMapBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardSearch
        , CoordinatorLayout coordinator
        , AppCompatImageView ivMapCenter
        , LinearLayout llSearch
        , LinearLayout llTitle
        , MapView mapView
        , RecyclerView rv
        , TextView tvCancel
        , TextView tvOk) {
        super(bindingComponent, root, localFieldCount);
        this.cardSearch = cardSearch;
        this.coordinator = coordinator;
        this.ivMapCenter = ivMapCenter;
        this.llSearch = llSearch;
        this.llTitle = llTitle;
        // Nothing in this class calls the MapView's lifecycle methods; whoever owns the binding
        // has to make those calls.
        this.mapView = mapView;
        this.rv = rv;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

}
