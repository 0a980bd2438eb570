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

/**
 * View references for the map layout. Each is final and assigned once by the constructor, so an
 * instance always points at the views it was inflated with.
 */
public abstract class ActMapBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    /**
     * 地图View
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * localFieldCount is the number of observable fields the base class tracks; ActMapBindingImpl
     * passes 0.
     */
    protected ActMapBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
        , CoordinatorLayout coordinatorLayout
        , AppCompatImageView imageView
        , LinearLayout linearLayout
        , LinearLayout secondLinearLayout
        , MapView mapView
        , RecyclerView recyclerView
        , TextView firstTextView
        , TextView secondTextView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.coordinatorLayout = coordinatorLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

}
