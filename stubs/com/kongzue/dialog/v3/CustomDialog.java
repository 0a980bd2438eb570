// Stand-in for Kongzue DialogV3's CustomDialog: shows a custom view in a dialog at once; the setters apply to the shown dialog.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final Dialog dialog;
    private final View customView;

    private CustomDialog(AppCompatActivity context, View customView, OnBindView onBindView) {
        this.customView = customView;
        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(customView, params);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (onBindView != null) onBindView.onBind(this, customView);
        dialog.show();
    }

    public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        return show(context, LayoutInflater.from(context).inflate(layoutResId, null), onBindView);
    }

    public static CustomDialog show(AppCompatActivity context, View customView, OnBindView onBindView) {
        return new CustomDialog(context, customView, onBindView);
    }

    public CustomDialog setAlign(ALIGN align) {
        Window window = dialog.getWindow();
        if (window != null) window.setGravity(align == ALIGN.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        customView.setLayoutParams(params);
        return this;
    }

    public void showDialog() {
        dialog.show();
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
