/*
 * Adapter base whose item count is the size of its items list; subclasses bind rows using
 * BaseHolder subtypes.
 */
package com.branelor.base.mvvm;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

@SuppressWarnings("AlibabaAbstractClassShouldStartWithAbstract")
public abstract class BaseRecyclerArrayAdapter<T, VH extends BaseHolder>
        extends RecyclerView.Adapter<VH> {

    protected ArrayList<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }


}
