/*
 * Fluent builder for a yes/no tip dialog shown through AnyLayer. Setters store values in fields
 * and return this; show or showWithGravity then builds a new centered layer with the dialog_bg
 * background, and its data binder reads the fields to fill the title, content, buttons and check
 * icon. The yes button, no button and close icon each dismiss the layer when clicked, and the yes
 * and no clicks also call their callbacks with null. The gravity argument aligns only the content
 * text, never the layer.
 */
package quaralix.esaisj.basic_ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import quaralix.esaisj.basic_ui.R$color;
import quaralix.esaisj.basic_ui.R$id;
import quaralix.esaisj.basic_ui.R$layout;
import quaralix.esaisj.basic_ui.R$string;

import quaralix.esaisj.basic_utils.callback.Callback;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class TipDialog {
    private final Context context;
    /**
     * When true, the no button and the line view are hidden, and noText is not applied.
     */
    private boolean noButtonHidden = false;
    private CharSequence title;
    private CharSequence content;
    private CharSequence yesText;
    private CharSequence noText;
    private boolean yesAccent = false;
    private boolean titleAccent = false;
    private boolean yesPrimary = false;
    private boolean showCheckIcon = false;
    private boolean cancelable = true;
    private boolean cancelOnTouch = true;
    private boolean showCloseIcon = false;
    /**
     * Title size in pixels; 0, the default, keeps the size set in the layout.
     */
    private float titleSize;

    private Callback<Void> yesListener = null;
    private Callback<Void> noListener = null;
    private Callback<Void> cancelListener = null;

    /**
     * Same as the constructor, so a chain can start in one expression.
     */
    public static TipDialog create(@NonNull Context context) {
        return new TipDialog(context);
    }

    public TipDialog(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 0 means no override; any other value is read as a color resource and written last to the yes
     * text.
     */
    private int yesColorRes = 0;

    public void showWithGravity(final int gravity) {
        // Each call builds and shows a new layer; the cancel flags are read while this chain is
        // built, and the binder reads the other fields when the layer binds its views.
        AnyLayer.dialog(context)
                .contentView(R$layout.basic_ui_dialog_tip)
                .gravity(Gravity.CENTER)
                .backgroundColorRes(R$color.dialog_bg)
                .cancelableOnClickKeyBack(cancelable)
                .cancelableOnTouchOutside(cancelOnTouch)
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onDismiss(Layer layer) {
                        if (cancelListener != null) {
                            cancelListener.call(null);
                        }
                    }

                    @Override
                    public void onShow(Layer layer) {
                    }
                })
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView confirmTV = layer.getView(R$id.basic_ui_tv_dialog_tip_yes);
                        TextView cancelTV = layer.getView(R$id.basic_ui_tv_dialog_tip_no);
                        View xian = layer.getView(R$id.basic_ui_v_dialog_tip_line);
                        ImageView iconClose = layer.getView(R$id.iv_close);

                        // 判读是否需要关闭按钮
                        if (showCloseIcon) {
                            // Only made visible here; when the flag is false, the icon keeps the
                            // visibility the layout gives it.
                            iconClose.setVisibility(View.VISIBLE);
                        }
                        // Looked up again on every bind, so the field points at the view of the
                        // dialog bound most recently from this builder.
                        img_yuanxingdagou = layer.getView(R$id.img_yuanxingdagou);
                        // 判断是否只留一个按钮
                        if (noButtonHidden) {
                            // The no text is then never set, so noText and its default string play
                            // no part.
                            cancelTV.setVisibility(View.GONE);
                            xian.setVisibility(View.GONE);
                        } else if (noText != null) {
                            cancelTV.setText(noText);
                        } else {
                            cancelTV.setText(R$string.basic_ui_dialog_btn_no);
                        }

                        // Yes按钮根据情况改色
                        if (yesPrimary) {
                            // The yes color can be written up to three times and the last write
                            // wins: yesColorRes overrides everything, then yesAccent, then
                            // yesPrimary; with all of them unset the text is colorWhite.
                            confirmTV.setTextColor(context.getResources().getColor(R$color.colorPrimary));
                        } else {
                            confirmTV.setTextColor(context.getResources().getColor(R$color.colorWhite));
                        }

                        // Yes强调色
                        if (yesAccent) {
                            confirmTV.setTextColor(context.getResources().getColor(R$color.colorPrimary));
                        } else if (!yesPrimary) {
                            // White is written again only when yesPrimary is off, so an unset
                            // yesAccent never undoes the primary color set above.
                            confirmTV.setTextColor(context.getResources().getColor(R$color.colorWhite));
                        }

                        // 显示圆形打勾Icon
                        if (showCheckIcon) {
                            img_yuanxingdagou.setVisibility(View.VISIBLE);
                        } else {
                            img_yuanxingdagou.setVisibility(View.GONE);
                        }
                        // 确定按钮文字
                        if (yesText != null) {
                            confirmTV.setText(yesText);
                        } else {
                            confirmTV.setText(R$string.basic_ui_dialog_btn_yes);
                        }
                        // 确定按钮自定义颜色
                        if (yesColorRes != 0) {
                            confirmTV.setTextColor(context.getResources().getColor(yesColorRes));
                        }
                        // 标题设置
                        TextView titleTV = layer.getView(R$id.basic_ui_tv_dialog_tip_title);
                        // Only null, or an object equal to the String "", hides the title; equals
                        // belongs to the CharSequence itself, so an empty StringBuilder still
                        // counts as a title.
                        if (title != null && !title.equals("")) {
                            if (titleSize != 0) {
                                // COMPLEX_UNIT_PX applies titleSize as raw pixels, not sp.
                                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                            }
                            titleTV.setText(title);
                        } else {
                            titleTV.setVisibility(View.GONE);
                        }

                        // 标题强调色
                        if (titleAccent) {
                            // The title color is set on every bind, even when the title view is
                            // hidden.
                            titleTV.setTextColor(context.getResources().getColor(R$color.colorPrimary));
                        } else {
                            titleTV.setTextColor(context.getResources().getColor(R$color.text_surface));
                        }

                        // 正文设置
                        TextView contentTV = layer.getView(R$id.basic_ui_tv_dialog_tip_content);

                        // The only use of the gravity argument: it aligns the text inside the
                        // content view.
                        contentTV.setGravity(gravity);
                        // A null content leaves the view empty, since TextView shows null as no
                        // text.
                        contentTV.setText(content);
                    }
                })
                .onClickToDismiss(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // The callback receives null; a YesListener passed to onYes is wrapped so
                        // that it gets this dialog instead.
                        if (yesListener != null) {
                            yesListener.call(null);
                        }
                    }
                }, R$id.basic_ui_tv_dialog_tip_yes)
                .onClickToDismiss(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        if (noListener != null) {
                            noListener.call(null);
                        }
                    }
                }, R$id.basic_ui_tv_dialog_tip_no)
                .onClickToDismiss(new Layer.OnClickListener() {
                    // Empty body: onClickToDismiss alone makes the close icon dismiss the layer.
                    @Override
                    public void onClick(Layer layer, View v) {

                    }
                }, R$id.iv_close)
                .show();
    }

    /**
     * 隐藏否定的按钮
     */
    public TipDialog hideNoButton() {
        // Nothing in this class sets the flag back to false.
        this.noButtonHidden = true;
        return this;
    }

    /**
     * 标题文字
     */
    public TipDialog title(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * 确定按钮的文字
     */
    public TipDialog yesText(CharSequence text) {
        this.yesText = text;
        return this;
    }


    /**
     * 设置能否cacle
     */
    public TipDialog cancelable(boolean cancelable) {
        // Passed to cancelableOnClickKeyBack, so it governs the back key only; touches outside
        // follow cancelOnTouch.
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 设置外部是否可点击关闭
     */

    public TipDialog cancelOnTouch(boolean cancelOnTouch) {
        this.cancelOnTouch = cancelOnTouch;
        return this;
    }

    /**
     * Holds the view found by the last bind; null until a dialog has been shown.
     */
    private ImageView img_yuanxingdagou;

    /**
     * 显示右上角关闭按钮
     */
    public TipDialog showCloseIcon(boolean showCloseIcon) {
        this.showCloseIcon = showCloseIcon;
        return this;
    }

    /**
     * 详细内容
     */
    public TipDialog content(CharSequence content) {
        this.content = content;
        return this;
    }


    /**
     * 否定的文字
     */
    public TipDialog noText(CharSequence text) {
        this.noText = text;
        return this;
    }

    /**
     * 否定按钮的监听
     */
    public TipDialog onNo(Callback<Void> callback) {
        this.noListener = callback;
        return this;
    }

    /**
     * 肯定按钮的监听
     */
    public TipDialog onYes(Callback<Void> callback) {
        // A YesListener is told which dialog was confirmed.
        this.yesListener = callback instanceof YesListener ? unused -> ((YesListener) callback).onClick(this) : callback;
        // A plain Callback is stored as is; a YesListener gets wrapped because its own call does
        // nothing, and the wrapper forwards the click to onClick with this dialog.
        return this;
    }

    /**
     * 肯定按钮的监听，点击时带上弹窗本身
     */
    public interface YesListener extends Callback<Void> {
        void onClick(TipDialog tipDialog);

        /**
         * The empty default leaves onClick as the only abstract method, so a lambda can implement
         * YesListener.
         */
        @Override
        default void call(Void unused) {
        }
    }

    /**
     * Centers the content text; the layer itself is centered either way.
     */
    public void show() {
        showWithGravity(Gravity.CENTER);
    }
}
