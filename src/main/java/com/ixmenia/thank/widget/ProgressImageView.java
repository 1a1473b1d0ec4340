package com.ixmenia.thank.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView showing an upload's progress (0 to 100): below 100 the part not yet sent is dimmed from
 * the top down and the percentage is written in the middle; at 100 the picture shows plainly.
 */
public class ProgressImageView extends AppCompatImageView {
    private int mProgress = 100;
    private final Paint mShadePaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadePaint.setColor(0x99000000);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress < 100) {
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - mProgress) / 100f, mShadePaint);
            canvas.drawText(mProgress + "%", getWidth() / 2f, (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2f, mTextPaint);
        }
    }
}
