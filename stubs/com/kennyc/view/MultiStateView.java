// Stand-in for Kennyc MultiStateView: shows its content child or the loading/empty/error layout (attrs msv_loadingView, msv_emptyView, msv_errorView, msv_viewState).
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, ERROR, EMPTY, LOADING
    }

    private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addStateView(attrs, "msv_loadingView", ViewState.LOADING);
        addStateView(attrs, "msv_emptyView", ViewState.EMPTY);
        addStateView(attrs, "msv_errorView", ViewState.ERROR);
        TypedArray a = attr(attrs, "msv_viewState");
        viewState = ViewState.values()[a.getInt(0, ViewState.CONTENT.ordinal())];
        a.recycle();
    }

    private TypedArray attr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private void addStateView(AttributeSet attrs, String attrName, ViewState state) {
        TypedArray a = attr(attrs, attrName);
        int layout = a.getResourceId(0, 0);
        a.recycle();
        if (layout == 0) return;
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        views.put(state, view);
        super.addView(view, -1, view.getLayoutParams());
        view.setVisibility(GONE);
    }

    /** The first child that is not a state layout is the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!views.containsKey(ViewState.CONTENT)) views.put(ViewState.CONTENT, child);
        super.addView(child, index, params);
        setViewState(viewState);
    }

    public View getView(ViewState state) {
        return views.get(state);
    }

    /**
     * Shows the chosen state's view at once and hides the rest, with no fade and no state
     * callback, while the library can fade between states when msv_animateViewChanges is set and
     * tells its StateListener of each change.
     */
    public void setViewState(ViewState state) {
        viewState = state;
        for (Map.Entry<ViewState, View> entry : views.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == state ? VISIBLE : GONE);
        }
    }
}
