/*
 * Shows up to nine PicBean pictures in a grid, followed by an "add" cell while fewer than nine are
 * held. Tapping the add cell calls the add listener with limit. Tapping a picture's delete layout
 * only sends a DeleteEvent with the cell's current position on the "tag_delete_pic" channel, so
 * whoever receives it must remove the picture and refresh the grid. Pictures load through Glide,
 * cropped to fill and rounded. addPic and setPics change the list without notifying RecyclerView,
 * so callers must notify after them.
 */
package com.branelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.branelor.R;
import com.branelor.bean.PicBean;
import com.branelor.event.DeleteEvent;

import java.util.ArrayList;
import java.util.List;

public class AcGridImageTianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Picture list: grid position i shows pics.get(i), and setPics can replace it with the
     * caller's own list.
     */
    private List<PicBean> pics = new ArrayList<PicBean>();
    private LayoutInflater inflater;
    /**
     * Cap on pictures before the add cell disappears; getItemCount and isAddPosition both depend
     * on it.
     */
    private int maxCount = 9;
    private GridImageTianAdapter.OnAddClickListener addListener;
    private Activity activity;
    /**
     * Passed unchanged to the add listener on each tap of the add cell.
     */
    private int limit;
    String tag = "";
    boolean showAddIcon = true;
    protected GridImageTianAdapter.OnItemClickListener clickListener;

    public AcGridImageTianAdapter(Activity activity, GridImageTianAdapter.OnAddClickListener addListener, int limit) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.addListener = addListener;
        this.limit = limit;

    }

    /**
     * Holds the image view and the delete layout found in item_filter_image; both add and picture
     * cells bind into it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteLayout;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.mImageView);
            deleteLayout = view.findViewById(R.id.delete_layout);
        }
    }

    // The "add" cell sits right after the last picture, unless the grid is full
    private boolean isAddPosition(int position) {
        int size = pics.size();
        // Either branch gives the picture count, so with 3 pictures the add cell is position 3.
        int addIndex = (size == 0) ? 0 : pics.size();
        // At nine or more pictures there is no add cell, so position 9 is never treated as one.
        if (position == maxCount) {
            return false;
        }
        return position == addIndex;
    }

    private void onAddClick(View v) {
        addListener.onAdd(limit);
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // Reads the position at tap time rather than bind time, so a cell shifted by later
        // removals still reports its current index.
        int position = holder.getAdapterPosition();
        clickListener.onItemClick(position, v);
    }


    /**
     * Appends the picture and records the tag; going from 8 to 9 pictures makes getItemCount drop
     * the add cell.
     */
    public void addPic(PicBean pic, String tag) {
        this.tag = tag;
        this.pics.add(pic);
    }

    public List<PicBean> getPics() {
        return pics;
    }

    @Override
    public int getItemCount() {
        // With 5 pictures there are 6 cells; at 9 or more there is one cell per picture and no add
        // cell.
        if (pics.size() < maxCount) {
            return pics.size() + 1;
        } else {
            return pics.size();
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

    public void setPics(List<PicBean> pics, String tag) {
        this.tag = tag;
        // The caller's list is kept, not copied, so later edits to it show once the adapter is
        // notified.
        this.pics = pics;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);
        if (type == 1) {
            if (showAddIcon) {
                ((ViewHolder) holder).image.setImageResource(R.drawable.ic_add_img);
            } else {
                ((ViewHolder) holder).image.setImageResource(R.drawable.ic_add_img);
            }
            ((ViewHolder) holder).image.setOnClickListener(v -> {
                this.onAddClick(v);

            });

            ((ViewHolder) holder).deleteLayout.setVisibility(View.INVISIBLE);

        } else {

            ((ViewHolder) holder).deleteLayout.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).deleteLayout.setOnClickListener(v -> {

                // NO_POSITION means the cell is no longer bound to an item, so no event is sent
                // for it.
                int removeIndex = holder.getAdapterPosition();
                if (removeIndex != RecyclerView.NO_POSITION) {
                    // The list is not changed here; listeners of the "tag_delete_pic" tag receive
                    // the index and must remove the picture themselves.
                    com.drake.channel.ChannelKt.sendEvent(new DeleteEvent(removeIndex), "tag_delete_pic");
                }
            });

            String url = pics.get(position).url;
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
            // CenterCrop runs before the 30-pixel rounding, so the corners are cut on the
            // already-filled image.
            options.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(30)));
            Glide.with(holder.itemView.getContext()).load(url).apply(options).into(((ViewHolder) holder).image);

            // The click listener is attached only if setOnItemClickListener ran before this cell
            // was bound.
            if (clickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    onItemClick(holder, v);
                });
            }

        }

    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 3 inflates the video layout; types 1 and 2 both use item_filter_image.
        if (viewType == 3) {
            View v = inflater.inflate(R.layout.item_filter_video, parent, false);
            return new VideoViewHolder(v);
        }
        View view = inflater.inflate(R.layout.item_filter_image, parent, false);
        return new ViewHolder(view);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView image, deleteIcon;
        RelativeLayout container;


        public VideoViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.media_image);
            deleteIcon = view.findViewById(R.id.media_delete);
            container = view.findViewById(R.id.media_container);

        }
    }


    public void setOnItemClickListener(GridImageTianAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }

}
