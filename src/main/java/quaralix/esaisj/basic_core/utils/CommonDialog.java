/*
 * A dialog with optional close icon, title, list body, tip line and up to two buttons, all
 * configured through CommonDialogBuilder before showing. The builder writes straight into the
 * private fields of one dialog instance; onCreate reads those fields once and decides each view's
 * visibility, text and color. Fields must therefore be set before the dialog is first shown, since
 * later changes are not re-read, except the listener, which the button handlers look up at click
 * time. Both buttons report to OnDialogClickListener and then dismiss.
 */
package quaralix.esaisj.basic_core.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import quaralix.esaisj.basic_core.R;
import quaralix.esaisj.basic_core.dapter.DialogContentAdapter;
import quaralix.esaisj.basic_core.dapter.DialogContentSpanAdapter;

public class CommonDialog extends Dialog {

    /**
     * False by default, which hides the close icon.
     */
    private boolean showClose;
    private boolean cancelable;
    private String title;
    /**
     * Shown in preference to spanContents when both are non-empty.
     */
    private List<String> contents;
    private List<SpannableStringBuilder> spanContents;
    /**
     * Chooses the tip color in onCreate, red-tinted resource when true.
     */
    private boolean tipHighlighted;
    private String tip;
    private String leftText;
    private String rightText;
    /**
     * Picks between two color resources for the right button in onCreate.
     */
    private boolean rightHighlighted;   //右侧按钮高亮
    /**
     * Null is allowed; buttons then only dismiss.
     */
    private OnDialogClickListener listener;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.HalfTransparentDialog);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_common);

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width is 85% of the display, e.g. 1080 px gives 918 px; height wraps the content.
        int displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        windowParams.width = (int) (displayWidth * .85);   //设置宽

        // Only outside touches follow this flag; back-key cancelation keeps the Dialog default.
        setCanceledOnTouchOutside(cancelable);

        ImageView closeView = findViewById(R.id.iv_close);
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        // The close icon only dismisses and does not notify the listener.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = findViewById(R.id.tv_title);
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        RecyclerView contentView = findViewById(R.id.rv_content);
        // An empty list counts as absent, so an empty contents falls through to spanContents, and
        // if both are empty the list is hidden.
        if (contents != null && contents.size() > 0) {
            contentView.setVisibility(View.VISIBLE);
            DialogContentAdapter contentAdapter = new DialogContentAdapter(contents);
            contentView.setLayoutManager(new LinearLayoutManager(getContext()));
            contentView.setAdapter(contentAdapter);
        } else if (spanContents != null && spanContents.size() > 0) {
            contentView.setVisibility(View.VISIBLE);
            DialogContentSpanAdapter contentAdapter = new DialogContentSpanAdapter(spanContents);
            contentView.setLayoutManager(new LinearLayoutManager(getContext()));
            contentView.setAdapter(contentAdapter);
        } else {
            contentView.setVisibility(View.GONE);
        }
        TextView tipView = findViewById(R.id.tv_tip);
        // Color is set even when the tip ends up hidden below.
        if (tipHighlighted) {
            tipView.setTextColor(ContextCompat.getColor(getContext(), R.color.fuzhuse_hong));
        } else {
            tipView.setTextColor(ContextCompat.getColor(getContext(), R.color.ciyaoneirong));
        }
        if (StringUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
        }
        TextView leftTv = findViewById(R.id.tv_left);
        TextView rightTv = findViewById(R.id.tv_right);
        View lineView = findViewById(R.id.view_line);

        // Four cases by which texts are non-empty: only right, only left, both (with the divider
        // between them), or neither, which hides the whole button row; the divider appears only in
        // the both case.
        if (StringUtils.isEmpty(leftText) && !StringUtils.isEmpty(rightText)) {
            leftTv.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(rightText);
        } else if (!StringUtils.isEmpty(leftText) && StringUtils.isEmpty(rightText)) {
            leftTv.setVisibility(View.VISIBLE);
            leftTv.setText(leftText);
            lineView.setVisibility(View.GONE);
            rightTv.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(leftText) && !StringUtils.isEmpty(rightText)) {
            leftTv.setVisibility(View.VISIBLE);
            leftTv.setText(leftText);
            lineView.setVisibility(View.VISIBLE);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(rightText);
        } else {
            leftTv.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            rightTv.setVisibility(View.GONE);
        }
        // Handlers are attached even to hidden buttons; the listener runs before dismiss, so it
        // can still read dialog state.
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftClick();
                }
                dismiss();
            }
        });
        if (rightHighlighted) {
            rightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.neirong));
        } else {
            rightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Every setter mutates the single dialog created in the constructor and returns this for
     * chaining; getDialog hands that same instance to the caller to show.
     */
    public static class CommonDialogBuilder {
        private CommonDialog dialog;

        public CommonDialogBuilder(Context context) {
            dialog = new CommonDialog(context);
        }

        public CommonDialog getDialog() {
            return dialog;
        }

        public CommonDialogBuilder setListener(OnDialogClickListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * A null array makes Arrays.asList throw; the error is logged and contents stays an empty
         * list, so the body is hidden, as it also is for setContents() with no arguments.
         */
        public CommonDialogBuilder setContents(String... contents) {
            try {
                dialog.contents = new ArrayList<>();
                dialog.contents.addAll(Arrays.asList(contents));
            } catch (Exception e) {
                Log.e("TG", "CommonDialog-setContent: " + e.getMessage());
            }
            return this;
        }

        public CommonDialogBuilder setLeftText(String leftText) {
            dialog.leftText = leftText;
            return this;
        }

        public CommonDialogBuilder setRightText(String rightText) {
            dialog.rightText = rightText;
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            dialog.title = title;
            return this;
        }
    }

    /**
     * Left maps to the left button and right to the right button; each call is followed by
     * dismiss.
     */
    public interface OnDialogClickListener {
        void leftClick();

        void rightClick();
    }
}
