package com.branelor.base.mvvm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Live data a repository sets once per request.
 */
public class BaseLiveData<T> extends MutableLiveData<T> {

    /**
     * Whether the current value goes to observers; false only for a start value not yet replaced.
     */
    private boolean notify = true;

    public BaseLiveData() {
    }

    /**
     * Holds value from the start; with notify false observers first hear the next value set.
     */
    public BaseLiveData(T value, boolean notify) {
        super(value);
        this.notify = notify;
    }

    @Override
    public void setValue(T value) {
        notify = true;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (notify) {
                observer.onChanged(value);
            }
        });
    }
}
