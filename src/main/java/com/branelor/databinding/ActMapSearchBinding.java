/*
 * Exposes the seven views with ids in the map search layout as final fields: an ActionBarCommon
 * title bar, an EditText, two image views, a LinearLayout, a MultiStateView and a RecyclerView.
 * ActMapSearchBindingImpl supplies them through the protected constructor. That constructor's
 * parameters are in alphabetical field-name order, and each view is stored after the
 * ViewDataBinding base has been set up with the root and the count of observed fields.
 */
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

public abstract class ActMapSearchBinding extends ViewDataBinding {

    /**
     * 自定义标题栏
     */
    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final AppCompatImageView aivClear;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llSearch;

    /**
     * 状态切换布局
     */
    @NonNull
    public final MultiStateView msv;

    @NonNull
    public final RecyclerView rv;

    protected ActMapSearchBinding(Object bindingComponent, View root, int localFieldCount
        , ActionBarCommon abc
        , AppCompatImageView aivClear
        , EditText etSearch
        , ImageView ivSearch
        , LinearLayout llSearch
        , MultiStateView msv
        , RecyclerView rv) {
        super(bindingComponent, root, localFieldCount);
        this.abc = abc;
        this.aivClear = aivClear;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.llSearch = llSearch;
        this.msv = msv;
        this.rv = rv;
    }

}
