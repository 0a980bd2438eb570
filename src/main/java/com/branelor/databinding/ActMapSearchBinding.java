package com.branelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kennyc.view.MultiStateView;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * View references for the map search layout: a title bar, a search row with back and clear icons,
 * a result container, a state-switching view and a list.
 */
public abstract class ActMapSearchBinding extends ViewDataBinding {

    /**
     * 自定义标题栏
     */
    @NonNull
    public final ActionBarCommon actionBar;

    @NonNull
    public final AppCompatImageView backImageView;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView clearImageView;

    @NonNull
    public final LinearLayout resultLayout;

    /**
     * 状态切换布局
     */
    @NonNull
    public final MultiStateView multiStateView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each argument is stored as given. The subclass casts every view out of the bindings array,
     * so a wrong slot either fails there or, between views of the same type, goes unnoticed.
     */
    protected ActMapSearchBinding(Object bindingComponent, View root, int localFieldCount
        , ActionBarCommon actionBar
        , AppCompatImageView backImageView
        , EditText searchEditText
        , ImageView clearImageView
        , LinearLayout resultLayout
        , MultiStateView multiStateView
        , RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.backImageView = backImageView;
        this.searchEditText = searchEditText;
        this.clearImageView = clearImageView;
        this.resultLayout = resultLayout;
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
    }

}
