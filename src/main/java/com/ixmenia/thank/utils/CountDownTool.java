package com.ixmenia.thank.utils;

import android.os.CountDownTimer;

/**
 * 秒级倒计时, 如获取短信验证码后按钮上的 "60秒后重发".
 * start() 后立即回调一次 onCountDown(总秒数), 之后每秒一次, 到0时回调 onCountDownExit().
 * stop() 只是停止, 不回调.
 */
public class CountDownTool {

    public interface OnCountDownListener {
        /**
         * @param countdown 剩余秒数
         * @param formatStr 剩余时间, 格式 mm:ss
         */
        void onCountDown(int countdown, String formatStr);

        void onCountDownExit();
    }

    private final int mSeconds;
    private OnCountDownListener mListener;
    private CountDownTimer mTimer;

    public CountDownTool(int seconds) {
        this.mSeconds = seconds;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.mListener = listener;
    }

    public void start() {
        stop();
        mTimer = new CountDownTimer(mSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整, 第一次回调是总秒数
                int left = (int) ((millisUntilFinished + 999) / 1000);
                if (mListener != null) {
                    mListener.onCountDown(left, String.format("%02d:%02d", left / 60, left % 60));
                }
            }

            @Override
            public void onFinish() {
                mTimer = null;
                if (mListener != null) {
                    mListener.onCountDownExit();
                }
            }
        }.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
