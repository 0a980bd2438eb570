/*
 * Abstract binding type for this item layout; its constructor passes the binding component, root
 * view and observed-field count straight to ViewDataBinding.
 */
package com.branelor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWorkThreeBinding extends ViewDataBinding {

    protected ItemWorkThreeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
