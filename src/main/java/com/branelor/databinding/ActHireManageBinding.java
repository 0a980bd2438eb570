/*
 * Exposes the hire-manage screen's views: an action bar, three tab rows (all, hiring, closed) each
 * with a label and a plain View, and a SmartRefreshLayout around a MultiStateView and
 * RecyclerView. Each field is final and set once through the constructor by the Impl subclass.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActHireManageBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final LinearLayout llAll;

    @NonNull
    public final LinearLayout llClose;

    @NonNull
    public final LinearLayout llHiring;

    @NonNull
    public final MultiStateView msv;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvHiring;

    /**
     * Plain View fields, paired by name with the three tab rows and labels; nothing in the binding
     * links them to each other.
     */
    @NonNull
    public final View vAll;

    @NonNull
    public final View vClose;

    @NonNull
    public final View vHiring;

    /**
     * Parameters follow alphabetical field order, which is not the layout's slot order; the Impl
     * maps each to its slot.
     */
    protected ActHireManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , LinearLayout llAll
        , LinearLayout llClose
        , LinearLayout llHiring
        , MultiStateView msv
        , RecyclerView rv
        , SmartRefreshLayout srl
        , TextView tvAll
        , TextView tvClose
        , TextView tvHiring
        , View vAll
        , View vClose
        , View vHiring) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.llAll = llAll;
        this.llClose = llClose;
        this.llHiring = llHiring;
        this.msv = msv;
        this.rv = rv;
        this.srl = srl;
        this.tvAll = tvAll;
        this.tvClose = tvClose;
        this.tvHiring = tvHiring;
        this.vAll = vAll;
        this.vClose = vClose;
        this.vHiring = vHiring;
    }
}
