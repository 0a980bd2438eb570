/*
 * Lists fixed strings as tappable rows in a bottom sheet. A tap reports the view and the row
 * position to the listener, then closes the sheet through BottomSheetDialogNewUtil.dismiss(), so
 * setOnItemClickListener must be called before any row can be tapped.
 */
package com.branelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.R;
import com.branelor.widget.BottomSheetDialogNewUtil;
import com.branelor.adapter.OnItemClickListener;

public class BottomSheetItemAdapter extends RecyclerView.Adapter<BottomSheetItemAdapter.ItemViewHolder> {

    private Context context;
    private String[] items;
    private OnItemClickListener itemClickListener;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text_item);
        }
    }

    public BottomSheetItemAdapter(Context context, String[] items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public BottomSheetItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BottomSheetItemAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_bottom_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(BottomSheetItemAdapter.ItemViewHolder holder, int position) {
        holder.label.setText(items[position]);
        // Captures the bind-time position; the items array is only set in the constructor, so
        // positions stay valid.
        holder.label.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View view) {
        // The listener is called first and the sheet is closed after it returns.
        itemClickListener.onItemClick(view, position);
        BottomSheetDialogNewUtil.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
