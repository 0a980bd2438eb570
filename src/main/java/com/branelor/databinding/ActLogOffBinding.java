/*
 * Holds the log-off screen's action bar and back text view as final fields, each assigned once by
 * the constructor from views a subclass supplies.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActLogOffBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final TextView tvBack;

    protected ActLogOffBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , TextView tvBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.tvBack = tvBack;
    }
}
