package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the WaveSideBar library (com.gjiazhe:wavesidebar), not served by any registry: a
 * vertical bar of index letters (from setIndexItems), drawn centred in the view. Touching or
 * sliding over a letter reports it once to the OnSelectIndexItemListener.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private String[] mIndexItems = new String[0];
    private OnSelectIndexItemListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private int mCurrentIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No attributes are read from attrs: text size, colour and item height are fixed here,
        // whereas the library styles the bar from its own XML attributes.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(12 * density);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = 18 * density;
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = indexItems;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float top() {
        return (getHeight() - mItemHeight * mIndexItems.length) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (mItemHeight * 1.5f), widthMeasureSpec),
                resolveSize((int) (mItemHeight * mIndexItems.length), heightMeasureSpec));
    }

    /**
     * Only plain grey letters are drawn, with no wave bulge or highlighted letter under the finger
     * as in the library.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float baseline = top() + (mItemHeight - mPaint.ascent() - mPaint.descent()) / 2;
        for (int i = 0; i < mIndexItems.length; i++) {
            canvas.drawText(mIndexItems[i], getWidth() / 2f, baseline + i * mItemHeight, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) Math.floor((event.getY() - top()) / mItemHeight);
                if (index >= 0 && index < mIndexItems.length && index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mListener != null) mListener.onSelectIndexItem(mIndexItems[index]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
