/*
 * Gates an action on the privacy terms by reading a boolean preference, where true means the
 * privacy dialog is still due. This class only reads the flag.
 */
package com.branelor.utils;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.branelor.widget.PrivacyAndProtocolDialog;

import quaralix.esaisj.basic_core.base.BaseApp;
import quaralix.esaisj.basic_core.utils.PreferenceUtil;

public class PrivacyAndProtocolUtil {

    public static final String PREFERENCE_KEY_PRIVACY_PROTOCOL = "privacy_and_protocol_enable";

    public static boolean checkPrivacyAndProtocol(final FragmentActivity context) {
        return checkPrivacyAndProtocol(context, null);
    }

    /**
     * 检测是否同意过隐私政策，没同意时显示隐私政策
     * @return true同意了隐私，false则显示隐私政策提示框
     */
    public static boolean checkPrivacyAndProtocol(final FragmentActivity context, DialogInterface.OnClickListener listener) {
        // A missing key reads as true, so the dialog shows until a false value is stored.
        boolean isPrivacyAndProtocolEnable = PreferenceUtil.getPreferenceBoolean(BaseApp.getAppContext(), PREFERENCE_KEY_PRIVACY_PROTOCOL, true);
        if (isPrivacyAndProtocolEnable) {
            // listener goes to the dialog and may be null from the one-argument overload; false is
            // returned at once, without waiting for the user's choice.
            PrivacyAndProtocolDialog.getInstance(context).show(listener);
            return false;
        }
        return true;
    }
}
