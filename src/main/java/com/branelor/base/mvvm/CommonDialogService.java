package com.branelor.base.mvvm;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.branelor.QbApp;
import com.branelor.base.LoadingDialog;

/**
 * 使用Lifecycle感知生命周期管理DialogService
 */

public class CommonDialogService implements LoadingHandler, LifecycleObserver {

    private Lifecycle lifecycle;

    private CommonDialogService() {
    }

    /**
     * lifecycle must be non-null, since addObserver is called on it at once.
     */
    public CommonDialogService(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public void hideLoading() {
            if(ActivityUtils.getTopActivity()instanceof  FragmentActivity) LoadingDialog.dismissLoading();
    }

    @Override
    public void showLoading(String text) {
            // Shows nothing unless ActivityUtils.getTopActivity() is a FragmentActivity and the current activity is neither
            // finishing nor destroyed, so no dialog goes onto a dying window.
            if(ActivityUtils.getTopActivity() instanceof FragmentActivity) {
                Activity activity = QbApp.Companion.getCurrentActivity();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
                    LoadingDialog.showLoading(activity, text);
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyed() {

        // Hides first so a dialog still open at ON_DESTROY is dismissed before the observer is
        // dropped.
        hideLoading();
        //结束使用后移除生命周期监听
        if (null != lifecycle) {
            lifecycle.removeObserver(this);
        }
    }
}
