/*
 * Shows image URLs in a grid with a trailing add cell while fewer than nine URLs are held, and
 * declares the click interfaces that AcGridImageTianAdapter also uses. Picture cells load their
 * URL through Glide and, if an item listener was set before binding, report the tapped position.
 * The add cell's image calls the add listener with limit. The URL list belongs to the caller, so
 * the caller must notify the adapter after changing it.
 */
package com.branelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.branelor.R;

import java.util.List;

public class GridImageTianAdapter extends RecyclerView.Adapter<GridImageTianAdapter.ViewHolder> {
    private List<String> urls;
    private LayoutInflater inflater;
    private int maxCount = 9;
    private OnAddClickListener addListener;
    private int limit;

    /**
     * Keeps the caller's list itself; limit is passed unchanged to the add listener.
     */
    public GridImageTianAdapter(Context context, List<String> urls, OnAddClickListener addListener, int limit) {
        inflater = LayoutInflater.from(context);
        this.urls = urls;
        this.addListener = addListener;
        this.limit = limit;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteLayout;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.mImageView);
            deleteLayout = view.findViewById(R.id.delete_layout);
        }
    }

    private boolean isAddPosition(int position) {
        int size = urls.size();
        // Either branch gives the URL count, so with 4 URLs the add cell is position 4; with 9
        // there are only positions 0 to 8, so no add cell appears.
        int addIndex = (size == 0) ? 0 : urls.size();
        return position == addIndex;
    }

    private void onAddClick(View v) {
        addListener.onAdd(limit);
    }

    private void onItemClick(ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // Uses the position at tap time, which stays right after earlier cells are removed and the
        // adapter is notified.
        itemClickListener.onItemClick(position, v);
    }

    @Override
    public int getItemCount() {
        // With 4 URLs there are 5 cells; at 9 or more every cell is a picture.
        if (urls.size() < maxCount) {
            return urls.size() + 1;
        } else {
            return urls.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(final GridImageTianAdapter.ViewHolder holder, int position) {

        int type = getItemViewType(position);
        if (type == 1) {
            // Only the add cell's image view is clickable, not the whole cell.
            holder.image.setOnClickListener(v -> {
                onAddClick(v);
            });
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(v -> holder.getAdapterPosition());

            String url = urls.get(position);
            // Crops to fill the cell, shows white while loading, and lets Glide cache both the
            // source and the transformed image on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.white)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext()).load(url).apply(options).into(holder.image);

            // Item taps are wired only if setOnItemClickListener ran before this cell was bound.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    onItemClick(holder, v);
                });

            }

        }

    }

    // 创建ViewHolder
    @Override
    public GridImageTianAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_filter_image, parent, false);
        return new GridImageTianAdapter.ViewHolder(view);
    }


    /**
     * Receives the adapter position of the tapped picture and the clicked view.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }

    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the limit given to the adapter's constructor.
     */
    public interface OnAddClickListener {
        public void onAdd(int limit);
    }
}
