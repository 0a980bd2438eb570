package com.branelor.adapter;

import android.view.View;

/**
 * A tap on the item at position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
