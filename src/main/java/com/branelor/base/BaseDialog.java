/*
 * Dialog base that, in onCreate, sets the subclass's layout from getLayoutId and then calls
 * initView, so views exist when initView looks them up. The confirm and cancel listeners are empty
 * marker interfaces, kept in protected fields for subclasses to use.
 */
package com.branelor.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

abstract public class BaseDialog extends Dialog {

    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnCancelListener {

    }

    public interface OnConfirmListener {

    }

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
