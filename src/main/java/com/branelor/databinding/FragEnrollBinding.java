/*
 * Holds the two views of one layout, a MultiStateView and a RecyclerView, as public final fields
 * that FragEnrollBindingImpl fills through the constructor. Nothing here sets data on them.
 */
package com.branelor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.kennyc.view.MultiStateView;

public abstract class FragEnrollBinding extends ViewDataBinding {

    @NonNull
    public final MultiStateView msv;

    @NonNull
    public final RecyclerView rv;

    protected FragEnrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MultiStateView msv
        , RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msv = msv;
        this.rv = rv;
    }
}
