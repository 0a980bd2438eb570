/*
 * Fragment base that inflates the layout from setContentId without attaching it, keeps the root in
 * mRootView, and offers findView for looking up views in it.
 */
package com.branelor.base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

abstract public class BaseMVVMFragment extends Fragment {

    protected View mRootView;

    protected abstract int setContentId();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        // The return type is inferred at the call site, so a wrong type fails only where the
        // result is used; mRootView must be set, so call this after onCreateView.
        return mRootView.findViewById(id);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setContentId(), container, false);
        return mRootView;
    }

    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
