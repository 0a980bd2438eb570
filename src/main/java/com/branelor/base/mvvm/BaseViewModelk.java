/*
 * ViewModel base typed on a BaseRepositoryk, holding no state and adding nothing to clearing.
 */
package com.branelor.base.mvvm;

import androidx.lifecycle.ViewModel;

abstract public class BaseViewModelk<V extends BaseRepositoryk<?>> extends ViewModel {

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
