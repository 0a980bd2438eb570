/*
 * Keeps the report-record screen's action bar, multi-state view, list and refresh layout as final
 * fields. The constructor sets each one once from views a subclass finds.
 */
package com.branelor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActReportRecordBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final MultiStateView msv;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    /**
     * Every view has its own type, so an argument out of order fails to compile instead of binding
     * the wrong view.
     */
    protected ActReportRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , MultiStateView msv
        , RecyclerView rv
        , SmartRefreshLayout srl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.msv = msv;
        this.rv = rv;
        this.srl = srl;
    }
}
