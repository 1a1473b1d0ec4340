/*
 * Works in two passes that RecyclerView drives. getItemOffsets reserves mSize pixels after every
 * item, on the bottom for VERTICAL and on the right otherwise. onDraw then fills that gap with a
 * light grey rectangle for each attached child. Any orientation value other than 1 is treated as
 * horizontal.
 */
package com.ixmenia.thank.adapter.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a 1px divider line after each row: below it for a vertical list (orientation 1), right of
 * it for a horizontal one (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0, VERTICAL = 1;

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final int mSize = 1;

    /**
     * context is not read; only the paint colour and the orientation are set.
     */
    public DividerItemDecoration(Context context, int orientation) {
        mPaint.setColor(0xFFE5E5E5);
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                // The line starts just past the child's bottom margin and spans the parent's width
                // inside its horizontal padding. For example, a child with bottom 200 and margin 0
                // gets a line from y 200 to 201.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }
}
