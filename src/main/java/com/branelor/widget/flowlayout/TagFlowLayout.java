/*
 * Shows one child view per adapter item: setAdapter registers buildTags as the adapter's change
 * callback, so each selection change or notifyDataChanged rebuilds all tags. The click listener
 * and the clickable flag are read only when a tag is tapped, so changing them needs no rebuild.
 */
package com.branelor.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout of the tags an adapter builds; selected tags are marked selected, and a tap is
 * handed to the OnTagClickListener unless tapping is switched off.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private boolean adapterClickable = true;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // A null adapter throws NullPointerException here.
        adapter.setOnDataChanged(this::buildTags);
        buildTags();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildTags() {
        // Old tags are cleared first; without this each rebuild would append a second copy of
        // every tag.
        removeAllViews();
        // The raw type lets getItem's value go back into getView, which the wildcard TagAdapter<?>
        // would reject.
        TagAdapter raw = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            // A checked position at or past getCount matches no tag and is ignored.
            tag.setSelected(adapter.getPreCheckedList().contains(i));
            final int position = i;
            tag.setOnClickListener(v -> {
                if (adapterClickable && onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapterClickable(boolean adapterClickable) {
        this.adapterClickable = adapterClickable;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
