// Stand-in for AnyLayer's DialogLayer: a content layout shown over a colored background in a window of its own.
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class DialogLayer extends Layer {
    private final Context context;
    private int contentViewId;
    private int gravity = Gravity.CENTER;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelableOnClickKeyBack = true;
    private boolean cancelableOnTouchOutside = true;
    private final List<OnVisibleChangeListener> visibleChangeListeners = new ArrayList<>();
    private final List<DataBinder> dataBinders = new ArrayList<>();
    private final List<Object[]> clickListeners = new ArrayList<>();
    private Dialog dialog;
    private View child;

    public DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layoutId) {
        this.contentViewId = layoutId;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        this.backgroundColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        visibleChangeListeners.add(listener);
        return this;
    }

    public DialogLayer bindData(DataBinder binder) {
        dataBinders.add(binder);
        return this;
    }

    /** Calls listener (if any) on a click of one of the views, then dismisses the layer. */
    public DialogLayer onClickToDismiss(OnClickListener listener, int... viewIds) {
        clickListeners.add(new Object[]{listener, viewIds});
        return this;
    }

    @Override
    public View getChild() {
        return child;
    }

    @Override
    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        FrameLayout background = new FrameLayout(context);
        background.setBackgroundColor(backgroundColor);
        child = LayoutInflater.from(context).inflate(contentViewId, background, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(child.getLayoutParams());
        params.gravity = gravity;
        background.addView(child, params);
        child.setClickable(true);
        background.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        for (Object[] entry : clickListeners) {
            OnClickListener listener = (OnClickListener) entry[0];
            for (int id : (int[]) entry[1]) {
                View view = child.findViewById(id);
                if (view == null) continue;
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(this, v);
                    dismiss();
                });
            }
        }
        for (DataBinder binder : dataBinders) binder.bindData(this);
        // The stub shows the content in a separate Dialog window, unlike AnyLayer, whose
        // DialogLayer adds its view to the activity's decor view rather than using a Dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(background);
        dialog.setCancelable(cancelableOnClickKeyBack);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(d -> {
            for (OnVisibleChangeListener listener : visibleChangeListeners) listener.onDismiss(this);
        });
        dialog.show();
        for (OnVisibleChangeListener listener : visibleChangeListeners) listener.onShow(this);
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
