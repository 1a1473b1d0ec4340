package com.ixmenia.thank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root LinearLayout that tells when the soft keyboard shows or hides, seen as the layout's height
 * shrinking or growing by more than a quarter of the screen (the window resizes for the keyboard).
 */
public class LinearLayoutEx extends LinearLayout {

    public interface OnKeyboardShowListener {
        void onKeyboardShow(boolean display);
    }

    private OnKeyboardShowListener onKeyboardShowListener;

    public LinearLayoutEx(Context context) {
        super(context);
    }

    public LinearLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardShowListener(OnKeyboardShowListener onKeyboardShowListener) {
        this.onKeyboardShowListener = onKeyboardShowListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        // oldh is 0 on the first layout; a width change is a rotation, not the keyboard.
        if (onKeyboardShowListener != null && oldh != 0 && w == oldw && Math.abs(oldh - h) > threshold) {
            onKeyboardShowListener.onKeyboardShow(h < oldh);
        }
    }
}
