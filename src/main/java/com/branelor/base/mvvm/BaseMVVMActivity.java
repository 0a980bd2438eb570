/*
 * Activity base that registers each instance with QbApp on create and removes it on destroy.
 * onCreate sets the layout from setContentId unless a subclass reports data binding, then calls
 * initView. setToolBar installs a toolbar with empty titles, a light white status bar and a top
 * margin equal to the status bar height; navigation goes to the given listener or else finishes
 * the activity.
 */
package com.branelor.base.mvvm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.branelor.QbApp;
import com.branelor.R;
import com.branelor.base.BaseAcitivty;

abstract public class BaseMVVMActivity extends BaseAcitivty {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate, and onDestroy removes it after
        // super.onDestroy.
        QbApp.addActivity(this);
        // Data-binding subclasses set their content before calling super, so setting it again here
        // would replace their bound view.
        if(!isViewDataBinding()) {
            setContentView(setContentId());
        }
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QbApp.removeActivity(this);
    }

    protected abstract int setContentId();

    protected abstract void initView(Bundle savedInstanceState);

    protected  boolean isViewDataBinding() {
        return false;
    }

    protected boolean isRegisterEventBus() {
        return true;
    }

    protected void setStatusBarLightAndSupportToolbarMargin(Toolbar toolbar) {
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    public void setToolBar(Toolbar toolbar) {
        setToolBar(toolbar, null);
    }

    public void setToolBar(Toolbar toolbar, View.OnClickListener listener) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // If no support action bar results, the status bar and navigation setup are all skipped.
        if (getSupportActionBar() != null) {
            setStatusBarLightAndSupportToolbarMargin(toolbar);

            getSupportActionBar().setTitle("");
            toolbar.setNavigationOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    finish();
                }
            });
        }
    }

}
