/*
 * Exposes the big-picture screen's ViewPager and its number label as final fields, set once
 * through the constructor by the Impl subclass with views from the inflated layout.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActBigPictureBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final ViewPager viewpager;

    protected ActBigPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvNum
        , ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNum = tvNum;
        this.viewpager = viewpager;
    }
}
