/*
 * A horizontal row of equal-width TextView tabs built from a ViewPager's adapter, kept in step
 * with the pager in both directions. Tapping a tab sets the pager's item, and the pager's
 * onPageSelected restyles the tabs. currentTab is the shared state: updateTabs writes it, and
 * onDraw reads it to place a 24 dp wide, 3 dp tall bar under the middle of the current tab. Tabs
 * are built only in setViewPager, so call it after the pager has its adapter, and again if the
 * pages change.
 */
package com.branelor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles; the current tab is shown in
 * bold with a line under it. Tapping a tab shows its page.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int currentTab;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this call the indicator would not be
        // drawn.
        setWillNotDraw(false);
        TypedValue value = new TypedValue();
        // Takes the theme's colorPrimary for the bar, or blue when the theme does not define it.
        boolean themed = context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        indicatorPaint.setColor(themed ? value.data : Color.BLUE);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaching from the previous pager stops its page changes from restyling these tabs.
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentTab(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Syncs to the pager's current page, which need not be 0.
        updateTabs(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // updateTabs runs here as well, because selecting the page that is already current does
        // not trigger onPageSelected.
        updateTabs(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabs(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? 0xFF222222 : 0xFF999999);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // Redraws so that onDraw moves the indicator to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when there is no tab at that position, for example before
        // setViewPager or with an empty adapter; then nothing is drawn.
        View tab = getChildAt(currentTab);
        if (tab != null) {
            float density = getResources().getDisplayMetrics().density;
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            // For example, at density 2.0 with a tab from 0 to 200 px, the center is 100 and the
            // bar runs from 76 to 124 px across the bottom 6 px.
            canvas.drawRect(center - 12 * density, getHeight() - 3 * density, center + 12 * density, getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
