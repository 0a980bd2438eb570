/*
 * Holds fixed references to the fifteen views of one screen layout, including two text inputs, two
 * clear images, a countdown text view, an image view and several text views. They are exposed as
 * public final fields so screen code reaches each view directly. The constructor stores what
 * ActivityLoginBindingImpl passes in and sets no data on any view.
 */
package com.branelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import per.goweii.actionbarex.common.ActionBarCommon;
import quaralix.esaisj.basic_core.utils.CountDownTextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarCommon abc;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final AppCompatImageView ivAgree;

    @NonNull
    public final ImageView ivClearCode;

    @NonNull
    public final ImageView ivClearPhone;

    @NonNull
    public final LinearLayout llToLogin;

    /**
     * Typed as CountDownTextView, so the view under R.id.tv_count_down in the layout must be of
     * that class, or the subclass's cast fails.
     */
    @NonNull
    public final CountDownTextView tvCountDown;

    @NonNull
    public final TextView tvPageTitle;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTologin;

    @NonNull
    public final TextView tvWelcome;

    /**
     * The subclass passes views by position in this parameter order. Swapping two of the same
     * type, such as etCode and etPhone, would compile but store the wrong view.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarCommon abc
        , EditText etCode
        , EditText etPhone
        , AppCompatImageView ivAgree
        , ImageView ivClearCode
        , ImageView ivClearPhone
        , LinearLayout llToLogin
        , CountDownTextView tvCountDown
        , TextView tvPageTitle
        , TextView tvPrivacy
        , TextView tvProtocol
        , TextView tvRegister
        , TextView tvSubmit
        , TextView tvTologin
        , TextView tvWelcome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abc = abc;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivAgree = ivAgree;
        this.ivClearCode = ivClearCode;
        this.ivClearPhone = ivClearPhone;
        this.llToLogin = llToLogin;
        this.tvCountDown = tvCountDown;
        this.tvPageTitle = tvPageTitle;
        this.tvPrivacy = tvPrivacy;
        this.tvProtocol = tvProtocol;
        this.tvRegister = tvRegister;
        this.tvSubmit = tvSubmit;
        this.tvTologin = tvTologin;
        this.tvWelcome = tvWelcome;
    }
}
