/*
 * View model base whose init creates the repository and then calls initData, so initData can use
 * mRepository; the data-binding bases set lifecycleOwner before calling init.
 */
package com.branelor.base.mvvm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

abstract public class BaseViewModel<V extends BaseRepository<?>> extends ViewModel {

    protected LifecycleOwner lifecycleOwner;
    protected V mRepository;

    public void init(){
        mRepository = createRepository();
        initData();
    }
    abstract protected V createRepository();
    abstract protected void initData();

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
