/*
 * Builds one equal-width TextView tab per page of the pager's adapter and listens to the pager.
 * onPageScrolled stores the page and fraction that onDraw turns into the indicator's position.
 * onPageSelected recolours the tabs. setViewPager must be called after the pager has its adapter,
 * because it reads the page count and titles once. Tabs are rebuilt only by calling it again.
 */
package com.ixmenia.thank.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmenia.thank.R;

/**
 * Row of equal-width tabs, one per page title of a ViewPager's adapter, with an indicator line
 * under the current tab that follows the swipe. Tapping a tab selects its page.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private ViewPager mPager;
    /**
     * The page at the left edge of the current scroll, as ViewPager reports it; onDraw takes the
     * tab at this index as the indicator's anchor.
     */
    private int mPosition;
    /**
     * How far, from 0 to 1, the scroll has moved from mPosition toward the next page.
     */
    private float mOffset;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, so without this the indicator line would never be
        // painted.
        setWillNotDraw(false);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.font_txt_suggestive));
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Clears tabs left by an earlier call, so calling again does not stack duplicate tabs.
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(pager.getAdapter().getPageTitle(i));
            // The click listener needs an effectively final copy of the loop index to know which
            // page to select.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row, which lets
            // onDraw slide by one tab width per page.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
            }
        });
        // Sets up the starting page before any scroll event arrives, so the first draw and the
        // first colours match the pager.
        mPosition = pager.getCurrentItem();
        updateTabColors(mPosition);
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == selected ? R.color.font_txt_suggestive : R.color.font_txt_subtitle));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setViewPager, or with an empty adapter, there is no tab to anchor the indicator.
        if (getChildCount() == 0) return;
        View tab = getChildAt(mPosition);
        // Example: halfway from page 1 to page 2, mPosition is 1 and mOffset is 0.5, so the line
        // starts half a tab past tab 1's left edge. Because the tabs are equal width, this places
        // it midway between the two tabs.
        float left = tab.getLeft() + mOffset * tab.getWidth();
        canvas.drawRect(left, getHeight() - mIndicatorHeight, left + tab.getWidth(), getHeight(), mIndicatorPaint);
    }
}
