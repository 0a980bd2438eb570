/*
 * Shows an AlertDialog that cannot be cancelled, whose message holds two tappable agreement names.
 * Each name opens WebViewActivity with a title that documentType maps to the service or privacy
 * document. getInstance builds a new object around the given activity on every call. Only the
 * agree button writes the preference and calls initSdk before passing the click on; the disagree
 * button goes straight to the listener.
 */
package com.branelor.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.branelor.utils.PrivacyAndProtocolUtil;
import com.branelor.webview.WebViewActivity;

import quaralix.esaisj.basic_core.base.BaseApp;
import quaralix.esaisj.basic_core.utils.PreferenceUtil;

/**
 * Asks for consent to the service and privacy agreements. Agreeing stores
 * privacy_and_protocol_enable = false (the prompt is no longer needed) and starts the SDKs that
 * wait for consent; either button is handed on to the listener.
 */
public class PrivacyAndProtocolDialog {

    private final FragmentActivity activity;

    private PrivacyAndProtocolDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PrivacyAndProtocolDialog getInstance(FragmentActivity activity) {
        return new PrivacyAndProtocolDialog(activity);
    }

    public void show(DialogInterface.OnClickListener listener) {
        String text = "欢迎使用！请您仔细阅读《服务协议》和《隐私协议》，同意后开始使用我们的服务。";
        SpannableString message = new SpannableString(text);
        // These titles must equal the strings documentType compares against; any other title would
        // load the publish-rule document.
        link(message, text, "《服务协议》", "服务协议");
        link(message, text, "《隐私协议》", "隐私协议");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("服务协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    PreferenceUtil.putPreferenceBoolean(activity, PrivacyAndProtocolUtil.PREFERENCE_KEY_PRIVACY_PROTOCOL, false);
                    ((BaseApp) activity.getApplication()).initSdk();
                    // listener may be null. Consent is still recorded and the SDKs still started
                    // before this check.
                    if (listener != null) listener.onClick(d, which);
                })
                .setNegativeButton("不同意", listener)
                .show();
        // Spans respond to taps only once LinkMovementMethod is set, and the message view exists
        // only after show, so this step comes after show.
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void link(SpannableString message, String text, String part, String title) {
        // part must occur in text. If indexOf returned -1, the span range would be invalid and
        // setSpan would throw.
        int start = text.indexOf(part);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("title", title));
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
