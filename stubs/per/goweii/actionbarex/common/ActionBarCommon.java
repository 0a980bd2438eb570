// Stand-in for ActionBarEx's ActionBarCommon: a title bar with a left icon and a centered title (attrs abc_leftIconRes,
// abc_titleText), the left text shown over the icon (abc_leftText) and the icon finishing the screen (abc_leftIconClickToFinish).
package per.goweii.actionbarex.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ActionBarCommon extends FrameLayout {
    private final ImageView leftIconView;
    private final TextView titleTextView;
    private TextView leftTextView;

    public ActionBarCommon(Context context) {
        this(context, null);
    }

    public ActionBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftIconView = new ImageView(context);
        leftIconView.setPadding(padding, padding, padding, padding);
        TypedArray a = attr(attrs, "abc_leftIconRes");
        int leftIconRes = a.getResourceId(0, 0);
        a.recycle();
        if (leftIconRes != 0) leftIconView.setImageResource(leftIconRes);
        addView(leftIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        a = attr(attrs, "abc_leftText");
        CharSequence leftText = a.getText(0);
        a.recycle();
        if (leftText != null) {
            // Over the icon and not clickable: the icon keeps the tap.
            leftTextView = new TextView(context);
            leftTextView.setText(leftText);
            leftTextView.setTextColor(Color.WHITE);
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            leftTextView.setGravity(Gravity.CENTER);
            addView(leftTextView);
        }
        a = attr(attrs, "abc_leftIconClickToFinish");
        if (a.getBoolean(0, false)) leftIconView.setOnClickListener(v -> ((Activity) getContext()).finish());
        a.recycle();
        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        a = attr(attrs, "abc_titleText");
        titleTextView.setText(a.getText(0));
        a.recycle();
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (leftTextView == null) return;
        leftTextView.measure(MeasureSpec.makeMeasureSpec(leftIconView.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(leftIconView.getHeight(), MeasureSpec.EXACTLY));
        leftTextView.layout(leftIconView.getLeft(), leftIconView.getTop(), leftIconView.getRight(), leftIconView.getBottom());
    }

    private TypedArray attr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setOnLeftIconClickListener(OnActionBarChildClickListener listener) {
        leftIconView.setOnClickListener(listener::onClick);
    }
}
