/*
 * ViewHolder base with a protected constructor; BaseRecyclerArrayAdapter's holders must extend it.
 */
package com.branelor.base.mvvm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    protected BaseHolder(View itemView) {
        super(itemView);
    }
}
