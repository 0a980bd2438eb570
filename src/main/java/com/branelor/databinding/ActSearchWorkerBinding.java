/*
 * Exposes the worker-search screen's views as final fields: an action bar, an address input, two
 * linear layouts, a multi-state view, a worker list, a refresh layout and three text views. The
 * constructor assigns each one once from views a subclass has found. The class holds no bound
 * data.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActSearchWorkerBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final LinearLayout llLocation;

    @NonNull
    public final LinearLayout llType;

    @NonNull
    public final MultiStateView msv;

    @NonNull
    public final RecyclerView rvWorker;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvShibiedizhi;

    @NonNull
    public final TextView tvWorkType;

    /**
     * Two groups share a type: llLocation and llType, and tvAddress, tvShibiedizhi and tvWorkType.
     * Swapping arguments within either group compiles but mixes up the views, so keep this order.
     */
    protected ActSearchWorkerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , EditText etAddress
        , LinearLayout llLocation
        , LinearLayout llType
        , MultiStateView msv
        , RecyclerView rvWorker
        , SmartRefreshLayout srl
        , TextView tvAddress
        , TextView tvShibiedizhi
        , TextView tvWorkType) {
        // A subclass that observes no data passes 0 for _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.etAddress = etAddress;
        this.llLocation = llLocation;
        this.llType = llType;
        this.msv = msv;
        this.rvWorker = rvWorker;
        this.srl = srl;
        this.tvAddress = tvAddress;
        this.tvShibiedizhi = tvShibiedizhi;
        this.tvWorkType = tvWorkType;
    }
}
