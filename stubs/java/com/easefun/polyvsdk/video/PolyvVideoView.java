// Stand-in for the Polyv player SDK's video view (served by no registry, and no Polyv cloud
// here): a plain player whose every video lasts ten minutes. setVid prepares on a main-looper
// post and starts; the position runs with SystemClock.uptimeMillis while playing; a tap and a
// horizontal swipe reach the gesture listeners.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekCompleteListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

public class PolyvVideoView extends FrameLayout implements PolyvVideoViewListenerEvent {
    public static final int DURATION = 10 * 60 * 1000;
    private static final int IDLE = 0, PLAYING = 1, PAUSED = 2, COMPLETED = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::complete;
    private final GestureDetector gestures;
    private String vid;
    private int state = IDLE;
    private volatile long position;
    private volatile long startedAt;
    private IPolyvOnPreparedListener2 preparedListener;
    private IPolyvOnSeekCompleteListener2 seekCompleteListener;
    private IPolyvOnCompletionListener2 completionListener;
    private IPolyvOnPlayPauseListener playPauseListener;
    private IPolyvOnGestureClickListener clickListener;
    private IPolyvOnGestureSwipeLeftListener swipeLeftListener;
    private IPolyvOnGestureSwipeRightListener swipeRightListener;

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.callback(true, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean left = e2.getX() < e1.getX();
                if (left && swipeLeftListener != null) {
                    swipeLeftListener.callback(true, false);
                    swipeLeftListener.callback(false, true);
                } else if (!left && swipeRightListener != null) {
                    swipeRightListener.callback(true, false);
                    swipeRightListener.callback(false, true);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    /** The video shown, or null. */
    public String getVid() {
        return vid;
    }

    /**
     * bitRate and mustFromLocal are ignored here, and nothing is fetched: the post marks the video
     * prepared and starts it, where the SDK first loads the vid's video.
     */
    public void setVid(String vid, int bitRate, boolean mustFromLocal) {
        this.vid = vid;
        handler.post(() -> {
            position = 0;
            state = PAUSED;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            start();
        });
    }

    public void start() {
        if (vid == null || state == PLAYING) {
            return;
        }
        if (state == COMPLETED) {
            position = 0;
        }
        state = PLAYING;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(complete);
        // In this stub completion is a timer, not the end of the media: resumed at 120000 ms, it
        // fires after 480000 ms.
        handler.postDelayed(complete, DURATION - position);
        if (playPauseListener != null) {
            playPauseListener.onPlay();
        }
    }

    public void pause() {
        if (state != PLAYING) {
            return;
        }
        position = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(complete);
        if (playPauseListener != null) {
            playPauseListener.onPause();
        }
    }

    private void complete() {
        position = DURATION;
        state = COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
        if (playPauseListener != null) {
            playPauseListener.onCompletion();
        }
    }

    public void seekTo(long msec) {
        boolean playing = state == PLAYING;
        pause();
        position = Math.max(0, Math.min(msec, DURATION));
        if (playing) {
            start();
        }
        handler.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
        });
    }

    public void seekTo(int msec) {
        seekTo((long) msec);
    }

    public int getCurrentPosition() {
        // The position comes from the clock, not from decoded frames: a stored position of 30000
        // and 5000 ms since startedAt give 35000, capped at DURATION.
        long now = state == PLAYING ? position + SystemClock.uptimeMillis() - startedAt : position;
        return (int) Math.min(now, DURATION);
    }

    public int getDuration() {
        // In this stub the duration is 0 until the first prepare and DURATION after it, whatever
        // the vid.
        return vid == null || state == IDLE ? 0 : DURATION;
    }

    public boolean isInPlaybackState() {
        return state != IDLE;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        position = 0;
    }

    public void destroy() {
        release();
    }

    /** Pauses as the screen stops; whether it was playing. */
    public boolean onActivityStop() {
        boolean playing = state == PLAYING;
        pause();
        return playing;
    }

    public void onActivityResume() {
        start();
    }

    public void clearGestureInfo() {
    }

    public void setMediaController(PolyvPlayerMediaController controller) {
        controller.setVideoView(this);
    }

    public void setPlayerBufferingIndicator(View view) {
    }

    /**
     * This switch and the others down to setNeedGestureDetector are ignored in this stub, which
     * never shows ads, teasers, questions or subtitles and never preloads; in the SDK they turn
     * those features on or off.
     */
    public void setOpenAd(boolean open) {
    }

    public void setOpenTeaser(boolean open) {
    }

    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setOpenPreload(boolean open, int seconds) {
    }

    public void setAutoContinue(boolean autoContinue) {
    }

    public void setNeedGestureDetector(boolean need) {
    }

    @Override
    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IPolyvOnSeekCompleteListener2 listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        completionListener = listener;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) {
        playPauseListener = listener;
    }

    /** No status or error is ever reported here. */
    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
    }

    public void setOnErrorListener(IPolyvOnErrorListener2 listener) {
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        clickListener = listener;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
        swipeLeftListener = listener;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
        swipeRightListener = listener;
    }
}
