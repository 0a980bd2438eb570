/*
 * Holds typed references to the about screen's action bar, its two protocol rows and the version
 * label, so code can use them without findViewById; each field is final and set once by the
 * constructor, which the Impl subclass calls with views found in the inflated layout.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActAboutBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final RelativeLayout rlProtocolPrivate;

    @NonNull
    public final RelativeLayout rlProtocolWork;

    @NonNull
    public final TextView tvVersion;

    protected ActAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , RelativeLayout rlProtocolPrivate
        , RelativeLayout rlProtocolWork
        , TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.rlProtocolPrivate = rlProtocolPrivate;
        this.rlProtocolWork = rlProtocolWork;
        this.tvVersion = tvVersion;
    }
}
