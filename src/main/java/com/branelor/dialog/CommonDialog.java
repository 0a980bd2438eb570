/*
 * Shows a dialog in the bottom dialog style with an optional close icon, title, list of content
 * rows, message and up to two buttons. CommonDialogBuilder constructs the dialog at once, and its
 * setters write straight into the dialog's private fields, so create() just hands back that
 * instance. onCreate runs when the dialog is first created and reads those fields once to pick
 * visibility, text and colours. Each button calls the listener, when one is set, and then
 * dismisses.
 */
package com.branelor.dialog;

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
import com.branelor.R;
import com.branelor.adapter.DialogContentAdapter;
import com.branelor.adapter.DialogContentSpanAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CommonDialog extends Dialog {

    /**
     * A null or empty value hides the matching view; the two button texts together choose one of
     * four button layouts in onCreate.
     */
    private String title, message, leftButtonText, rightButtonText;

    /**
     * May stay null; the buttons then only dismiss.
     */
    private ButtonClickListener listener;  //按钮点击监听接口

    /**
     * When non-empty this wins over spanContentList, so at most one adapter is attached.
     */
    private List<String> contentList;
    private List<SpannableStringBuilder> spanContentList;
    /**
     * Defaults to false and is read only in onCreate, where it is handed to
     * setCanceledOnTouchOutside.
     */
    private boolean cancelableOnTouchOutside;
    /**
     * All default to false: the close icon stays hidden, and the confirm button and message keep
     * their normal colours unless set.
     */
    private boolean closeIconVisible, rightButtonHighlighted, messageHighlighted;

    /**
     * Always uses the style_dialog_bottom theme.
     */
    public CommonDialog(@NonNull Context context) {
        super(context, R.style.style_dialog_bottom);
    }

    /**
     * Builds the view from the fields; it runs once per dialog instance, when the dialog is first
     * created, so later field changes are not shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_common);
        // A transparent window background lets the layout's own background be the only one drawn.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width is 85 percent of the display width, cast down to an int; a 1080 px wide display
        // gives 918 px.
        wl.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.85); //设置宽度
        this.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setVisibility(closeIconVisible ? View.VISIBLE : View.GONE);
        // Closing through the icon dismisses without calling either listener method.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tvTitle = findViewById(R.id.tvTitle);
        // StringUtils.isEmpty treats null and "" alike, so either one hides the title.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        RecyclerView rlvContent = findViewById(R.id.rlvContent);
        if (contentList!=null&&contentList.size()>0) {
            rlvContent.setVisibility(View.VISIBLE);
            DialogContentAdapter contentAdapter = new DialogContentAdapter(contentList);
            rlvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            rlvContent.setAdapter(contentAdapter);
        } else if (spanContentList != null && spanContentList.size() > 0) {
            rlvContent.setVisibility(View.VISIBLE);
            DialogContentSpanAdapter contentAdapter = new DialogContentSpanAdapter(spanContentList);
            rlvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            rlvContent.setAdapter(contentAdapter);

        } else {
            rlvContent.setVisibility(View.GONE);
        }

        TextView tvMessage = findViewById(R.id.tvMessage);
        if (messageHighlighted) {
            tvMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff154c));
        } else {
            tvMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }
        if (StringUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        View vDivider = findViewById(R.id.vDivider);
        // The divider is visible only when both button texts are non-empty.
        if (StringUtils.isEmpty(leftButtonText) && !StringUtils.isEmpty(rightButtonText)) {//只有右按钮
            tvCancel.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(rightButtonText);
        } else if (!StringUtils.isEmpty(leftButtonText) && StringUtils.isEmpty(rightButtonText)) {//只有左按钮
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(leftButtonText);
            vDivider.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(leftButtonText) && !StringUtils.isEmpty(rightButtonText)) {//左右按钮都有
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(leftButtonText);
            vDivider.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(rightButtonText);
        } else {//都没有
            tvCancel.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
        }
        // The listener is notified before dismiss, so leftClick runs while the dialog is still
        // showing.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.leftClick();
                }
                dismiss();
            }
        });
        // Only the text colour changes here; the button's visibility was decided above.
        if (rightButtonHighlighted) {
            tvConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF6136));
        } else {
            tvConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rightClick();
                }
                dismiss();
            }
        });
    }

    /**
     * leftClick follows a tap on tvCancel and rightClick a tap on tvConfirm.
     */
    public interface ButtonClickListener {
        void leftClick();

        void rightClick();
    }

    /**
     * Each builder wraps one dialog made in its constructor, so every setter call targets that
     * same instance.
     */
    public static class CommonDialogBuilder {
        private CommonDialog commonDialog;

        public CommonDialogBuilder(Context context) {
            commonDialog = new CommonDialog(context);
        }

        /**
         * Returns the same instance on every call.
         */
        public CommonDialog create() {
            return commonDialog;
        }

        public CommonDialogBuilder setListener(ButtonClickListener listener) {
            commonDialog.listener = listener;
            return this;
        }


        /**
         * Replaces any earlier list. If addAll throws, the message is logged and the fresh empty
         * list remains, so onCreate hides the content rows.
         */
        public CommonDialogBuilder setContentList(String... content) {
            try {
                commonDialog.contentList = new ArrayList<>();
                commonDialog.contentList.addAll(Arrays.asList(content));
            } catch (Exception e) {
                Log.e("TG", "CommonDialog-setContent: " + e.getMessage());
            }
            return this;
        }

        public CommonDialogBuilder setRightButtonText(String rightButtonText) {
            commonDialog.rightButtonText = rightButtonText;
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            commonDialog.message = message;
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            commonDialog.title = title;
            return this;
        }
    }


}
