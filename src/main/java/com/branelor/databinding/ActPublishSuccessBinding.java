package com.branelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.widget.flowlayout.TagFlowLayout;

/**
 * View references for the publish success layout: four tag flow layouts, a container, a list and
 * two text views.
 */
public abstract class ActPublishSuccessBinding extends ViewDataBinding {

    @NonNull
    public final TagFlowLayout firstTagLayout;

    @NonNull
    public final TagFlowLayout secondTagLayout;

    @NonNull
    public final TagFlowLayout thirdTagLayout;

    @NonNull
    public final TagFlowLayout fourthTagLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Each reference is stored once. localFieldCount goes to ViewDataBinding, and
     * ActPublishSuccessBindingImpl passes 0.
     */
    protected ActPublishSuccessBinding(Object bindingComponent, View root, int localFieldCount
        , TagFlowLayout firstTagLayout
        , TagFlowLayout secondTagLayout
        , TagFlowLayout thirdTagLayout
        , TagFlowLayout fourthTagLayout
        , LinearLayout linearLayout
        , RecyclerView recyclerView
        , TextView firstTextView
        , TextView secondTextView) {
        super(bindingComponent, root, localFieldCount);
        this.firstTagLayout = firstTagLayout;
        this.secondTagLayout = secondTagLayout;
        this.thirdTagLayout = thirdTagLayout;
        this.fourthTagLayout = fourthTagLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

}
