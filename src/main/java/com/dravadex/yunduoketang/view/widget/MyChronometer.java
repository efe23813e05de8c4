package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A clock showing mm:ss that counts up, or down to 0, from the time it is started with; each
 * second is read from the system clock, so late ticks do not slow it.
 */
public class MyChronometer extends AppCompatTextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReduce;
    private boolean mRunning;
    private int mStart;
    private long mStartUptime;
    private int mElapsed;
    private TimeReduceFinishListener mListener;

    public interface TimeReduceFinishListener {
        void onTimeReduceFinish();
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mElapsed = (int) ((SystemClock.uptimeMillis() - mStartUptime) / 1000);
            int shown = show();
            if (mReduce && shown <= 0) {
                mRunning = false;
                if (mListener != null) {
                    mListener.onTimeReduceFinish();
                }
            } else {
                mHandler.postAtTime(this, mStartUptime + (mElapsed + 1) * 1000L);
            }
        }
    };

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int show() {
        int seconds = Math.max(0, mReduce ? mStart - mElapsed : mStart + mElapsed);
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        return seconds;
    }

    public void setTimerReduce(boolean reduce) {
        mReduce = reduce;
    }

    public void setOnTimeReduceFinishListener(TimeReduceFinishListener listener) {
        mListener = listener;
    }

    /**
     * Starts from the seconds given, the time shown.
     */
    public void startTimer(int seconds) {
        mHandler.removeCallbacks(mTick);
        mStart = seconds;
        mStartUptime = SystemClock.uptimeMillis();
        mElapsed = 0;
        mRunning = true;
        show();
        mHandler.postAtTime(mTick, mStartUptime + 1000);
    }

    /**
     * Stops the clock and gives the seconds it ran since it was started.
     */
    public int stopTimer() {
        mHandler.removeCallbacks(mTick);
        if (mRunning) {
            mElapsed = (int) ((SystemClock.uptimeMillis() - mStartUptime) / 1000);
        }
        mRunning = false;
        int elapsed = mElapsed;
        mElapsed = 0;
        return elapsed;
    }

    public boolean isTimerRuning() {
        return mRunning;
    }
}
