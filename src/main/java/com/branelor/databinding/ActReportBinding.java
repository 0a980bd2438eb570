/*
 * Holds the report screen's six views as final fields: an action bar, a text input, a picture list
 * and three text views. The constructor fills each one once from views a subclass has found.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class ActReportBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNext;

    /**
     * tvCount, tvName and tvNext are adjacent TextView parameters, so callers must pass them in
     * exactly this order.
     */
    protected ActReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , EditText etContent
        , RecyclerView rvPic
        , TextView tvCount
        , TextView tvName
        , TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.etContent = etContent;
        this.rvPic = rvPic;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvNext = tvNext;
    }
}
