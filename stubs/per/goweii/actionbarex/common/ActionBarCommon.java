// Stand-in for ActionBarEx's ActionBarCommon: a title bar with a left icon and a centered title (attrs abc_leftIconRes, abc_titleText).
package per.goweii.actionbarex.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ActionBarCommon extends FrameLayout {
    private final ImageView leftIconView;
    private final TextView titleTextView;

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
        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        a = attr(attrs, "abc_titleText");
        titleTextView.setText(a.getText(0));
        a.recycle();
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
